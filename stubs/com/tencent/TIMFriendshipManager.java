/* Stand-in for the Tencent IM SDK (not served by any registry): users' profiles, kept in this process. */
package com.tencent;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> mProfiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            TIMManager.error(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            profile(user).nickName = nickName == null ? "" : nickName;
            TIMManager.success(cb);
        }
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) TIMManager.error(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        else TIMManager.success(cb, profile(user));
    }

    synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile p = mProfiles.get(identifier);
        if (p == null) mProfiles.put(identifier, p = new TIMUserProfile(identifier));
        return p;
    }
}
