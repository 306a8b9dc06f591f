/*
 * Supplies a navigator with its data: how many titles there are, a title view for each index and
 * one shared indicator view. Observers registered here get notifyChanged whenever
 * notifyDataSetChanged is called, so the navigator can rebuild its views.
 */
package jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies CommonNavigator with its titles and its indicator; notifyDataSetChanged rebuilds them.
 */
public abstract class CommonNavigatorAdapter {
    /**
     * Holds the registered observers. As an android.database.Observable, it throws on a null
     * observer and on registering the same observer twice.
     */
    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
