/*
 * Holds two int settings and an app version that are given at construction, plus a user id and a
 * sign string that start null and are filled in through their setters.
 */
package jalsatro.chinahxmedia.com.data.entity;

public class CurImInfoEntity {

    private String userId;

    private int sdkAppid;

    private int accountType;

    private String appVer;

    private String sign;

    /**
     * userId and sign are not taken here, so callers must call setUserId and setSign before
     * reading them, or they will read null.
     */
    public CurImInfoEntity(int sdkAppid, int accountType, String appVer){
        this.sdkAppid = sdkAppid;
        this.accountType = accountType;
        this.appVer = appVer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSdkAppid() {
        return sdkAppid;
    }

    public void setSdkAppid(int sdkAppid) {
        this.sdkAppid = sdkAppid;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
