package com.calveren;

import android.app.Application;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.oblador.vectoricons.VectorIconsPackage;
import com.calveren.manager.PushManager;
import com.calveren.manager.http.ApiService;
import com.calveren.manager.http.Env;
import com.calveren.module.ContactPackage;
import com.calveren.module.RNNetworkPackage;
import com.calveren.module.RNPushNativePackage;
import com.calveren.module.RNValueUtilPackage;
import com.calveren.utils.ACache;
import com.calveren.utils.ChannelUtil;
import com.calveren.utils.LocationUtils;
import com.calveren.utils.LogUtils;
import com.zyu.ReactNativeWheelPickerPackage;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Application入口
 *
 */
public class MainApplication extends Application implements ReactApplication {
    /**
     * Static and shared: getBundle hands out this same instance, so later setRNInitProps calls
     * change what earlier callers hold.
     */
    private static Bundle sBundle = new Bundle();
    public static Callback mCallBack;

    private static MainApplication mMainApplicationContext = null;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support is off, so React Native runs without the dev menu or dev server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new ReactNativeWheelPickerPackage(),
                    new RNValueUtilPackage(),
                    new ContactPackage(),
                    new SvgPackage(),
                    new VectorIconsPackage(),
                    new RNNetworkPackage(),
                    new RNPushNativePackage()

            );
        }
    };

    /**
     * 获取ReactNativeHost
     */
    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * 设置RN组件的初始页面及参数
     * @param page 初始页面
     * @param params 初始参数
     */
    public void setRNInitProps(String page, String params) {
        sBundle.putString("rnInitPage", page);
        sBundle.putString("rnInitParams", params);
    }

    /***
     * 获取参数
     */
    public static Bundle getBundle() {
        return sBundle;
    }


    @Override
    public void onCreate(){
        super.onCreate();
        // Set first so getContext() is non-null for the init calls below; before onCreate it
        // returns null.
        mMainApplicationContext = this;
        // React Native loads its native libraries through SoLoader, so this has to come before any
        // React use.
        SoLoader.init(this, /* native exopackage */ false);
        initUrlConfig();

        new LogUtils.Builder()
                .setLogSwitch(false);

        //初始化定位
        LocationUtils.initLocation(this);

        //初始化okgo
        ApiService.instance().initOkGo(this);

        //初始化推送
        PushManager.initALiPush(getContext());

        //初始化渠道号及存放缓存
        String channelId = ChannelUtil.getChannel(this, "yr_eloan_client");
        ACache.get(getContext()).put("channelId", channelId);
    }

    public static MainApplication getContext() {
        return mMainApplicationContext;
    }

    private void initUrlConfig() {
        // Env is set up once now and again after the remote config arrives; anything read in
        // between sees the first setup.
        Env.initEnv();
        // Only success is handled: the body is cached under "env" and Env is set up again; on
        // failure the first setup stays.
        OkGo.get("https://h5.loanapp.example/Config/envs.json").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ACache.get(mMainApplicationContext).put("env", s);
                Env.initEnv();
            }
        });
    }

}
