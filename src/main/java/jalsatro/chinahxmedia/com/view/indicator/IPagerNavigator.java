/*
 * Callbacks a pager navigator receives: page scroll and selection events, data-set changes, and
 * attaching to or detaching from the indicator.
 */
package jalsatro.chinahxmedia.com.view.indicator;

public interface IPagerNavigator {

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void notifyDataSetChanged();

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
