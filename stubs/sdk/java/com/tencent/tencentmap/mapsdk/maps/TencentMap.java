/*
 * Stand-in for com.tencent.tencentmap.mapsdk.maps.TencentMap (Tencent map SDK, not served here):
 * the map of a SupportMapFragment. It draws nothing; it takes the location source and style the
 * app sets, activates the source when my-location is turned on and deactivates it when turned
 * off. Each fix the source reports is written as "lat,lon" into the map view's content
 * description.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public class TencentMap {

    private final UiSettings uiSettings = new UiSettings();
    private View mapView;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (myLocationEnabled && mapView != null && location != null) {
                mapView.setContentDescription(location.getLatitude() + "," + location.getLongitude());
            }
        }
    };

    TencentMap() {
    }

    void setMapView(View mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(myLocationListener);
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(myLocationListener);
        } else {
            locationSource.deactivate();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
