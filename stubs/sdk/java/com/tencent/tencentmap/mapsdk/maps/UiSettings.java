/*
 * Stand-in for com.tencent.tencentmap.mapsdk.maps.UiSettings (Tencent map SDK, not served here):
 * the map's control settings. The stand-in map draws no controls, so the setting is only kept.
 */
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
