/*
 * Turns JSON into objects with one lazily created Gson kept in GsonHolder. The Class overload
 * parses plain JSON; the Type overload reads the signData field as hex-encoded AES ciphertext,
 * decrypts it, logs the text and parses that.
 */
package com.calveren.utils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.calveren.manager.encrypt.AES;
import com.calveren.manager.encrypt.ParseUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class Convert {
    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(final String json, final Class<T> classOfT) throws JsonIOException,
            JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(final String json, final Type typeOfT) throws Exception {
        String data = new JSONObject(json).optString("signData");
        byte[] bb = AES.decrypt(ParseUtils.parseHexStr2Byte(data), AES.getKey("YOUR_AES_KEY"));
        // Decoded with the platform default charset.
        String value = new String(bb);
        LogUtils.d("HTTP", "返回数据："+value);
        return create().fromJson(value, typeOfT);
    }

    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
