package jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs;

import jalsatro.chinahxmedia.com.view.indicator.PositionData;

import java.util.List;

/**
 * Draws the selection mark. onPositionDataProvide supplies one PositionData per title, which the
 * scroll callbacks use to position the mark.
 */
public interface IPagerIndicator {

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
