/*
 * Handles account/password and WeChat logins. Both paths send credentials to the model and store
 * the returned user in DribblePrefs. Then they either log in to TCLoginMgr with a hashed phone and
 * the server-given password, waiting for onSuccess or onFailure to close the dialog and finish, or
 * do a guest login and finish at once. The TC callback is registered on attach and resume and
 * removed on pause and detach, so results arriving while paused are not delivered here.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.PushUtils;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.assit.tclogic.ITCUserInfoMgrListener;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.assit.tclogic.TCUserInfoMgr;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.LoginContract;
import jalsatro.chinahxmedia.com.view.WaitingDialog;

import com.app.aop.utils.Logger;
import com.cynovia.utils.MD5Utils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginPresenter extends LoginContract.Presenter implements TCLoginMgr.TCLoginCallback {


	/**
	 * Shared by all instances and only logs; the query callback logs success whatever the error
	 * code.
	 */
	static ITCUserInfoMgrListener mgrListener = new ITCUserInfoMgrListener() {
		@Override
		public void OnQueryUserInfo(int error, String msg) {
			Logger.e("query userinfo success");
		}

		@Override
		public void OnSetUserInfo(int error, String msg) {
			Logger.e("set userinfo ： " + msg);
		}
	};
	/**
	 * Created lazily on first show and then reused.
	 */
	private WaitingDialog mWaitingDialog;
	private TCLoginMgr mTCLoginMgr;
	private IWXAPI api;
	public boolean isbindwx;


	private void showLoadingDialog() {
		if (mWaitingDialog == null) {
			mWaitingDialog = new WaitingDialog(getContext());
			mWaitingDialog.setMessage("正在登录...");
		}
		mWaitingDialog.show();
	}

	/**
	 * Does nothing if the dialog was never created or is not showing, so it can be called more
	 * than once.
	 */
	private void dismissLoadingDialog() {
		if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
	}

	@Override
	public void onAttached() {
		mTCLoginMgr = TCLoginMgr.getInstance();
		mTCLoginMgr.setTCLoginCallback(this);
	}

	@Override
	public void login() {
		// The account is checked first, so with both fields empty only the account prompt appears.
		String message = "";
		if (TextUtils.isEmpty(mView.getAccount())) {
			message = "请输入用户名";
		} else if (TextUtils.isEmpty(mView.getPassword())) {
			message = "请输入密码";
		}
		if (!TextUtils.isEmpty(message)) {
			mView.showMessage(message);
		} else {
			// The password reaches the model only as an uppercase 32-character MD5 hex string.
			final String ePass = MD5Utils.encrypt32(mView.getPassword()).toUpperCase();
			getRxManager().add(mModel.login(mView.getAccount(), ePass).subscribe(new RxSubscriber<UserEntity>() {

				@Override
				public void onStart() {
					showLoadingDialog();
				}

				@Override
				public void onSucceed(UserEntity user) {
					DribblePrefs dp = DribblePrefs.get(getContext());
					boolean success = dp.login(user);
					if (success) {
						// The TC password login needs a phone longer than 5 characters and a
						// non-empty TC password; the dialog stays open until a TC callback
						// arrives.
						if (dp.getUserPhone().length() > 5&&!TextUtils.isEmpty(user.getTCPwd())){
							// The TC account is the 16-character MD5 of the stored phone.
							String eAccount16 = MD5Utils.encrypt16(dp.getUserPhone());
							String ePass16 = user.getTCPwd();
							Logger.e(eAccount16);
							mTCLoginMgr.pwdLogin(eAccount16, ePass16);
						}else {
							// The guest path does not wait for a callback; it reports success and
							// finishes immediately.
							mTCLoginMgr.guestLogin();
							mView.showMessage("登录成功");
							finish();
						}
					}else{
						mView.showMessage("登录失败");
						dismissLoadingDialog();
					}
				}

				@Override
				public void onFailed(Throwable e) {
					// A failed request only closes the dialog; no message is shown here.
					dismissLoadingDialog();
				}
			}));
		}
	}

	@Override
	public void wxlogin(String code) {

		// The view is cast to Context for the IMEI lookup, so it must be a Context.
		getRxManager().add(mModel.ExistWxUser(code, PushUtils.getImei((Context) mView, "android")).subscribe(new RxSubscriber<UserEntity>() {

			@Override
			public void onStart() {
				showLoadingDialog();
			}

			@Override
			public void onSucceed(UserEntity user) {
				DribblePrefs dp = DribblePrefs.get(getContext());
				boolean success = dp.login(user);
				if (success) {
					if (dp.getUserPhone().length() > 5&&!TextUtils.isEmpty(user.getTCPwd())){
						String eAccount16 = MD5Utils.encrypt16(dp.getUserPhone());
						String ePass16 = user.getTCPwd();
						Logger.e(eAccount16);
						mTCLoginMgr.pwdLogin(eAccount16, ePass16);
					}else {
						mTCLoginMgr.guestLogin();
						mView.showMessage("登录成功");
						finish();
					}
				}else{
					mView.showMessage("登录失败");
					dismissLoadingDialog();
				}
			}

			@Override
			public void onFailed(Throwable e) {
				dismissLoadingDialog();
			}
		}));
	}

	/**
	 * Registers the app id from resources with the WeChat API and sends an auth request for the
	 * snsapi_userinfo scope; the response is not handled in this method.
	 */
	public void weixinLogin() {
		String appId = getContext().getString(R.string.weixin_key);
		api = WXAPIFactory.createWXAPI(getContext(), appId, false);
		api.registerApp(appId);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		api.sendReq(req);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Needed because onPause removes the callback.
		mTCLoginMgr.setTCLoginCallback(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mTCLoginMgr.removeTCLoginCallback();
	}

	@Override
	public void onDetached() {
		// The callback is removed before the base detach runs.
		mTCLoginMgr.removeTCLoginCallback();
		super.onDetached();
	}

	//腾讯云登录成功回调
	@Override
	public void onSuccess() {
		// Sets the TC user id from the last login's identifier and uses the real name as the
		// nickname, falling back to the user name when the real name is empty.
		dismissLoadingDialog();
		TCUserInfoMgr.getInstance().setUserId(mTCLoginMgr.getLastUserInfo().identifier,mgrListener);
		DribblePrefs dp = DribblePrefs.get(getContext());
		String name = TextUtils.isEmpty(dp.getUserRealName())?dp.getUserName():dp.getUserRealName();
		TCUserInfoMgr.getInstance().setUserNickName(name, mgrListener);
		mView.showMessage("登录成功");
		finish();
	}
	//腾讯云登录失败回调
	@Override
	public void onFailure(int code, String msg) {
		// The code and text are only logged; the user sees a generic failure message.
		Logger.e("login fail, code:" + code + " msg:" + msg);
		mView.showMessage("登录失败");
		dismissLoadingDialog();
	}

}
