// Stand-in for AMap's location SDK (not served by Maven Central, needs AMap's servers): receives
// each result of an AMapLocationClient, a fix or an error, on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
