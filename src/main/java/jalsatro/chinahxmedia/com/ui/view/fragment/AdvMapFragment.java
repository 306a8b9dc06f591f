/*
 * Shows a map that moves to a city whenever a "location_change" event arrives and places markers
 * at positions passed to addOverlay. onCreate applies an optional custom style, and onBind then
 * builds the map view and geocoder and subscribes to the event. Geocode results animate the
 * camera. Once the map has loaded, onMapLoaded asks the presenter for overlays. The pause, resume
 * and destroy callbacks are forwarded to the map view, and onDestroy releases the geocoder, marker
 * icon and subscription.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.FileUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.base.RxManager;
import jalsatro.chinahxmedia.com.ui.contract.AdvDistributeContract;
import jalsatro.chinahxmedia.com.ui.model.AdvDistributeModel;
import jalsatro.chinahxmedia.com.ui.presenter.AdvDistributePresenter;

import butterknife.BindView;

import com.app.aop.utils.Logger;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;

public class AdvMapFragment extends BaseFragment<AdvDistributePresenter, AdvDistributeModel>
        implements AdvDistributeContract.View, OnGetGeoCoderResultListener,
        BaiduMap.OnMapLoadedCallback {

    @BindView(R.id.map_view_container)
    ViewGroup mMapViewContainer;

    private TextureMapView mMapView;
    private GeoCoder mSearch;
    private BaiduMap mBaiduMap;
    /**
     * A separate event manager that holds the location_change subscription and is unsubscribed in
     * onDestroy.
     */
    private RxManager mRxManager = new RxManager();

    /**
     * The zoom level used each time the camera moves to a geocoded city.
     */
    private static final float ZOOM_SIZE = 12.0f;

    private MapStatus mMapStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The custom style settings are static on TextureMapView, so they are set here, before
        // onBind constructs the map view. With no style path, the default style stays.
        String customStylePath = FileUtils.getBaiduConfigPath(getContext());
        if (!TextUtils.isEmpty(customStylePath)) {
            TextureMapView.setMapCustomEnable(true);
            TextureMapView.setCustomMapStylePath(customStylePath);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_map_view;
    }

    @Override
    public void onBind(View view, @Nullable Bundle savedInstanceState) {
        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        baiduMapOptions.overlookingGesturesEnabled(false);
        baiduMapOptions.rotateGesturesEnabled(false);
        // Built in code with overlooking and rotate gestures turned off, then added to the
        // container from the layout.
        mMapView = new TextureMapView(getContext(), baiduMapOptions);
        mMapViewContainer.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        // Each payload is cast to String and geocoded as both city and address, and the answer
        // arrives in onGetGeoCodeResult.
        mRxManager.on("location_change", o -> {
            String city = (String) o;
            if (mSearch != null)
                mSearch.geocode(new GeoCodeOption().city(city).address(city));
        });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Only a successful result moves the camera, animating to the location at ZOOM_SIZE.
        // Failures leave the map where it is.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            mMapStatus = new MapStatus.Builder()
                    .target(result.getLocation())
                    .zoom(ZOOM_SIZE)
                    .build();
            if (mBaiduMap != null) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            }
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    @Override
    public void onMapLoaded() {
        // Overlays are requested only after the map reports that it has loaded.
        mPresenter.addMapOverlays();
    }

    /**
     * A single icon shared by every marker and recycled in onDestroy.
     */
    final BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.dizhi);

    @Override
    public void addOverlay(ArrayList<LatLng> latLngs) {
        // A null or empty list adds nothing. Each point gets its own marker with a grow animation.
        if (latLngs == null || latLngs.isEmpty()) return;
        MarkerOptions markerOptions;
        for (LatLng point : latLngs) {
            markerOptions = new MarkerOptions()
                    .position(point)
                    .icon(descriptor)
                    .animateType(MarkerOptions.MarkerAnimateType.grow);
            if (mBaiduMap != null) mBaiduMap.addOverlay(markerOptions);
        }
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exceptions, such as mMapView still being null, are logged and not passed on.
        try {
            mMapView.onPause();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            mMapView.onResume();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void onDestroy() {
        // All three releases share one try, so an exception from an earlier call skips the later
        // ones. The event subscription is dropped either way.
        try {
            mMapView.onDestroy();
            mSearch.destroy();
            descriptor.recycle();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        mRxManager.unsubscribe();
        super.onDestroy();
    }
}
