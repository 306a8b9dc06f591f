/*
 * Reduces unbinding to one action: unbindWx takes no arguments and gets the token from the View,
 * while unbindWeixin also needs a type string the Presenter must supply.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.BindMobileEntity;

import rx.Observable;

public interface UnbindWeixinContract {

    interface Model extends BaseModel {
        Observable<BindMobileEntity> unbindWeixin(String token, String type);
    }

    interface View extends BaseView {
        String getToken();
    }

    abstract class Presenter extends BasePresenter<Model, UnbindWeixinContract.View> {
        public abstract void unbindWx();
    }
}
