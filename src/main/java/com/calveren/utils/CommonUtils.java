package com.calveren.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.calveren.callback.JsonCallback;
import com.calveren.entity.LzyResponse;
import com.calveren.entity.ShopItemEntity;
import com.calveren.manager.http.Api;
import com.calveren.ui.CityListActivity;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class CommonUtils {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The WebView's own user agent with the app's mark, so pages can tell they run in the app.
     */
    public static String getWebUA(Context context) {
        return WebSettings.getDefaultUserAgent(context) + " calveren/" + getVersionName(context);
    }

    /**
     * The picture URL out of a "name|url,name|url,..." list: the second-to-last entry (the only
     * one when there is one), the text after its "|"; null when there is none.
     */
    public static String splitStr(String logoUrl) {
        if (TextUtils.isEmpty(logoUrl)) return null;
        String[] arr = logoUrl.split(",");
        String pic = arr.length >= 2 ? arr[arr.length - 2] : arr[0];
        int bar = pic.indexOf("|");
        return bar < 0 ? null : pic.substring(bar + 1);
    }

    /**
     * Counts a tap on the named item.
     */
    public static void setSpot(Context context, String name) {
        MobclickAgent.onEvent(context, name);
    }

    /**
     * Starts locating when no good fix is held.
     */
    public static void initLocationData(Context context) {
        if (LocationUtils.getLocationData() == null || LocationUtils.getLocationData().getErrorCode() != 0) {
            if (LocationUtils.locationClient == null) {
                LocationUtils.initLocation(context);
            }
            LocationUtils.startLocation();
        }
    }

    /**
     * Requests the store list and caches its JSON under "cityList". A city screen that opened
     * without it is built again, so it shows the cities.
     */
    public static void getCityList(final Context context) {
        OkGo.post(Api.STORE_LIST).upJson(new JSONObject()).execute(new JsonCallback<LzyResponse<ShopItemEntity>>() {
            @Override
            public void onSuccess(LzyResponse<ShopItemEntity> response, Call call, Response rawResponse) {
                ACache.get(context).put("cityList", JsonUtils.objToJson(response.respData));
                if (context instanceof CityListActivity && !((CityListActivity) context).isDestroyed) {
                    ((CityListActivity) context).recreate();
                }
            }
        });
    }
}
