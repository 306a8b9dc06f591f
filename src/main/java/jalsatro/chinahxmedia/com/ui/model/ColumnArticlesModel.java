/*
 * Fetches one column author's articles by passing the author id unchanged to the service and
 * returning the ExpertArticlesEntity through RxHelper.wrap(…, true).
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.ui.contract.ColumnArticlesContract;

import rx.Observable;

public class ColumnArticlesModel implements ColumnArticlesContract.Model {
    @Override
    public Observable<ExpertArticlesEntity> getColumnAuthorArticles(int id) {
        return RxHelper.wrap(RxHelper.getService().getColumnAuthorArticles(id),true);
    }
}
