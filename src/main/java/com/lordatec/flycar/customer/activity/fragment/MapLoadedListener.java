/*
 * Runs when the map has loaded. It marks the fragment's map as ready, applies the saved traffic
 * preference and moves to the default location, then notifies the registered map event listener,
 * if there is one, with the map.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.amap.api.maps.AMap;

class MapLoadedListener implements AMap.OnMapLoadedListener {
    
    final MapFragment fragment;
    
    MapLoadedListener(MapFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onMapLoaded() {
        // 地图已经加载好
        fragment.mapReady = true;
        // 是否开启路况
        fragment.map.setTrafficEnabled(fragment.mapPreferences.isTrafficEnabled());
        fragment.moveToDefaultLocation();
        // 通知其他处理
        MapEventListener mapActionListener = fragment.mapActionListener;
        if (mapActionListener != null) {
            mapActionListener.onMapLoaded(fragment.map);
        }
    }
}
