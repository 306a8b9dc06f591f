/*
 * Implements the user info model contract with no members or behavior of its own.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.ui.contract.UserInfoContract;

public class UserInfoModel implements UserInfoContract.Model {

}
