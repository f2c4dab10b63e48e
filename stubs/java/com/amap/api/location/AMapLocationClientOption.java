// Stand-in for AMap's location SDK (not served by Maven Central, needs AMap's servers): the
// settings of an AMapLocationClient. Settings this stand-in has no use for are accepted and have
// no effect.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean gpsFirst;
    long interval = 2000;
    boolean needAddress = true;
    boolean locationCacheEnable = true;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    /**
     * No effect: every enabled location provider is used.
     */
    public void setLocationMode(AMapLocationMode mode) {
    }

    /**
     * Asks the GPS provider before the others.
     */
    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    /**
     * No effect: the address comes from the system's Geocoder.
     */
    public void setHttpTimeOut(long httpTimeOut) {
    }

    /**
     * Least time in ms between two fixes.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Whether a fix is given its address, city and so on.
     */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * No effect: the client locates until stopLocation.
     */
    public void setOnceLocation(boolean onceLocation) {
    }

    /**
     * No effect.
     */
    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    /**
     * No effect.
     */
    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    /**
     * No effect.
     */
    public void setSensorEnable(boolean sensorEnable) {
    }

    /**
     * No effect.
     */
    public void setWifiScan(boolean wifiScan) {
    }

    /**
     * When true the system's last known fix is given at once on start.
     */
    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }
}
