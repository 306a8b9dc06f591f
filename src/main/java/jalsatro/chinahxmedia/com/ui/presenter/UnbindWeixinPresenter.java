/*
 * Presenter for the unbind screen. It holds a waiting dialog created on first use and the
 * TCLoginMgr singleton, and it removes the login callback in onPause and onDetached.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.tclogic.ITCUserInfoMgrListener;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.ui.contract.UnbindWeixinContract;
import jalsatro.chinahxmedia.com.view.WaitingDialog;

import com.app.aop.utils.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class UnbindWeixinPresenter extends UnbindWeixinContract.Presenter {

    private WaitingDialog mWaitingDialog;
    /**
     * Obtained when the presenter is constructed.
     */
    private TCLoginMgr mTCLoginMgr = TCLoginMgr.getInstance();


    public static final int WX_LOGIN_SUCCESS = 1;
    public boolean isbindwx;


    @Override
    public void unbindWx() {
    }

    /**
     * Static, so all instances share it. Both methods only log.
     */
    static ITCUserInfoMgrListener mgrListener = new ITCUserInfoMgrListener() {
        @Override
        public void OnQueryUserInfo(int error, String errorMsg) {
            Logger.e("query userinfo success");
        }

        @Override
        public void OnSetUserInfo(int error, String errorMsg) {
            Logger.e("set userinfo ： " + errorMsg);
        }
    };

    private void showLoadingDialog() {
        // The dialog is created once with the current context and reused on later shows.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(getContext());
            mWaitingDialog.setMessage("正在登录...");
        }
        mWaitingDialog.show();
    }

    private void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is not showing, so it can be called at
        // any time.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        mTCLoginMgr.removeTCLoginCallback();
    }

    @Override
    public void onDetached() {
        // The callback is removed before the base teardown runs.
        mTCLoginMgr.removeTCLoginCallback();
        super.onDetached();
    }

    private IWXAPI api;
}
