/*
 * Models one content item with ids, class info, links, texts, picture URLs, date and time strings
 * and counters, keyed by newsid. The litesuits ORM stores it in the "collection" table, and it
 * passes between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * list the same fields in the same order. clone() duplicates an item without going through a
 * Parcel.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("collection")
public class Hybridity implements Parcelable, Cloneable {

    /**
     * The application assigns this key rather than the ORM, so newsid must be set, for example
     * through setNewsid, before the item is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long newsid;
    private String clsid;
    private String classname;
    private String url;
    private String videourl;
    private String title;
    private String subtitle;
    private String con;
    private String fromweb;
    private String[] pic;
    private String relation;
    private String keyword;
    private String date;
    private String time;
    private String chatid;
    private String isb;
    private boolean isCourse;
    private int look;
    private int share;
    private int pingluncount;
    @Expose
    @Ignore
    private boolean kankong;

    public boolean isdown() {
        return isdown;
    }

    public void setIsdown(boolean isdown) {
        this.isdown = isdown;
    }

    private boolean isdown;

    /**
     * Creates an empty item with newsid 0, all strings and pic null and all counters 0, to be
     * filled in through setters.
     */
    public Hybridity() {
    }

    /**
     * Reads newsid, then fourteen strings with the pic array between fromweb and relation, then
     * look, share, pingluncount, and the isCourse and kankong bytes; this order must stay
     * identical to writeToParcel.
     */
    protected Hybridity(Parcel in) {
        newsid = in.readLong();
        clsid = in.readString();
        classname = in.readString();
        url = in.readString();
        videourl = in.readString();
        title = in.readString();
        subtitle = in.readString();
        con = in.readString();
        fromweb = in.readString();
        // createStringArray pairs with writeStringArray, and a null pic written on one side comes
        // back as null on the other.
        pic = in.createStringArray();
        relation = in.readString();
        keyword = in.readString();
        date = in.readString();
        time = in.readString();
        chatid = in.readString();
        isb = in.readString();
        look = in.readInt();
        share = in.readInt();
        pingluncount = in.readInt();
        isCourse = in.readByte() != 0;
        kankong = in.readByte() != 0;
    }

    public static final Creator<Hybridity> CREATOR = new Creator<Hybridity>() {
        @Override
        public Hybridity createFromParcel(Parcel in) {
            return new Hybridity(in);
        }

        @Override
        public Hybridity[] newArray(int size) {
            return new Hybridity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(newsid);
        dest.writeString(clsid);
        dest.writeString(classname);
        dest.writeString(url);
        dest.writeString(videourl);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(con);
        dest.writeString(fromweb);
        dest.writeStringArray(pic);
        dest.writeString(relation);
        dest.writeString(keyword);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(chatid);
        dest.writeString(isb);
        dest.writeInt(look);
        dest.writeInt(share);
        dest.writeInt(pingluncount);
        dest.writeByte((byte) (isCourse ? 1 : 0));
        dest.writeByte((byte) (kankong ? 1 : 0));
    }

    public void setNewsid(long newsid) {
        this.newsid = newsid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * setCourse and setIsCourse both write the same isCourse field, so either one may be used.
     */
    public void setCourse(boolean course) {
        isCourse = course;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String[] pic) {
        this.pic = pic;
    }

    public String getClsid() {
        return clsid;
    }

    public String getClassname() {
        return classname;
    }

    public long getNewsid() {
        return newsid;
    }

    public String getUrl() {
        return url;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCon() {
        return con;
    }

    public String[] getPic() {
        return pic;
    }

    public String getRelation() {
        return relation;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getChatid() {
        return chatid;
    }

    public String getIsb() {
        return isb;
    }

    public int getLook() {
        return look;
    }

    public int getShare() {
        return share;
    }

    public String getFromweb() {
        return fromweb;
    }

    public int getPingluncount() {
        return pingluncount;
    }

    public boolean isCourse() {
        return isCourse;
    }

    public void setIsCourse(boolean course) {
        isCourse = course;
    }

    /**
     * Returns true only when isb equals the literal string "是"; a null or any other value of isb
     * gives false, since TextUtils.equals accepts null.
     */
    public boolean isLive() {
        return TextUtils.equals(isb,"是");
    }
    public boolean isKankong() {
        return kankong;
    }

    public void setKankong(boolean kankong) {
        this.kankong = kankong;
    }

    /**
     * Because the class implements Cloneable, super.clone does not throw here, so the method does
     * not return null in practice. The copy is shallow: both copies share the pic array, so
     * changing an element through one shows in the other, while setPic on one replaces only that
     * copy's reference.
     */
    @Override
    public Hybridity clone() {
        Hybridity info = null;
        try {
            info = (Hybridity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return info;
    }

}
