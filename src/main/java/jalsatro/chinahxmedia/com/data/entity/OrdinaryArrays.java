/*
 * Defines a list type whose Hybridity items are Parcelable records of twelve String fields. The
 * Parcel constructor and writeToParcel move the fields in one shared order, accessors expose most
 * of them, and isLive derives a boolean from IsB.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;


public class OrdinaryArrays extends ArrayList<OrdinaryArrays.Hybridity> {

    public static class Hybridity implements Parcelable {

        /**
         * Reads in the same order writeToParcel writes; with all twelve fields being strings,
         * reading out of order raises no error and silently shifts values, for example ChatID
         * would land in Caption if those two reads were swapped.
         */
        protected Hybridity(Parcel in) {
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
         * Every field starts null; ID, time, con and IsB have no setters, so an object built here
         * keeps them null.
         */
        public Hybridity() {

        }

        /**
         * Parcelable hook that rebuilds a Hybridity through the Parcel constructor and allocates
         * arrays of the requested size.
         */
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
         * getRoomId and setRoomId work on the ChatID field.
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
         * Gives back IsB unchanged; isLive is the boolean view of the same field.
         */
        public String isB() {
            return IsB;
        }

        /**
         * A null IsB yields false because TextUtils.equals accepts null; true needs an exact,
         * case-sensitive match with the literal here, with nothing trimmed first.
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
