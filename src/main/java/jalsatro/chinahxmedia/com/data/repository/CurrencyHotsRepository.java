/*
 * Emits the hot currency labels from the shared service; the page number is not used, so every
 * call makes one request.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.LabelsArray;

import rx.Observable;

public class CurrencyHotsRepository extends Repository<LabelsArray>{


    @Override
    public Observable<LabelsArray> getPageAt(int page) {
        return RxHelper.wrap(RxHelper.getService().getCurrencyHots());
    }

}
