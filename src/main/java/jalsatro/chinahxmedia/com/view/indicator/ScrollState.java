/*
 * Integer codes for a pager's scroll state: idle, being dragged, or settling after release.
 */
package jalsatro.chinahxmedia.com.view.indicator;

public interface ScrollState {

    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
