package com.calveren.module;

import com.calveren.utils.ACache;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Lets JS read the values the native side keeps in ACache (userId, user, cityShop, locationCity...).
 */
public class RNValueUtilModule extends ReactContextBaseJavaModule {

    public RNValueUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNValueUtil";
    }

    /**
     * 读取缓存值，不存在时为 null
     */
    @ReactMethod
    public void getValue(String key, Callback callback) {
        callback.invoke(ACache.get(getReactApplicationContext()).getAsString(key));
    }
}
