/*
 * Presenter for the user-info contract that adds no behaviour of its own.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.ui.contract.UserInfoContract;

public class UserInfoPresenter extends UserInfoContract.Presenter {

}
