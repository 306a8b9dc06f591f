/*
 * Describes one currency entry that the litesuits ORM stores in the "currency" table and that
 * passes between Android components as a Parcelable. Only the two flags have setters; the other
 * fields are read through getters. The Parcel constructor and writeToParcel move all nine fields
 * in one fixed order.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("currency")
public class Currency implements Parcelable {

    private String descurl;
    private String chatid;
    /**
     * BY_MYSELF means the ORM does not generate this key, so id must already hold its value when
     * the object is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long id;

    private String name;
    private String st;
    private String Short;
    private String img;
    private boolean isHistory;
    private boolean isAdded;

    /**
     * The read order matches writeToParcel, not the declaration order: id, name, st, Short, img,
     * descurl, chatid, then isHistory and isAdded as bytes.
     */
    protected Currency(Parcel in) {
        id = in.readLong();
        name = in.readString();
        st = in.readString();
        Short = in.readString();
        img = in.readString();
        descurl = in.readString();
        chatid = in.readString();
        isHistory = in.readByte() != 0;
        isAdded = in.readByte() != 0;
    }

    /**
     * Creates an instance without a Parcel, leaving id at 0, every string null and both flags
     * false.
     */
    public Currency() {
    }

    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    public boolean isAdded() {
        return isAdded;
    }

    public void setIsAdded(boolean added) {
        isAdded = added;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public String getImg() {
        return img;
    }

    public String getShort() {
        return Short;
    }


    public String getSt() {
        return st;
    }

    /**
     * Boxes the primitive id into a Long, so the result is never null; it returns 0 when id was
     * never set.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescurl() {
        return descurl;
    }

    public String getChatid() {
        return chatid;
    }

    @Override
    public String toString() {
        return "Currency{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", st='" + st + '\'' +
                ", Short='" + Short + '\'' +
                ", img='" + img + '\'' +
                ", isHistory=" + isHistory +
                ", isAdded=" + isAdded +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(st);
        dest.writeString(Short);
        dest.writeString(img);
        dest.writeString(descurl);
        dest.writeString(chatid);
        dest.writeByte((byte) (isHistory ? 1 : 0));
        dest.writeByte((byte) (isAdded ? 1 : 0));
    }
}
