/*
 * Holds a success flag, a message and a ResultBean with an int id and several string fields as
 * public members, and implements Parcelable.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GuestInfoEntity implements Parcelable {

    public boolean IsSuccess;
    public String Message;
    public ResultBean Result;

    /**
     * Mirrors writeToParcel, which carries only IsSuccess as a byte and then Message, so Result
     * stays null on an instance built from a Parcel.
     */
    protected GuestInfoEntity(Parcel in) {
        IsSuccess = in.readByte() != 0;
        Message = in.readString();
    }

    public static final Creator<GuestInfoEntity> CREATOR = new Creator<GuestInfoEntity>() {
        @Override
        public GuestInfoEntity createFromParcel(Parcel in) {
            return new GuestInfoEntity(in);
        }

        @Override
        public GuestInfoEntity[] newArray(int size) {
            return new GuestInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (IsSuccess ? 1 : 0));
        dest.writeString(Message);
    }

    public static class ResultBean {

        public int LegID;
        public String Title;
        public String Head;
        /**
         * BackGround is typed Object, so it keeps whatever shape its source gives it.
         */
        public Object BackGround;
        public String Name;
        public String Signature;
    }
}
