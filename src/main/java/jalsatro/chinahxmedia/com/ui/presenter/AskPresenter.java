/*
 * Submits a new question or edits an existing one, reading the token, title and content from the
 * view and sending them through the model. Both requests share one lazily created waiting dialog
 * that is shown when the subscriber starts and dismissed on every outcome. A response counts as
 * success only when its Message equals the exact server text checked below; otherwise the view
 * shows Message followed by Result.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.util.Log;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.ReplyRespEntity;
import jalsatro.chinahxmedia.com.data.entity.ResponseEntity;
import jalsatro.chinahxmedia.com.ui.contract.AskContract;
import jalsatro.chinahxmedia.com.view.WaitingDialog;

public class AskPresenter extends AskContract.Presenter {
    /**
     * Created on first use and reused afterwards, so repeated submits show the same dialog
     * instance.
     */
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


    @Override
    public void submitQuestion() {
        String token = mView.getToken();
        String title = mView.getQuestionTitle();
        String content = mView.getQuestionContent();

        // The view values are read once, before subscribing, so changes typed while the request
        // runs are not sent.
        getRxManager().add(mModel.submitAQuestion(token,
                title, content).subscribe(new RxSubscriber<ResponseEntity>() {
            @Override
            public void onStart() {
                showLoadingDialog();
                super.onStart();
            }

            @Override
            public void onSucceed(ResponseEntity response) {
                dismissLoadingDialog();
                Log.e("wen", response.toString());

                // The match is on exact text; any other wording, even one that means success,
                // falls to the else branch and is shown as Message plus Result.
                if (response.Message.equals("操作成功")) {
                    mView.showMessage("提交成功");
                    mView.showSubmitQuestionSuccess(response);
                    Log.e("tijiao", "提交成功");

                } else {
                    mView.showMessage(response.Message + response.Result);
                }

            }

            @Override
            public void onFailed(Throwable e) {
                // Base handling runs first, then the dialog closes and one generic server-busy
                // message is shown, whatever the error type.
                super.onFailed(e);
                dismissLoadingDialog();
                mView.showMessage("服务器忙,请稍后再试");
            }
        }));
    }

    @Override
    public void editQuestion() {
        // Same flow as submitQuestion, but the question id from the view goes first so the server
        // edits that question, and success is reported through showEditQuestionSuccess.
        getRxManager().add(mModel.editQuestion(mView.getQid(),mView.getToken(),
                mView.getQuestionTitle(), mView.getQuestionContent()).subscribe(new RxSubscriber<ReplyRespEntity>() {
            @Override
            public void onStart() {
                showLoadingDialog();
                super.onStart();
            }

            @Override
            public void onSucceed(ReplyRespEntity response) {
                dismissLoadingDialog();
                Log.e("wen", response.toString());

                if (response.Message.equals("操作成功")) {
                    mView.showMessage("提交成功");
                    mView.showEditQuestionSuccess(response);
                    Log.e("tijiao", "提交成功");

                } else {
                    mView.showMessage(response.Message + response.Result);
                }

            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                dismissLoadingDialog();
                mView.showMessage("服务器忙,请稍后再试");
            }
        }));
    }
}
