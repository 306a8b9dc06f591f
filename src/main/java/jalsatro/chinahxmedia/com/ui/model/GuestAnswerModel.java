package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.ui.contract.GuestAnswerContract;

/**
 * Implements GuestAnswerContract.Model without declaring any fields or methods of its own.
 */
public class GuestAnswerModel implements GuestAnswerContract.Model {
}
