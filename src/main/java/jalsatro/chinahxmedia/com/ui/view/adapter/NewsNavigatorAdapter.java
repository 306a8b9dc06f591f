/*
 * Supplies the tab titles and the selection indicator for a pager tab strip, one title per subject
 * in a NewsSubjectArray. updateTabs swaps in the subjects and notifies the navigator, and getCount
 * and getTitleView then read from them. Tapping a title moves the held ViewPager to that index.
 * Until updateTabs is called, the count is zero.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerTitleView;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.indicators.WrapPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.titles.ClipPagerTitleView;

import com.cynovia.utils.DisplayUtils;

import java.lang.ref.WeakReference;

public class NewsNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Held weakly so this adapter does not keep the ViewPager, and the views behind it, from being
     * collected.
     */
    final WeakReference<ViewPager> viewpager;
    NewsSubjectArray subjects;

    public NewsNavigatorAdapter(ViewPager viewpager) {
        this.viewpager = new WeakReference<>(viewpager);
    }

    public void updateTabs(NewsSubjectArray subjects) {
        this.subjects = subjects;
        // Tells the navigator to rebuild its titles and indicator from the new subjects.
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return subjects == null || subjects.isEmpty();
    }

    @Override
    public int getCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
        // The index is within getCount, which only exceeds zero when subjects is non-null.
        simplePagerTitleView.setText(subjects.get(index).getName());
        simplePagerTitleView.setTextColor(ContextCompat.getColor(context, R.color.colorBlueLight));
        simplePagerTitleView.setClipColor(Color.WHITE);
        // 15 sp is converted to pixels before being passed on.
        simplePagerTitleView.setTextSize(DisplayUtils.sp2px(context, 15));
        // The captured index makes each title select its own page.
        simplePagerTitleView.setOnClickListener((view) -> viewpager.get().setCurrentItem(index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        WrapPagerIndicator indicator = new WrapPagerIndicator(context);
        indicator.setFillColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        // 5 dp is converted to pixels and truncated to int.
        indicator.setVerticalPadding((int) DisplayUtils.dp2px(context, 5));
        return indicator;
    }
}
