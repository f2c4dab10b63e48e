// Stand-in for AMap's location SDK (not served by Maven Central, needs AMap's servers): how well
// the device could locate when a result was made.
package com.amap.api.location;

public class AMapLocationQualityReport {
    boolean wifiAble;
    /**
     * 0 GPS usable, 1 no GPS provider, 2 GPS switched off, 4 no location permission.
     */
    int gpsStatus;
    int gpsSatellites;

    /**
     * Whether the device is on Wi-Fi.
     */
    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGPSStatus() {
        return gpsStatus;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }
}
