// Stand-in for AMap's location SDK (not served by Maven Central, needs AMap's servers): locates
// with Android's LocationManager (the last known fix, then updates) and names the place with
// Android's Geocoder. Results reach the listener on the main thread until stopLocation.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;
    private static final int ERROR_NO_FIX = 14;

    private Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationManager locationManager;
    private Geocoder geocoder;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    private LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Every provider's new fix gets type 1 here, network fixes too, while in AMap type 1
            // means a GPS fix.
            deliverFix(location, 1);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context, Locale.CHINA);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the last known fix (or an error when there is none) and then each new fix, at most
     * one per interval. Without location permission or with every provider off it gives an error
     * and locates no further.
     */
    public void startLocation() {
        stopLocation();
        started = true;
        if (!hasPermission()) {
            deliverError(ERROR_NO_PERMISSION, "缺少定位权限", "请在设置中允许本应用使用位置信息");
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        if (providers.isEmpty()) {
            deliverError(ERROR_NO_PROVIDER, "定位服务未开启", "请在设置中打开位置信息");
            return;
        }
        if (option.gpsFirst && providers.remove(LocationManager.GPS_PROVIDER)) {
            providers.add(0, LocationManager.GPS_PROVIDER);
        }

        Location last = null;
        if (option.locationCacheEnable) {
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        }
        if (last != null) {
            deliverFix(last, 2);
        } else {
            deliverError(ERROR_NO_FIX, "暂未获得定位结果", "正在等待新的位置");
        }
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, option.interval, 0, updateListener, Looper.getMainLooper());
        }
    }

    /**
     * Ends the updates; results not yet given are dropped.
     */
    public void stopLocation() {
        started = false;
        locationManager.removeUpdates(updateListener);
    }

    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliverError(int code, String info, String detail) {
        AMapLocation result = new AMapLocation("");
        result.setTime(System.currentTimeMillis());
        result.errorCode = code;
        result.errorInfo = info;
        result.locationDetail = detail;
        deliver(result);
    }

    /**
     * The Geocoder may go to the network, so the address is looked up off the main thread.
     */
    private void deliverFix(final Location location, final int locationType) {
        final AMapLocation result = new AMapLocation(location);
        result.locationType = locationType;
        if (!option.needAddress) {
            deliver(result);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = new ArrayList<>();
                try {
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException e) {
                    result.locationDetail = "地址解析失败: " + e.getMessage();
                }
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    result.country = text(a.getCountryName());
                    result.province = text(a.getAdminArea());
                    result.city = text(a.getLocality());
                    result.district = text(a.getSubLocality());
                    // adCode takes the postal code in this stub, unlike AMap, where it is the
                    // administrative area code; cityCode is never filled and stays empty.
                    result.adCode = text(a.getPostalCode());
                    result.address = text(a.getAddressLine(0));
                    result.poiName = text(a.getFeatureName());
                }
                deliver(result);
            }
        }).start();
    }

    private void deliver(final AMapLocation result) {
        fillQualityReport(result.qualityReport);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }

    /**
     * The report's GPS satellite count is never set here and stays 0, unlike AMap, which fills it
     * in.
     */
    private void fillQualityReport(AMapLocationQualityReport report) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        report.wifiAble = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
        if (!hasPermission()) {
            report.gpsStatus = 4;
        } else if (!locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            report.gpsStatus = 1;
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            report.gpsStatus = 2;
        } else {
            report.gpsStatus = 0;
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
