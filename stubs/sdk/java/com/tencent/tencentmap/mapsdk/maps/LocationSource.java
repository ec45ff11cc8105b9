/*
 * Stand-in for com.tencent.tencentmap.mapsdk.maps.LocationSource (Tencent map SDK, not served
 * here): the app's source of my-location fixes. TencentMap activates it when my-location is turned
 * on and deactivates it when turned off.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
