package com.calveren.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calveren.MainApplication;
import com.calveren.entity.UserEntity;
import com.calveren.ui.LoginActivity;
import com.calveren.utils.ACache;
import com.calveren.utils.JsonUtils;

/**
 * The logged-in user as the cache holds it: "userId" (put by the login calls, kept one week)
 * and "user" (the UserEntity JSON cached by PMine).
 */
public class UserManager {
    private static UserManager instance;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Logged in while a user id is cached; it is gone after logout or when it expires.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    public String getUserId() {
        return ACache.get(MainApplication.getContext()).getAsString("userId");
    }

    /**
     * The phone of the cached user, or null while no user info is cached.
     */
    public String getUserPhone() {
        UserEntity user = JsonUtils.parseObject(ACache.get(MainApplication.getContext()).getAsString("user"), UserEntity.class);
        return user == null ? null : user.getPhone();
    }

    /**
     * True when logged in. Otherwise opens the login screen and returns false.
     */
    public boolean checkLoginInfo(Context context) {
        if (isLogin()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }
}
