/*
 * Holds a success flag, a message and a result string as public fields, and can pass through an
 * Android Parcel. The only constructor is protected and takes a Parcel.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EditRespEntity implements Parcelable {

    public boolean IsSuccess;
    public String Message;
    public String Result;

    /**
     * Reads in the same order that writeToParcel writes: IsSuccess as one byte, where any non-zero
     * value means true, then Message, then Result.
     */
    protected EditRespEntity(Parcel in) {
        IsSuccess = in.readByte() != 0;
        Message = in.readString();
        Result = in.readString();
    }

    public static final Creator<EditRespEntity> CREATOR = new Creator<EditRespEntity>() {
        @Override
        public EditRespEntity createFromParcel(Parcel in) {
            return new EditRespEntity(in);
        }

        @Override
        public EditRespEntity[] newArray(int size) {
            return new EditRespEntity[size];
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
