/*
 * Single-method callback, toggleDrawer, taking no arguments and returning nothing.
 */
package jalsatro.chinahxmedia.com.assit.listener;

public interface IDrawerToggle {
	public void toggleDrawer();
}
