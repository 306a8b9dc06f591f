/*
 * Lists the locally stored collection entries that are not courses, ignoring the page number. This
 * is the complement of the course list built the same way.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import java.util.ArrayList;

import rx.Observable;

public class CollectionNewsRepository extends Repository<ArrayList<Hybridity>> {

    @Override
    public Observable<ArrayList<Hybridity>> getPageAt(int page) {
        return Observable.just(DbManager.getInstance().queryCollections())
                .map(hybridities -> {
                    ArrayList<Hybridity> news = new ArrayList<>();
                    int size = hybridities.size();
                    for (int i = 0; i < size; i++) {
                        Hybridity hybridity = hybridities.get(i);
                        // The test is the negation of the one in CollectionCoursesRepository, so
                        // with an unchanged database each entry appears in exactly one of the two
                        // lists. queryCollections runs at call time, because Observable.just
                        // receives an already computed value.
                        if (!DbManager.getInstance().isCourseOfCollection(hybridity.getNewsid())) {
                            news.add(hybridity);
                        }
                    }
                    return news;
                });
    }

}
