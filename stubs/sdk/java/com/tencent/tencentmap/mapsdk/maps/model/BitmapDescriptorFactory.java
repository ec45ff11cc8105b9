/*
 * Stand-in for com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory (Tencent map SDK,
 * not served here): makes BitmapDescriptors.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
