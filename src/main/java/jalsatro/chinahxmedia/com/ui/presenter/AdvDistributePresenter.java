/*
 * Fetches ad locations through the model and turns each one into a map coordinate so the view can
 * draw overlays in one call. The subscription is added to the presenter's RxManager, not kept in a
 * field.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.AdvLocArray;
import jalsatro.chinahxmedia.com.ui.contract.AdvDistributeContract;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * 广告分布的Presenter
 */

public class AdvDistributePresenter extends AdvDistributeContract.Presenter{



    /**
     *       添加Overlay的方法
     */
    public void addMapOverlays() {
        getRxManager().add(mModel.getAdvLocs().subscribe(new RxSubscriber<AdvLocArray>() {
            @Override
            public void onSucceed(AdvLocArray result) {
                // An empty result makes no view call at all, so the view keeps whatever overlays
                // it already shows.
                if(!result.isEmpty()){
                    ArrayList<LatLng> latLngList = new ArrayList<>();
                    int count = result.size();
                    for(int i = 0; i<count; i++){
                        latLngList.add(new LatLng(result.get(i).getLatitude(),result.get(i).getLongitude()));
                    }
                    mView.addOverlay(latLngList);
                }
            }
        }));
    }
}
