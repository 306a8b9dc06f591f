/*
 * Carries four strings between screens as a Parcelable and never changes them after construction.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page to show in SimpleHtmlActivity: its title, address, share picture and summary.
 */
public class Html implements Parcelable {

    private String title;
    private String url;
    private String pic;
    private String con;

    /**
     * Any of the four may be null; Parcel's writeString and readString carry null through
     * unchanged.
     */
    public Html(String title, String url, String pic, String con) {
        this.title = title;
        this.url = url;
        this.pic = pic;
        this.con = con;
    }

    /**
     * Reads in the same order writeToParcel writes: title, url, pic, con. A new field must be
     * added to both in the same place.
     */
    protected Html(Parcel in) {
        title = in.readString();
        url = in.readString();
        pic = in.readString();
        con = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getCon() {
        return con;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(pic);
        dest.writeString(con);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract requires CREATOR to rebuild the object from an intent extra.
     */
    public static final Creator<Html> CREATOR = new Creator<Html>() {
        @Override
        public Html createFromParcel(Parcel in) {
            return new Html(in);
        }

        @Override
        public Html[] newArray(int size) {
            return new Html[size];
        }
    };
}
