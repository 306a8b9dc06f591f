/*
 * Supplies a common navigator's tab strip with one clip-style title per currency subject and a
 * filled wrap indicator. Titles are read from the held CurrencySubjectArray. updateTabs swaps that
 * array and then calls notifyDataSetChanged so the navigator rebuilds its tabs. Tapping a title
 * moves the linked ViewPager to that tab. The pager is held through a WeakReference so this
 * adapter does not keep it reachable on its own.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerTitleView;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.indicators.WrapPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.titles.ClipPagerTitleView;

import com.cynovia.utils.DisplayUtils;

import java.lang.ref.WeakReference;

public class CurrencyNavigatorAdapter extends CommonNavigatorAdapter {

	/**
	 * Null until updateTabs or the two-argument constructor sets it. getCount then reports zero,
	 * so no titles are requested.
	 */
	CurrencySubjectArray currencies;
	final WeakReference<ViewPager> viewpager;

	public CurrencyNavigatorAdapter(ViewPager viewpager) {
		this.viewpager = new WeakReference<>(viewpager);
	}

	public CurrencyNavigatorAdapter(ViewPager viewpager, CurrencySubjectArray currencies) {
		this(viewpager);
		this.currencies = currencies;
	}

	public void updateTabs(CurrencySubjectArray currencies) {
		this.currencies = currencies;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return currencies == null ? 0 : currencies.size();
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int index) {
		ClipPagerTitleView titleView = new ClipPagerTitleView(context);
		titleView.setText(currencies.get(index).getName());
		titleView.setTextColor(ContextCompat.getColor(context, R.color.colorBlueLight));
		titleView.setClipColor(Color.WHITE);
		// The 15sp size is converted to pixels for the current screen's density.
		titleView.setTextSize(DisplayUtils.sp2px(context, 15));
		titleView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Switches only when the tapped tab is not already current, and jumps without a
				// smooth-scroll animation (false).
				if (viewpager.get().getCurrentItem() != index) {
					viewpager.get().setCurrentItem(index, false);
				}
			}
		});
		return titleView;
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		WrapPagerIndicator indicator = new WrapPagerIndicator(context);
		indicator.setFillColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
		// The 5dp padding is converted to pixels for the current density before it is handed to
		// the indicator.
		indicator.setVerticalPadding((int) DisplayUtils.dp2px(context, 5));
		return indicator;
	}

}
