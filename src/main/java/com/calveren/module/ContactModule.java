package com.calveren.module;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.calveren.utils.JsonUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands JS the phone's contacts: a JSON array of {name, phone}.
 */
public class ContactModule extends ReactContextBaseJavaModule {

    public ContactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Contact";
    }

    /**
     * 读取通讯录
     */
    @ReactMethod
    public void getContacts(Callback callback) {
        List<Map<String, String>> contacts = new ArrayList<>();
        Cursor cursor = getReactApplicationContext().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                contacts.add(contact);
            }
            cursor.close();
        }
        callback.invoke(JsonUtils.objToJson(contacts));
    }
}
