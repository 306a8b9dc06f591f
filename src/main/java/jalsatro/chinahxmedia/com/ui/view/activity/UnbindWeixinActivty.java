/*
 * Activity shell for the unbind-Weixin contract: it supplies its layout, but showMessage and
 * onBind do nothing and getToken returns null.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.contract.UnbindWeixinContract;
import jalsatro.chinahxmedia.com.ui.model.UnbindWeixinModel;
import jalsatro.chinahxmedia.com.ui.presenter.UnbindWeixinPresenter;

/**
 * des:取消三方授权页面
 */
public class UnbindWeixinActivty extends BaseSimpleActivity<UnbindWeixinPresenter, UnbindWeixinModel> implements UnbindWeixinContract.View {


    @Override
    public void showMessage(String message) {

    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_unbind_weixin;
    }

    /**
     * No views are bound and no presenter call is made here, so the screen shows only its static
     * layout.
     */
    @Override
    public void onBind(Bundle savedInstanceState) {


    }


}
