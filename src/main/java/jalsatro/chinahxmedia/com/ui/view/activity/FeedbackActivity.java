/*
 * Feedback form. The submit click asks the presenter to send feedback, and the presenter reads the
 * typed text back through getContent and reports results through showMessage as a toast.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.contract.FeedbackContract;
import jalsatro.chinahxmedia.com.ui.model.FeedbackModel;
import jalsatro.chinahxmedia.com.ui.presenter.FeedbackPresenter;

import butterknife.BindView;
import butterknife.OnClick;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter, FeedbackModel> implements FeedbackContract.View {
    @BindView(R.id.feedback_edit)
    EditText feedback_edit;

    @Override
    public int layoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.feed_back);
    }

    @OnClick(R.id.feedback_submit)
    public void onClick() {
        mPresenter.feedback();
    }

    @Override
    public String getContent() {
        return feedback_edit.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }
}
