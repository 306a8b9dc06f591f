/*
 * Posts a comment on a news item. The item arrives as a parcelable "hybridity" extra when the
 * presenter attaches and its news id is cached. addComment then sends that id with the stored
 * remark and the view's text.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.BannerCommentContract;

public class BannerCommentPresenter extends BannerCommentContract.Presenter {
    private Hybridity mHybridity;
    private String mNewsId;

    @Override
    public void onAttached() {
        // onAttached must run before addComment. If the extra is missing, mNewsId stays null and
        // String.valueOf turns it into the text "null" in the request.
        mHybridity = getIntent().getParcelableExtra("hybridity");

        if (mHybridity != null) {
            mNewsId = String.valueOf(mHybridity.getNewsid());
        }
    }

    @Override
    public void addComment() {
        String remark = DribblePrefs.get(getContext()).getRemark();
        getRxManager().add(mModel.addComment(remark, String.valueOf(mNewsId), mView.getCommentContent())
                .subscribe(new RxSubscriber<SimpleEntity>(getContext(), "正在发表...") {
                    @Override
                    public void onSucceed(SimpleEntity simpleEntity) {
                        // A successful post is not shown at once; the message tells the user it
                        // appears only after review.
                        if (simpleEntity.ok()) {
                            mView.showMessage("发表成功，将在审核后公开显示");
                            mView.addCommentSuccess();
                        } else {
                            mView.showMessage("发表失败");
                        }
                    }
                })
        );
    }

    public Hybridity getHybridity() {
        return mHybridity;
    }
}
