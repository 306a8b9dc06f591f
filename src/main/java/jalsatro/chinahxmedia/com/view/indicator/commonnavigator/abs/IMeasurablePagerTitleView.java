/*
 * Title view that also reports the edges of its content, not only its own bounds.
 */
package jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
