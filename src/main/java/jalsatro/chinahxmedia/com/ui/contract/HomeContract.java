/*
 * Roles for the home page. The Model has four RxJava loads: banners as an OrdinaryArray, notices
 * as a Hybridity list, a single live-or-video Hybridity, and a message detail chosen by a string
 * id. The View shows each result, can switch a message indicator on or off with changeMessageState
 * and ends a refresh. The Presenter has a reach method per list and toMessageDetail, which takes
 * no id.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;

import java.util.ArrayList;

import rx.Observable;

public interface HomeContract {

    interface Model extends BaseModel {

        Observable<OrdinaryArray> getBanners();

        Observable<ArrayList<Hybridity>> getNotices();

        Observable<Hybridity> getLiveOrVideo();

        Observable<Hybridity> getMessageDetail(String id);
    }

    interface View extends BaseView {

        void showBanners(OrdinaryArray banners);

        void showNotices(ArrayList<Hybridity> notices);

        void showLiveOrVideo(Hybridity live);

        void changeMessageState(boolean select);

        void finishRefresh();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachBanners();

        public abstract void reachNotices();

        public abstract void reachLiveOrVideo();

        public abstract void toMessageDetail();
    }
}
