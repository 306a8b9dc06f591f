/*
 * Adds nothing of its own; all behaviour comes from GuestAnswerContract.Presenter.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.ui.contract.GuestAnswerContract;

public class GuestAnswerPresenter extends GuestAnswerContract.Presenter
{
}
