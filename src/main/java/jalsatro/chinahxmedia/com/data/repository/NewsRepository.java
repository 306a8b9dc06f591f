/*
 * Loads a page of news filtered by the "news_class_id" and "key_word" params, passing 10 with the
 * page number. On page 1 only, a registered listener also receives up to three banner items from
 * the head of the list, while the entity still flows on unchanged.
 */
package jalsatro.chinahxmedia.com.data.repository;

import android.text.TextUtils;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;

import java.util.ArrayList;

import rx.Observable;

public class NewsRepository extends Repository<NewsEntity> {

    /**
     * Set through setOnFetchBannersListener; while it is null, no banners are collected.
     */
    private OnFetchBannersListener mListener;

    @Override
    public Observable<NewsEntity> getPageAt(int page) {
        Observable<NewsEntity> observable = RxHelper.getService().getNews(
                page,
                10,
                param.get("news_class_id"),
                param.get("key_word")
        );
        if (page == 1) {
            return RxHelper.wrap(observable, true)
                    .doOnNext(newsEntity -> {
                        ArrayList<Hybridity> hybridities = newsEntity.getList();
                        // Banners are only built when the first item's keyword is exactly "top";
                        // TextUtils.equals treats a null keyword as no match.
                        if (mListener != null
                                && hybridities != null
                                && !hybridities.isEmpty()
                                && TextUtils.equals(hybridities.get(0).getKeyword(), "top")) {
                            ArrayList<Hybridity> banners = new ArrayList<>();
                            banners.add(hybridities.get(0));
                            // Items 1 and 2 join only if present with a non-empty pic array and
                            // need no "top" keyword: if item 1 has no pictures but item 2 has,
                            // banners are items 0 and 2.
                            if (hybridities.size() > 1 && hybridities.get(1) != null && hybridities.get(1).getPic().length > 0) {
                                banners.add(hybridities.get(1));
                            }
                            if (hybridities.size() > 2 && hybridities.get(2) != null && hybridities.get(2).getPic().length > 0) {
                                banners.add(hybridities.get(2));
                            }
                            mListener.onFetchBanners(banners);
                        }
                    });
        }
        return RxHelper.wrap(observable, true);
    }

    public void setOnFetchBannersListener(OnFetchBannersListener listener) {
        this.mListener = listener;
    }

    public interface OnFetchBannersListener {
        void onFetchBanners(ArrayList<Hybridity> banners);
    }
}
