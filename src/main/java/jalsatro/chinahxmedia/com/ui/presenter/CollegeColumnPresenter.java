/*
 * Fetches the column author list through the model and hands a non-null result to the view; a
 * failed request switches the view to its no-network state.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.ColumnEntity;
import jalsatro.chinahxmedia.com.ui.contract.CollegeColumnContract;

public class CollegeColumnPresenter extends CollegeColumnContract.Presenter
{
    @Override
    public void reachColumnAuthors()
    {
        getRxManager().add(mModel.getColumnAuthors().subscribe(new RxSubscriber<ColumnEntity>() {
            @Override
            public void onSucceed(ColumnEntity columnEntity) {
                if (columnEntity != null)
                    mView.showColumnAuthors(columnEntity);
            }




            @Override
            public void onFailed(Throwable e) {
                // The view is updated first, then super.onFailed runs the shared RxSubscriber
                // failure handling.
                mView.showNoNetwork();
                super.onFailed(e);
            }
        }));
    }
}
