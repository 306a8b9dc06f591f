/*
 * Fetches the column authors as a ColumnEntity from the service. The call takes no arguments and
 * is wrapped with RxHelper.wrap(…, true).
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.ColumnEntity;
import jalsatro.chinahxmedia.com.ui.contract.CollegeColumnContract;

import rx.Observable;

public class CollegeColumnModel implements CollegeColumnContract.Model {
    @Override
    public Observable<ColumnEntity> getColumnAuthors() {
        return RxHelper.wrap(RxHelper.getService().getColumnAuthors(),true);
    }
}
