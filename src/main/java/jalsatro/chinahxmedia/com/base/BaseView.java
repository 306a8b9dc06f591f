/*
 * The least every contract's view offers: showing a text message.
 */
package jalsatro.chinahxmedia.com.base;

/**
 * What every contract's view can do.
 */
public interface BaseView {

    void showMessage(String msg);
}
