/*
 * Guest Q&A screen: it inflates fragment_guest_answer, does no setup in onBind, and shows a fixed
 * toast text in place of any message it is given.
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

/**
 * 嘉宾答疑界面
 */

public class GuestAnswerFragment extends BaseFragment<GuestAnswerPresenter, GuestAnswerModel> implements GuestAnswerContract.View {

    @Override
    public int layoutResID() {
        return R.layout.fragment_guest_answer;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(String message) {
        // The message argument is ignored, so every error reported to this view shows the same
        // hard-coded text.
        ToastUtil.showToast(getContext(),"请求网络失败",true);
    }
}
