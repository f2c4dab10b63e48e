// Stand-in for OkGo 2.x (com.lzy.okgo): a POST request with a JSON body, or a multipart body
// when files are added.
package com.lzy.okgo.request;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Text params without files are left out here and the body is built from the JSON alone, unlike
 * OkGo, which sends such params as a form body.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    @Override
    protected Request generateRequest() {
        RequestBody body;
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : fileParams.entrySet()) {
                File file = e.getValue();
                builder.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(STREAM, file));
            }
            body = builder.build();
        } else {
            body = RequestBody.create(JSON, json);
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
