/*
 * Converts between objects and JSON through one shared static Gson.
 */
package com.calveren.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * json格式转化类
 */
public class JsonUtils {
	private static Gson gson = new Gson();

	/**
	 * 传过来一个object对象，转成json
	 * 
	 * @param object
	 * @return
	 */
	public static String objToJson(Object object) {
		String json = gson.toJson(object);
		return json;
	}

	/**
	 * 根据指定的json字符串和类型，将字符串转化为对应类型的javabean对象
	 * 
	 * @param jsonObjectString
	 * @param clazs
	 * @return
	 */
	public static <T> T parseObject(String jsonObjectString, Class<T> clazs) {
		T t = null;
		
		// Null or empty input returns null without calling Gson; malformed JSON still throws from
		// fromJson.
		if (!TextUtils.isEmpty(jsonObjectString)) {

			t = gson.fromJson(jsonObjectString, clazs);
		}
		return t;
	}

}
