/*
 * A bare view for its presenter: onBind sets nothing up, and the only callback shows a toast.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.contract.FansAskContract;
import jalsatro.chinahxmedia.com.ui.model.FansAskModel;
import jalsatro.chinahxmedia.com.ui.presenter.FansAskPresenter;

import com.xyzlf.share.library.util.ToastUtil;

/**
 * 粉丝提问: the expert profile's second tab, beside GuestAnswerFragment and UserFansFragment; its
 * presenter loads nothing yet.
 */
public class FansAskFragment extends BaseFragment<FansAskPresenter, FansAskModel> implements FansAskContract.View {

    @Override
    public int layoutResID() {
        return R.layout.fragment_fans_ask;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
    }

    @Override
    public void showMessage(String message) {
        // The message argument is not used; every call shows the same fixed network-failure text.
        ToastUtil.showToast(getContext(), "请求网络失败", true);
    }
}
