/*
 * Stand-in for com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor (Tencent map SDK, not
 * served here): an image for the map, here a drawable resource id.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
