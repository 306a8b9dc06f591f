/*
 * Roles for the currency converter. The Model's getRatio emits a raw Gson JsonObject rather than a
 * typed entity. The View fills a spinner, shows the ratio and sets each side's text. Each of the
 * Presenter's change handlers receives the edited text together with both selected spinner
 * indices.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observable;

public interface ExchangeContract {

    interface Model extends BaseModel {

        Observable<JsonObject> getRatio();
    }

    interface View extends BaseView {

        void initSpinner(ArrayList<String> datas);

        void setRatio(String ratio);

        void setLeftText(String text);

        void setRightText(String text);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachRatio();

        public abstract void onLeftTextChanged(String leftText, int leftIndex, int rightIndex);

        public abstract void onRightTextChanged(String rightText, int leftIndex, int rightIndex);
    }
}
