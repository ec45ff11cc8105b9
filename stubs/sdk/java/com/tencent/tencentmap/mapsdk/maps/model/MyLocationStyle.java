/*
 * Stand-in for com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle (Tencent map SDK, not
 * served here): how the map marks my-location (anchor, icon, type). The setters chain; the
 * stand-in map draws no mark, so the values are only kept.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {

    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private BitmapDescriptor icon;
    private int myLocationType;

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
