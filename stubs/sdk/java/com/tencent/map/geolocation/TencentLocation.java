/*
 * Stand-in for com.tencent.map.geolocation.TencentLocation (Tencent location SDK, not served
 * here): one position fix as TencentLocationManager hands it to a TencentLocationListener.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

    /** The error code of a good fix. */
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    float getBearing();

    /** The name of the place, e.g. a building. */
    String getName();

    /** The street address. */
    String getAddress();
}
