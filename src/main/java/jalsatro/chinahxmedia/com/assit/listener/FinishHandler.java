/*
 * Single-method callback, handlerSelf, that implementers supply and callers invoke without
 * arguments.
 */
package jalsatro.chinahxmedia.com.assit.listener;

public interface FinishHandler {
	public void handlerSelf();
}
