/*
 * A read-only profile filled by field name. toString leaves out headimgurl and sex.
 */
package jalsatro.chinahxmedia.com.data.entity;

/**
 * A WeChat user's profile (GetWxUser).
 */
public class WxUserEntity {

    /**
     * openid and unionid are kept as separate strings; nothing here links one to the other.
     */
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * A plain int; this class gives no meaning to its values.
     */
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }

    @Override
    public String toString() {
        return "WxUserEntity{openid='" + openid + "', unionid='" + unionid + "', nickname='" + nickname + "'}";
    }
}
