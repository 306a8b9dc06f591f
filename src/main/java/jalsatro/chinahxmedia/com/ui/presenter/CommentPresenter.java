/*
 * Posts a comment on the news item that the launching intent names. onAttached must run first: it
 * reads the "hybridity" extra and derives from it the news id that addComment sends with the
 * stored remark and the typed content.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.CommentContract;

public class CommentPresenter extends CommentContract.Presenter
{
	private String mNewsId;

	private Hybridity mHybridity;

	@Override
	public void onAttached() {
		mHybridity = getIntent().getParcelableExtra("hybridity");
		// Without the extra, both mHybridity and mNewsId stay null.
		if (mHybridity != null)
			mNewsId = String.valueOf(mHybridity.getNewsid());
	}

	@Override
	public void addComment() {
		getRxManager().add(mModel.addComment(
				DribblePrefs.get(getContext()).getRemark(),
				String.valueOf(mNewsId),
				mView.getCommentContent()).subscribe(new RxSubscriber<SimpleEntity>(getContext(), "正在发表...") {
			@Override
			public void onSucceed(SimpleEntity simpleEntity) {
				// Only an ok response calls addCommentSuccess; any other response just shows the
				// failure message.
				if (simpleEntity.ok()) {
					mView.showMessage("发表成功，将在审核后公开显示");
					mView.addCommentSuccess();
				} else
					mView.showMessage("发表失败");
			}
		}));
	}

	public Hybridity getHybridity() {
		return mHybridity;
	}
}
