/*
 * Drives the React Native host screen and its native modules under Robolectric. openRN stores the
 * page and params on the application, calls RouterManager.jumpRN, launches RNActivity from the
 * intent that results, checks the text it shows, and returns the current ReactApplicationContext,
 * from which each test looks up a module. Module callbacks write their arguments into the shared
 * reply field, which tests read at once or, for network calls, after TestEnv.waitFor. Contacts is
 * registered as the contacts provider for the contact test and answers every query with one row.
 */
package com.calveren.rnpush;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.manager.RouterManager;
import com.calveren.manager.http.Api;
import com.calveren.module.ContactModule;
import com.calveren.module.RNNetworkModule;
import com.calveren.module.RNPushNativeModule;
import com.calveren.module.RNValueUtilModule;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.LoginActivity;
import com.calveren.ui.RNActivity;
import com.calveren.utils.ACache;
import com.facebook.react.bridge.ReactApplicationContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The RN host screen, its props, and the native modules JS uses. */
@RunWith(RobolectricTestRunner.class)
public class RNTest {
    /**
     * Arguments of the latest module callback. The network test sets it back to null before its
     * second call, so the wait sees the new answer.
     */
    private Object[] reply;

    /** Starts RNActivity as the callers do and gives the modules' context. */
    private static ReactApplicationContext openRN(String page, String params) {
        // A plain activity to start from, so the next started intent can be read off its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The props are stored before jumpRN, which reads nothing from its arguments except the
        // activity it starts from.
        MainApplication.getContext().setRNInitProps(page, params);
        RouterManager.jumpRN(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), intent.getComponent().getClassName());
        RNActivity rn = Robolectric.buildActivity(RNActivity.class, intent).setup().get();
        // The content view's first child is a TextView listing the init page and params; both must
        // appear in it.
        String shown = ((TextView) ((ViewGroup) rn.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("rnInitPage: " + page) && shown.contains("rnInitParams: " + params));
        // Tests fetch the modules from this context, so RNActivity must have set it up by now.
        return MainApplication.getContext().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    @Test
    public void jumpRNShowsThePageAndParams() {
        openRN("ProductIntro", "{\"prdNo\":\"P001\"}");
    }

    @Test
    public void pushModuleKeepsCallbackAndOpensLogin() throws Exception {
        ReactApplicationContext rn = openRN("LoanRecords", "");
        // All four modules must be registered on the bridge.
        for (Class c : new Class[]{RNPushNativeModule.class, RNValueUtilModule.class, ContactModule.class, RNNetworkModule.class}) {
            assertNotNull(c.getSimpleName(), rn.getNativeModule(c));
        }
        RNPushNativeModule push = rn.getNativeModule(RNPushNativeModule.class);
        // The module keeps this callback; it fires later, when the login completes, and not during
        // startActivityByName.
        push.setCallBack(args -> reply = args);
        push.startActivityByName("login");
        Intent intent = shadowOf(rn.getCurrentActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        PushTest.loginAsUser();
        // After the login, the kept callback receives "true" and the user id.
        assertArrayEquals(new Object[]{"true", "100001"}, reply);
    }

    @Test
    public void openingBillsByNameSelectsBillsTab() {
        // Home is running before the jump, so the intent can be handed to it as a new intent.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ReactApplicationContext rn = openRN("RepayPlan", "A2024001");
        rn.getNativeModule(RNPushNativeModule.class).startActivityByName("bills");
        Intent intent = shadowOf(rn.getCurrentActivity()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // The "bills" name in the intent selects tab index 1.
        home.newIntent(intent);
        assertEquals(1, ((ViewPager) home.get().findViewById(R.id.viewPager)).getCurrentItem());
        home.destroy();
    }

    @Test
    public void valueUtilGivesCachedValues() {
        ACache.get(MainApplication.getContext()).put("cityShop", "{\"storeNo\":\"S01\"}");
        RNValueUtilModule values = openRN("StoreList", "").getNativeModule(RNValueUtilModule.class);
        values.getValue("cityShop", args -> reply = args);
        // A cached key yields its stored string as the first argument.
        assertEquals("{\"storeNo\":\"S01\"}", reply[0]);
        values.getValue("noSuchKey", args -> reply = args);
        // A missing key yields null as the first argument.
        assertNull(reply[0]);
    }

    @Test
    public void contactModuleReadsPhoneContacts() throws Exception {
        // Registered under ContactsContract.AUTHORITY, so the module's contact queries reach this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        openRN("LoanRecords", "").getNativeModule(ContactModule.class).getContacts(args -> reply = args);
        // The first argument is a JSON array string of objects with name and phone.
        JSONObject contact = new JSONArray((String) reply[0]).getJSONObject(0);
        assertEquals("张三", contact.getString("name"));
        assertEquals("13800138000", contact.getString("phone"));
    }

    @Test
    public void networkModuleAnswersReplyOrError() {
        RNNetworkModule net = openRN("LoanRecords", "").getNativeModule(RNNetworkModule.class);
        net.fetchUrlPost(Api.USER_LOGIN_SERVICE, "{\"txnType\":\"2\",\"phone\":\"13800138000\",\"password\":\"abc123\"}", args -> reply = args);
        TestEnv.waitFor(() -> reply != null);
        // Success answers "true" with the server's reply second, which carries the user id.
        assertEquals("true", reply[0]);
        assertTrue(String.valueOf(reply[1]).contains("100001"));

        reply = null;
        net.fetchUrlPost(Api.USER_LOGIN_SERVICE, "{\"txnType\":\"2\",\"phone\":\"13800138000\",\"password\":\"wrong1\"}", args -> reply = args);
        TestEnv.waitFor(() -> reply != null);
        // A wrong password answers "false" as the first argument.
        assertEquals("false", reply[0]);
    }

    /** The phone's contacts provider, with one contact. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor needs the row length to match the projection, so the caller must ask
            // for exactly two columns, name first, then number.
            cursor.addRow(new Object[]{"张三", "13800138000"});
            return cursor;
        }
        /**
         * The provider only answers queries; the write methods change nothing and report zero
         * rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
