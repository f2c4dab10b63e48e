/*
 * Hands React Native a one-item list holding an RNValueUtilModule built on the given context,
 * which is how the cache reader becomes reachable from JS.
 */
package com.calveren.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * RN模块：原生缓存值读取
 */
public class RNValueUtilPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNValueUtilModule(reactContext));
        return modules;
    }
}
