package com.calveren.utils;

import android.content.Context;
import android.text.TextUtils;

public class MyUtils {
    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean checkPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    public static String getVersionName(Context context) {
        return CommonUtils.getVersionName(context);
    }
}
