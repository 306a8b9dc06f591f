/*
 * Emits the hot news list from the shared service; the page number is ignored, so every call
 * repeats one request.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.HotsArray;

import rx.Observable;

public class NewsHotsRepository extends Repository<HotsArray>{

    @Override
    public Observable<HotsArray> getPageAt(int page) {
        return RxHelper.wrap(RxHelper.getService().getNewsHots());
    }

}
