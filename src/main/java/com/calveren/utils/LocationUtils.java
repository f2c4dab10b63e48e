/*
 * Runs one app-wide AMap location client held in static fields and keeps its last fix for
 * getLocationData. initLocation must run first, since startLocation, stopLocation and resetOption
 * dereference the client and option it creates. Each fix reaches locationListener, which builds a
 * readable report and, on success, saves the address and city to ACache and stops the client;
 * failed fixes leave it polling. All state is static, so each callback overwrites what the
 * previous one stored.
 */
package com.calveren.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtils {
    public static AMapLocationClient locationClient = null;
    private static String mResult;
    private static Context mContext;

    private static AMapLocation mlocation;
    private static AMapLocationClientOption locationOption = null;

    // 初始化定位
    public static void initLocation(Context context) {
        // Keeping the application context means the static field holds no activity after the
        // caller is gone.
        mContext = context.getApplicationContext();
        locationClient = new AMapLocationClient(mContext);
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // The listener is attached once here and serves every later startLocation on this client.
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // Continuous mode: with setOnceLocation false and a 2000 ms interval the client keeps
        // reporting until stopLocation, which the listener calls after the first success.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is a static setter, so it acts on the client class rather than on
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    public static AMapLocation getLocationData(){
        return mlocation;
    }

    /**
     * 定位监听
     */
    static AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + Utils.formatUTC(location.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                    // Both cache writes happen only on success, under "mapAddress" and
                    // "locationCity"; the + "" turns a null address into the text "null".
                    ACache.get(mContext).put("mapAddress", location.getAddress() + "");
                    String city =null;
                    // The suffix 市 is removed only when present, e.g. "杭州市" becomes "杭州"; a city
                    // without it, or an empty one, stores null under locationCity.
                    if(!TextUtils.isEmpty(location.getCity()) && location.getCity().contains("市")){
                        city = location.getCity().replace("市", "");
                    }
                    ACache.get(mContext).put("locationCity", city);
                    Log.e("TAG",location.getAddress() + "-------"+location.getCity()+"----"+city);
                    // Stopping here ends the run after the first successful fix, despite the
                    // continuous mode set in the options.
                    LocationUtils.stopLocation();
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
                //定位质量报告
                sb.append("***定位质量报告***").append("\n");
                // The quality report is appended for success and failure alike.
                sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS状态：").append(getGPSStatusString(location.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("****************").append("\n");
                //定位之后的回调时间
                sb.append("回调时间: " + Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
                String result = sb.toString();

                // The location is stored even with a non-zero error code, so a fix from
                // getLocationData may carry an error in getErrorCode.
                mlocation = location;
                mResult = result;

            } else {
                // A null callback clears both stored values.
                mlocation = null;
                mResult = "";
            }
        }
    };

    public static String getGPSStatusString(int statusCode) {
        String str = "";
        // Codes 0 to 4 map to fixed messages; any other code returns an empty string.
        switch (statusCode) {
            case 0:
                str = "GPS状态正常";
                break;
            case 1:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return str;
    }

    /**
     * 重新设置定位参数
     */
    public static void resetOption() {
        // Unlike getDefaultOption this turns GPS-first on, and startLocation applies it before
        // every run.
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(true);
        locationOption.setLocationCacheEnable(true);
        // A failure in either setter is printed and ignored, so the other settings still apply.
        try {
            locationOption.setInterval(2000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            locationOption.setHttpTimeOut(30000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始定位
     */
    public static void startLocation() {
        // resetOption changes the shared option, which is pushed to the client again before
        // starting.
        resetOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }
}
