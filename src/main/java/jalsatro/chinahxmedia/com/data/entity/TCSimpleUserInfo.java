/*
 * Bundles a user's id, nickname and head picture string in public fields that the constructor sets
 * and anyone can change later.
 */
package jalsatro.chinahxmedia.com.data.entity;

public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
    public String headpic;

    public TCSimpleUserInfo(String userid, String nickname, String headpic) {
        this.userid = userid;
        this.nickname = nickname;
        this.headpic = headpic;
    }
}
