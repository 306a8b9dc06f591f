/*
 * Emits the live streaming list from the shared service; the page number is ignored, so each call
 * repeats one request.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;

import rx.Observable;

public class LiveRoomsRepository extends Repository<OrdinaryArray> {

    @Override
    public Observable<OrdinaryArray> getPageAt(int page) {
        return RxHelper.wrap(RxHelper.getService().getLiveStreaming(),3);
    }

}
