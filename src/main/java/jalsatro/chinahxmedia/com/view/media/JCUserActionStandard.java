/*
 * Adds two user action codes, 101 and 102, to those of JCUserAction: a tap on the start thumbnail
 * and a tap on blank space.
 */
package jalsatro.chinahxmedia.com.view.media;

public interface JCUserActionStandard extends JCUserAction{
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
}
