/*
 * Keeps a process-wide record of the IM user id and wraps two TIMFriendshipManager calls. Each
 * call reports back to an optional listener as a (code, message) pair. A code of 0 with an empty
 * message means success; SDK errors are passed on unchanged.
 */
package jalsatro.chinahxmedia.com.assit.tclogic;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

/**
 * The logged-in user's IM profile: its id and the nickname others see in the chat rooms.
 */
public class TCUserInfoMgr {

    /**
     * Made lazily by the synchronized getInstance, so two threads asking at once still share one
     * object.
     */
    private static TCUserInfoMgr sInstance;
    private String mUserId;

    public static synchronized TCUserInfoMgr getInstance() {
        if (sInstance == null) sInstance = new TCUserInfoMgr();
        return sInstance;
    }

    /** Takes the user id and reads the profile back; the listener (may be null) gets OnQueryUserInfo. */
    public void setUserId(String userId, final ITCUserInfoMgrListener listener) {
        // The id is stored before the query starts and is kept even if the query then fails.
        mUserId = userId;
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                if (listener != null) listener.OnQueryUserInfo(code, desc);
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                // The returned profile is not stored; the listener only learns that the read
                // worked.
                if (listener != null) listener.OnQueryUserInfo(0, "");
            }
        });
    }

    /** Sets the nickname; the listener (may be null) gets OnSetUserInfo. */
    public void setUserNickName(final String nickName, final ITCUserInfoMgrListener listener) {
        // The nickname goes to the SDK as given, with no check here for null or empty text.
        TIMFriendshipManager.getInstance().setNickName(nickName, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (listener != null) listener.OnSetUserInfo(code, desc);
            }

            @Override
            public void onSuccess() {
                if (listener != null) listener.OnSetUserInfo(0, "");
            }
        });
    }
}
