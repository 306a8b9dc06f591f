/*
 * Carries one user's account, profile and login data as private fields with accessors, and can be
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel move
 * the fields in one fixed shared order, and CREATOR uses that order to rebuild instances. update
 * copies another instance's values into this one in place, so existing references see the new
 * data. Fields start null or zero, except TypeID, which starts at -1.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserEntity implements Parcelable {

    /**
     * These are filled through the setters, through update or through the Parcel constructor. No
     * accessor checks for null, so any of these strings may be null.
     */
    private String UserID;
    private String UserIdentity;
    private String NikeName;
    private String RealName;
    private String Mobile;

    private String Email;
    private String CommonID;
    private String Telephone;
    private String CardID;
    private String Pwd;
    private String TCPwd;
    private String AccessToken;
    private String DeviceName;
    private String MobileVersion;
    private String IMEI;
    private String Code;
    private String ValidateCode;
    private String Head;
    private String GradeID;
    /**
     * Starts at -1 rather than 0 on the no-argument constructor. Both update and the Parcel
     * constructor overwrite it, so -1 only survives on instances that were never filled.
     */
    private int TypeID = -1;
    private int Score;

    private String LastLoginIP;
    private int LoginCount;
    private String AddTime;
    private String LastLoginTime;
    private String remark;
    /**
     * Its accessors are named getIsfirst and setIsfirst, with a lower-case f, and callers must use
     * those exact names.
     */
    private int isFirst;

    /**
     * These seven fields travel in the Parcel right after UserIdentity, not in declaration order.
     */
    private String IsWx;
    private String IsMobile;
    private String Birthday;
    private String Sex;
    private int Complete;
    private int Occupation;
    private int Industry;

    /**
     * Leaves every field at its default, with TypeID at -1, for callers to fill through the
     * setters or update.
     */
    public UserEntity() {}

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so adding, removing or reordering a value on one side only shifts every later value into the
     * wrong field or breaks the read.
     */
    protected UserEntity(Parcel in) {
        UserID = in.readString();
        UserIdentity = in.readString();
        IsWx = in.readString();
        IsMobile = in.readString();
        Birthday = in.readString();
        Sex = in.readString();
        // Complete, Occupation and Industry are ints, so they need readInt here to match writeInt
        // on the writing side.
        Complete = in.readInt();
        Occupation = in.readInt();
        Industry = in.readInt();
        NikeName = in.readString();
        RealName = in.readString();
        Mobile = in.readString();
        Email = in.readString();
        CommonID = in.readString();
        Telephone = in.readString();
        CardID = in.readString();
        Pwd = in.readString();
        TCPwd = in.readString();
        AccessToken = in.readString();
        DeviceName = in.readString();
        MobileVersion = in.readString();
        IMEI = in.readString();
        Code = in.readString();
        ValidateCode = in.readString();
        Head = in.readString();
        GradeID = in.readString();
        TypeID = in.readInt();
        Score = in.readInt();
        LastLoginIP = in.readString();
        LoginCount = in.readInt();
        // isFirst sits between LoginCount and AddTime in the stream, not at its declared position.
        isFirst = in.readInt();
        AddTime = in.readString();
        LastLoginTime = in.readString();
        // remark is the last value in the stream.
        remark = in.readString();
    }

    /**
     * Copies values from user into this instance, so holders of this object see the new data
     * without swapping references. A null argument changes nothing. Every field except remark is
     * overwritten, nulls included, so empty fields in user clear the matching fields here, while
     * remark keeps this instance's value.
     */
    public void update(UserEntity user) {
        if (user != null) {
            this.UserID = user.getUserID();
            this.UserIdentity = user.getUserIdentity();
            this.IsWx = user.getIsWx();
            this.IsMobile = user.getIsMobile();
            this.Birthday = user.getBirthday();
            this.Sex = user.getSex();
            this.Complete = user.getComplete();
            this.Occupation = user.getOccupation();
            this.Industry = user.getIndustry();
            this.NikeName = user.getNikeName();
            this.RealName = user.getRealName();
            this.Mobile = user.getMobile();
            this.Email = user.getEmail();
            this.CommonID = user.getCommonID();
            this.Telephone = user.getTelephone();
            this.CardID = user.getCardID();
            this.Pwd = user.getPwd();
            this.TCPwd = user.getTCPwd();
            this.AccessToken = user.getAccessToken();
            this.DeviceName = user.getDeviceName();
            this.MobileVersion = user.getMobileVersion();
            this.IMEI = user.getIMEI();
            this.Code = user.getCode();
            this.ValidateCode = user.getValidateCode();
            this.Head = user.getHead();
            this.GradeID = user.getGradeID();
            // TypeID is copied even when user still holds the -1 default.
            this.TypeID = user.getTypeID();
            this.Score = user.getScore();
            this.LastLoginIP = user.getLastLoginIP();
            this.LoginCount = user.getLoginCount();
            this.isFirst = user.getIsfirst();
            this.AddTime = user.getAddTime();
            this.LastLoginTime = user.getLastLoginTime();

        }
    }

    public int getIsfirst() {
        return isFirst;
    }

    public void setIsfirst(int isfirst) {
        this.isFirst = isfirst;
    }

    public String getIsWx() {
        return IsWx;
    }

    public void setIsWx(String isWx) {
        IsWx = isWx;
    }

    public String getIsMobile() {
        return IsMobile;
    }

    public void setIsMobile(String isMobile) {
        IsMobile = isMobile;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public int getComplete() {
        return Complete;
    }

    public void setComplete(int complete) {
        Complete = complete;
    }

    public int getOccupation() {
        return Occupation;
    }

    public void setOccupation(int occupation) {
        Occupation = occupation;
    }

    public int getIndustry() {
        return Industry;
    }

    public void setIndustry(int industry) {
        Industry = industry;
    }

    public void setTCPwd(String TCPwd) {
        this.TCPwd = TCPwd;
    }

    /**
     * The getters return the stored values as they are, so a String result may be null.
     */
    public String getUserID() {
        return UserID;
    }

    public String getUserIdentity() {
        return UserIdentity;
    }

    public String getNikeName() {
        return NikeName;
    }

    public String getRealName() {
        return RealName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public String getCommonID() {
        return CommonID;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getCardID() {
        return CardID;
    }

    public String getPwd() {
        return Pwd;
    }

    public String getTCPwd() {
        return TCPwd;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getMobileVersion() {
        return MobileVersion;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getCode() {
        return Code;
    }

    public String getValidateCode() {
        return ValidateCode;
    }

    public String getHead() {
        return Head;
    }

    public String getGradeID() {
        return GradeID;
    }

    public int getTypeID() {
        return TypeID;
    }

    public int getScore() {
        return Score;
    }

    public String getLastLoginIP() {
        return LastLoginIP;
    }

    public int getLoginCount() {
        return LoginCount;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The setters store values without checks, so null and empty strings are kept as given.
     */
    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setUserIdentity(String userIdentity) {
        this.UserIdentity = userIdentity;
    }

    public void setNikeName(String nikeName) {
        this.NikeName = nikeName;
    }

    public void setRealName(String realName) {
        this.RealName = realName;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public void setCommonID(String commonID) {
        this.CommonID = commonID;
    }

    public void setTelephone(String telephone) {
        this.Telephone = telephone;
    }

    public void setCardID(String cardID) {
        this.CardID = cardID;
    }

    public void setPwd(String pwd) {
        this.Pwd = pwd;
    }

    public void setAccessToken(String accessToken) {
        this.AccessToken = accessToken;
    }

    public void setDeviceName(String deviceName) {
        this.DeviceName = deviceName;
    }

    public void setMobileVersion(String mobileVersion) {
        this.MobileVersion = mobileVersion;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setValidateCode(String validateCode) {
        this.ValidateCode = validateCode;
    }

    public void setHead(String head) {
        this.Head = head;
    }

    public void setGradeID(String gradeID) {
        this.GradeID = gradeID;
    }

    public void setTypeID(int typeID) {
        this.TypeID = typeID;
    }

    public void setScore(int score) {
        this.Score = score;
    }

    public void setLastLoginIP(String lastLoginIP) {
        this.LastLoginIP = lastLoginIP;
    }

    public void setLoginCount(int loginCount) {
        this.LoginCount = loginCount;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.LastLoginTime = lastLoginTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns 0 because every value written is a plain String or int and none is a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserID);
        dest.writeString(UserIdentity);
        dest.writeString(IsWx);
        dest.writeString(IsMobile);
        dest.writeString(Birthday);
        dest.writeString(Sex);
        dest.writeInt(Complete);
        dest.writeInt(Occupation);
        dest.writeInt(Industry);
        dest.writeString(NikeName);
        dest.writeString(RealName);
        dest.writeString(Mobile);
        dest.writeString(Email);
        dest.writeString(CommonID);
        dest.writeString(Telephone);
        dest.writeString(CardID);
        dest.writeString(Pwd);
        dest.writeString(TCPwd);
        dest.writeString(AccessToken);
        dest.writeString(DeviceName);
        dest.writeString(MobileVersion);
        dest.writeString(IMEI);
        dest.writeString(Code);
        dest.writeString(ValidateCode);
        dest.writeString(Head);
        dest.writeString(GradeID);
        dest.writeInt(TypeID);
        dest.writeInt(Score);
        dest.writeString(LastLoginIP);
        dest.writeInt(LoginCount);
        dest.writeInt(isFirst);
        dest.writeString(AddTime);
        dest.writeString(LastLoginTime);
        dest.writeString(remark);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };


}
