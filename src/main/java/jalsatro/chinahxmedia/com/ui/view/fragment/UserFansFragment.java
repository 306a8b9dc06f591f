/*
 * Supplies a fragment that inflates the guest-answer layout and plugs into the guest-answer
 * presenter and model through BaseFragment; onBind does no setup.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.contract.GuestAnswerContract;
import jalsatro.chinahxmedia.com.ui.model.GuestAnswerModel;
import jalsatro.chinahxmedia.com.ui.presenter.GuestAnswerPresenter;

import com.xyzlf.share.library.util.ToastUtil;

public class UserFansFragment extends BaseFragment<GuestAnswerPresenter, GuestAnswerModel> implements GuestAnswerContract.View {

    @Override
    public void showMessage(String message) {
        // Every call shows the same fixed toast text through ToastUtil.
        ToastUtil.showToast(getContext(), "请求网络失败", true);
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_guest_answer;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {

    }
}
