/*
 * Holds a response flag, a Message and a String Result, and carries all three through a Parcel.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;


public class ReplyRespEntity implements Parcelable{

    public boolean IsSuccess;

    public String Message;

    public String Result;

    /**
     * Reads the flag as one byte, nonzero meaning true, then Message and Result in the order
     * writeToParcel writes them; swapping the two string reads would not fail but would exchange
     * their values.
     */
    protected ReplyRespEntity(Parcel in) {
        IsSuccess = in.readByte() != 0;
        Message = in.readString();
        Result = in.readString();
    }

    public static final Creator<ReplyRespEntity> CREATOR = new Creator<ReplyRespEntity>() {
        @Override
        public ReplyRespEntity createFromParcel(Parcel in) {
            return new ReplyRespEntity(in);
        }

        @Override
        public ReplyRespEntity[] newArray(int size) {
            return new ReplyRespEntity[size];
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
        dest.writeString(Result);
    }
}
