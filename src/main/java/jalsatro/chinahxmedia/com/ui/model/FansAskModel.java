/*
 * Implements FansAskContract.Model without declaring any fields or methods of its own.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.ui.contract.FansAskContract;

public class FansAskModel implements FansAskContract.Model {
}
