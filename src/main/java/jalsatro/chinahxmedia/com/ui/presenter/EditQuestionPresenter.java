/*
 * Loads one question's details by id for editing and shows them only when the entity's Result
 * field is set. Failures are handed straight to the base subscriber with no view change.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.QuestionDetailEntity;
import jalsatro.chinahxmedia.com.ui.contract.EditQuestionContract;

public class EditQuestionPresenter extends EditQuestionContract.Presenter
{
	@Override
	public void reachQuestionDetail(int qid) {
		getRxManager().add(mModel.getQuestionDetail(qid).subscribe(new RxSubscriber<QuestionDetailEntity>() {
			@Override
			public void onSucceed(QuestionDetailEntity entity) {
				if (entity.Result != null)
					mView.showQuestionDetail(entity);
			}

			@Override
			public void onFailed(Throwable e) {
				super.onFailed(e);
			}
		}));
	}
}
