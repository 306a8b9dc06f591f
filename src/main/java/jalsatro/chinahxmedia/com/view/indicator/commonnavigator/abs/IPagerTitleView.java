/*
 * Title view callbacks for being selected or deselected, and for leaving or entering, with a
 * percent and a direction, while scrolling between pages.
 */
package jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
