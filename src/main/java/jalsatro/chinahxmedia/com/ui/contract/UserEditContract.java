/*
 * Edits one profile field: the View shows the current value and sets an input type, then doEdit
 * takes no arguments and reads the new text from getValue. The Model also needs a token and key,
 * which the View does not supply.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;

import rx.Observable;

public interface UserEditContract {

    interface Model extends BaseModel {

        /**
         * key names the one field to change and value is its new value.
         */
        Observable<SimpleEntity> editUserInfo(String token, String key, String value);
    }

    interface View extends BaseView {

        void showPreEditValue(String data);

        void setInputType(int type);

        String getValue();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void doEdit();
    }
}
