/*
 * Declares one back-press hook that returns a boolean result to its caller.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

public interface BackHandledInterface {
    boolean onBackPressed();
}
