/*
 * Supplies the advertisement location list by calling the service's getAdvLocs and passing the
 * resulting Observable through RxHelper.wrap, with no further transformation.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.AdvLocArray;
import jalsatro.chinahxmedia.com.ui.contract.AdvDistributeContract;

import rx.Observable;

public class AdvDistributeModel implements AdvDistributeContract.Model{

    @Override
    public Observable<AdvLocArray> getAdvLocs() {
        return RxHelper.wrap(RxHelper.getService().getAdvLocs());
    }
}
