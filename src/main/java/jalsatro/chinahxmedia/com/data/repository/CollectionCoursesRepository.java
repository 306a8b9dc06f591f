/*
 * Lists the locally stored collection entries that count as courses, reading them through
 * DbManager and ignoring the page number.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import java.util.ArrayList;

import rx.Observable;

public class CollectionCoursesRepository extends Repository<ArrayList<Hybridity>> {

    @Override
    public Observable<ArrayList<Hybridity>> getPageAt(int page) {
        // queryCollections runs when getPageAt is called, not on subscribe, because
        // Observable.just receives a value that is already computed. map then keeps an entry only
        // when isCourseOfCollection reports its news id as a course.
        return Observable.just(DbManager.getInstance().queryCollections())
                .map(hybridities -> {
                    ArrayList<Hybridity> courses = new ArrayList<>();
                    int size = hybridities.size();
                    for (int i = 0; i < size; i++) {
                        Hybridity hybridity = hybridities.get(i);
                        if (DbManager.getInstance().isCourseOfCollection(hybridity.getNewsid())) {
                            courses.add(hybridity);
                        }
                    }
                    return courses;
                });
    }

}
