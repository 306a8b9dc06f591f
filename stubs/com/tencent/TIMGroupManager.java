/* Stand-in for the Tencent IM SDK (not served by any registry): groups and their members, kept in this process;
 * a group comes into being when someone first joins it. */
package com.tencent;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, Set<String>> mGroups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public synchronized void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            TIMManager.error(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(groupId)) {
            TIMManager.error(cb, TIMManager.ERR_INVALID_PARAM, "group id empty");
        } else {
            Set<String> members = mGroups.get(groupId);
            // An unknown group id creates the group here, and joining is granted at once; the
            // Tencent service rejects a group that does not exist.
            if (members == null) mGroups.put(groupId, members = new LinkedHashSet<>());
            members.add(user);
            TIMManager.success(cb);
        }
    }

    public synchronized void quitGroup(String groupId, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            TIMManager.error(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (!isMember(groupId, user)) {
            TIMManager.error(cb, TIMManager.ERR_NOT_MEMBER, "not a member of group " + groupId);
        } else {
            mGroups.get(groupId).remove(user);
            TIMManager.success(cb);
        }
    }

    public synchronized void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            TIMManager.error(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        Set<String> members = mGroups.get(groupId);
        if (members != null) for (String m : members) list.add(new TIMGroupMemberInfo(m));
        TIMManager.success(cb, list);
    }

    synchronized boolean isMember(String groupId, String user) {
        Set<String> members = mGroups.get(groupId);
        return members != null && members.contains(user);
    }
}
