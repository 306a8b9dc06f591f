/*
 * Listener for user-info queries and updates; errorMsg describes a non-zero error.
 */
package jalsatro.chinahxmedia.com.assit.tclogic;

/**
 * Answers of TCUserInfoMgr: error 0 means success.
 */
public interface ITCUserInfoMgrListener {
    void OnQueryUserInfo(int error, String errorMsg);

    void OnSetUserInfo(int error, String errorMsg);
}
