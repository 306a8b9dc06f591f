/*
 * Fetches the live channel data, typed as ExpertArticlesEntity like ColumnArticlesModel, from the
 * service and returns it unchanged via RxHelper.wrap(…, true).
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.ui.contract.CollegeLiveContract;

import rx.Observable;

public class CollegeLiveModel implements CollegeLiveContract.Model {
    @Override
    public Observable<ExpertArticlesEntity> getLiveChannel() {
        return RxHelper.wrap(RxHelper.getService().getLiveChannel(),true);
    }
}
