/*
 * Contract for the screen-location map. The model returns the places, and the view is given Baidu
 * LatLng points. The Presenter adds nothing to BasePresenter.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.AdvLocArray;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

import rx.Observable;

public interface AdvDistributeContract {

    interface Model extends BaseModel {

        Observable<AdvLocArray> getAdvLocs();
    }

    interface View extends BaseView {

        /**
         * Takes Baidu map coordinates, so each AdvLoc's latitude and longitude must be turned into
         * LatLng before this call.
         */
        void addOverlay(ArrayList<LatLng> latLngs);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
