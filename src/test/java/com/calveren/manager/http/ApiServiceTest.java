/*
 * Runs requests against a stub server under Robolectric and checks which callback path each reply
 * reaches. The fetch helper posts key/value pairs through ApiService.fetchUrlPost, then blocks in
 * TestEnv.waitFor until a callback appends a tagged entry to the shared results list, and returns
 * that entry. One test aims at the port of a server that was just stopped. The other posts through
 * OkGo with a JsonCallback and expects the server's error text as the exception message.
 */
package com.calveren.manager.http;

import com.calveren.TestEnv;
import com.calveren.callback.JsonCallback;
import com.calveren.callback.MyUrlCallBack;
import com.calveren.entity.LzyResponse;
import com.calveren.entity.UserEntity;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Encrypted replies through the real stub server: login service and LzyResponse endpoints. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * Phone number of the seeded user, sent as the login phone.
     */
    private static final String DEMO = "13800138000";
    private final List<String> results = new ArrayList<>();

    /** fetchUrlPost with the key/value pairs; returns "ok:<respData>" or "error:<message>". */
    private String fetch(String url, String... kv) {
        HashMap<String, Object> params = new HashMap<>();
        // The varargs are read as alternating key and value, so an odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        // Recording the size before the call lets fetch return the entry this call added, even
        // when earlier calls left entries in results.
        final int before = results.size();
        ApiService.instance().fetchUrlPost(RuntimeEnvironment.getApplication(), params, url, new MyUrlCallBack() {
            @Override
            public void Success(String message) {
                results.add("ok:" + message);
            }

            @Override
            public void Error(String message) {
                results.add("error:" + message);
            }
        });
        // The reply comes back asynchronously, so the test thread waits until one more entry
        // appears.
        TestEnv.waitFor(() -> results.size() > before);
        return results.get(before);
    }

    @Test
    public void serverDownReachesTheErrorPath() {
        StubServer down = StubServer.start(0);
        // The port is read before the stop, so the request goes to an address where nothing
        // listens any more.
        int port = down.port();
        down.stop();
        String reply = fetch("http://127.0.0.1:" + port + "/user/login", "txnType", "2", "phone", DEMO);
        // "error:" is six characters, so the length check also demands a non-empty message after
        // the tag.
        assertTrue(reply, reply.startsWith("error:") && reply.length() > 6);
    }

    @Test
    public void unknownUserReachesJsonCallbackOnError() throws Exception {
        final List<Exception> errors = new ArrayList<>();
        OkGo.post(Api.USER_INFO).upJson(new JSONObject().put("userId", "nobody"))
                .execute(new JsonCallback<LzyResponse<UserEntity>>() {
                    @Override
                    public void onSuccess(LzyResponse<UserEntity> resp, Call call, Response response) {
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        errors.add(e);
                    }
                });
        TestEnv.waitFor(() -> !errors.isEmpty());
        // The server's message reaches onError as the exception's message.
        assertEquals("用户不存在", errors.get(0).getMessage());
    }
}
