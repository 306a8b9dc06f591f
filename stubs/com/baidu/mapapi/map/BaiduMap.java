/* Stand-in for the Baidu map SDK (not served by any registry): keeps the map status and the markers added, and tells when the view is loaded. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final TextureMapView mView;
    private final List<MarkerOptions> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus.Builder().build();
    private OnMapLoadedCallback mLoadedCallback;
    private boolean mLoaded;

    BaiduMap(TextureMapView view) {
        mView = view;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
        if (mLoaded && callback != null) callback.onMapLoaded();
    }

    void loaded() {
        if (mLoaded) return;
        mLoaded = true;
        if (mLoadedCallback != null) mLoadedCallback.onMapLoaded();
    }

    public void addOverlay(MarkerOptions options) {
        mOverlays.add(options);
        mView.invalidate();
    }

    /**
     * The status is set at once here, without the animation the Baidu map runs, so getMapStatus
     * returns the target right after the call.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        mStatus = update.status;
        mView.invalidate();
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    List<MarkerOptions> overlays() {
        return mOverlays;
    }
}
