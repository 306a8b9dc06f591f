/* Stand-in for the Tencent IM SDK (not served by any registry): a user's profile. */
package com.tencent;

public class TIMUserProfile {
    private final String identifier;
    String nickName = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }
}
