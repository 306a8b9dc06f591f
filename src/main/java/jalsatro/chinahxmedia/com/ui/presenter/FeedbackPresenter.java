/*
 * Submits the user's feedback text together with the remark stored in DribblePrefs. Empty text is
 * rejected with a prompt before any request is made. An ok response shows a success message and
 * closes the screen; any other response only shows a failure message.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.text.TextUtils;

import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.FeedbackContract;

public class FeedbackPresenter extends FeedbackContract.Presenter
{
    @Override
    public void feedback() {
        String content = mView.getContent();
        if (TextUtils.isEmpty(content))
            mView.showMessage("请输入您宝贵意见");
        else {
            getRxManager().add(mModel.feedback(
                    DribblePrefs.get(getContext()).getRemark(),
                    content).subscribe(new RxSubscriber<SimpleEntity>(getContext(), "正在提交...") {
                @Override
                public void onSucceed(SimpleEntity simpleEntity) {
                    if (simpleEntity.ok()) {
                        mView.showMessage("反馈成功");
                        // finish runs only on an ok response, so a failed submission leaves the
                        // screen open.
                        finish();
                    } else
                        mView.showMessage("反馈失败");
                }
            }));
        }
    }
}
