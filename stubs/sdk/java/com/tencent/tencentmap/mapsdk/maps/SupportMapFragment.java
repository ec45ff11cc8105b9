/*
 * Stand-in for com.tencent.tencentmap.mapsdk.maps.SupportMapFragment (Tencent map SDK, not served
 * here): an androidx Fragment (placed by a <fragment android:name=...> tag and found through
 * getSupportFragmentManager) whose view is an empty plain View, and whose getMap() returns its
 * TencentMap.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final TencentMap map = new TencentMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = new View(inflater.getContext());
        map.setMapView(mapView);
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.setMapView(null);
    }

    public TencentMap getMap() {
        return map;
    }
}
