/*
 * A plain holder of one title's outer bounds and its content bounds, filled by CommonNavigator
 * after layout and read by the indicator.
 */
package jalsatro.chinahxmedia.com.view.indicator;

/**
 * Where one title sits in the navigator: its bounds and the bounds of its drawn content, in the
 * navigator's title-row coordinates.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }

    public int contentWidth() {
        return mContentRight - mContentLeft;
    }

    public int horizontalCenter() {
        // Integer halving rounds down: left 10 and right 25 give width 15 and centre 17.
        return mLeft + width() / 2;
    }
}
