/*
 * Defines a list type whose Ordinary items are Parcelable records of twelve String fields, so they
 * can be passed between Android components. The Parcel constructor and writeToParcel handle the
 * fields in one fixed order, getters and setters expose most of them, and isLive turns the IsB
 * string into a boolean.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;


public class OrdinaryArray extends ArrayList<OrdinaryArray.Ordinary> {

    public static class Ordinary implements Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them; since every field is a
         * String, a mismatch would not fail but would put values into the wrong fields, for
         * example swapping the first two reads would make getID return the Pic string.
         */
        protected Ordinary(Parcel in) {
            ID = in.readString();
            Pic = in.readString();
            URL = in.readString();
            Caption = in.readString();
            ChatID = in.readString();
            Description = in.readString();
            Vedio = in.readString();
            VedioURL = in.readString();
            LowVedioURL = in.readString();
            time = in.readString();
            con = in.readString();
            IsB = in.readString();
        }

        /**
         * Leaves every field null; ID, time, con and IsB have no setters, so on this path they
         * keep that null.
         */
        public Ordinary() {

        }

        /**
         * Required by Parcelable: rebuilds an Ordinary through the Parcel constructor and
         * allocates typed arrays of the requested size.
         */
        public static final Creator<Ordinary> CREATOR = new Creator<Ordinary>() {
            @Override
            public Ordinary createFromParcel(Parcel in) {
                return new Ordinary(in);
            }

            @Override
            public Ordinary[] newArray(int size) {
                return new Ordinary[size];
            }
        };

        public String getID() {
            return ID;
        }

        public String getPic() {
            return Pic;
        }

        public String getURL() {
            return URL;
        }

        public String getCaption() {
            return Caption;
        }

        /**
         * The room id accessors read and write the ChatID field.
         */
        public String getRoomId() {
            return ChatID;
        }


        public void setRoomId(String ChatID) {
            this.ChatID = ChatID;
        }

        public String getDescription() {
            return Description;
        }


        private String ID;
        private String Pic;
        private String URL;
        private String Caption;
        private String ChatID;
        private String Description;
        private String Vedio;
        private String VedioURL;
        private String LowVedioURL;
        private String time;
        private String con;
        private String IsB;

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public void setCaption(String Caption) {
            this.Caption = Caption;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setVedio(String Vedio) {
            this.Vedio = Vedio;
        }

        public void setVedioURL(String VedioURL) {
            this.VedioURL = VedioURL;
        }

        public void setLowVedioURL(String LowVedioURL) {
            this.LowVedioURL = LowVedioURL;
        }

        public String getVedio() {
            return Vedio;
        }

        public String getVedioURL() {
            return VedioURL;
        }

        public String getLowVedioURL() {
            return LowVedioURL;
        }

        public String getTime() {
            return time;
        }

        public String getCon() {
            return con;
        }

        /**
         * Returns the raw IsB string, while isLive turns the same field into a boolean.
         */
        public String isB() {
            return IsB;
        }

        /**
         * TextUtils.equals accepts null, so a null IsB gives false; only an exact match with the
         * literal compared here gives true, with no trimming or case folding.
         */
        public boolean isLive() {
            return TextUtils.equals(IsB, "是");

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(Pic);
            dest.writeString(URL);
            dest.writeString(Caption);
            dest.writeString(ChatID);
            dest.writeString(Description);
            dest.writeString(Vedio);
            dest.writeString(VedioURL);
            dest.writeString(LowVedioURL);
            dest.writeString(time);
            dest.writeString(con);
            dest.writeString(IsB);

        }
    }
}
