/*
 * Loads a page of news for the "news_class_id" param with no keyword. When the entity reports not
 * ok, its list is replaced by a single placeholder item and the optional empty listener is told,
 * so subscribers still get an entity holding one item.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.listener.OnEmptyListener;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;

import java.util.ArrayList;

import rx.Observable;

public class PointRepository extends Repository<NewsEntity> {

    private OnEmptyListener mEmptyListener;

    @Override
    public Observable<NewsEntity> getPageAt(int page) {
        return RxHelper.wrap(RxHelper.getService().getNews(
                page,
                10,
                param.get("news_class_id"),
                null
        ), true)
                .map(newsEntity -> {
                    if (!newsEntity.ok()) {
                        ArrayList<Hybridity> hybridities = new ArrayList<>();
                        //占位
                        Hybridity empty = new Hybridity();
                        // The newsid of -1 is what sets this placeholder apart from items sent by
                        // the server.
                        empty.setNewsid(-1);
                        hybridities.add(empty);
                        newsEntity.setList(hybridities);
                        // Fires once for each page that is not ok, inside map and before that
                        // entity is emitted.
                        if (mEmptyListener != null) {
                            mEmptyListener.onEmpty();
                        }
                    }
                    return newsEntity;
                });
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        this.mEmptyListener = listener;
    }

}
