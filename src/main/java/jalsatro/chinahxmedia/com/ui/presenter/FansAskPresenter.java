/*
 * Holds a lazily created waiting dialog with a fixed submitting message. The first show builds the
 * dialog, later shows reuse it, and dismiss acts only while it is showing.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.ui.contract.FansAskContract;
import jalsatro.chinahxmedia.com.view.WaitingDialog;

public class FansAskPresenter extends FansAskContract.Presenter
{
	private WaitingDialog mWaitingDialog;

	private void showLoadingDialog() {
		if (mWaitingDialog == null) {
			mWaitingDialog = new WaitingDialog(getContext());
			mWaitingDialog.setMessage("正在提交...");
		}
		mWaitingDialog.show();
	}

	private void dismissLoadingDialog() {
		if (mWaitingDialog != null && mWaitingDialog.isShowing())
			mWaitingDialog.dismiss();
	}
}
