/*
 * Holds a response with a success flag, a message and a list of ResultBean reply records carrying
 * content, nickname, head, device, address, dates, UserId and a GiveCount number. Only the flag
 * and the message go through a Parcel.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionRepliesEntity implements Parcelable {



    public boolean IsSuccess;
    public String Message;
    public List<ResultBean> Result;

    /**
     * Reads in writeToParcel's order: the flag as a byte, where any nonzero value means true, then
     * Message. Result stays null on the rebuilt copy.
     */
    protected QuestionRepliesEntity(Parcel in) {
        IsSuccess = in.readByte() != 0;
        Message = in.readString();
    }

    public static final Creator<QuestionRepliesEntity> CREATOR = new Creator<QuestionRepliesEntity>() {
        @Override
        public QuestionRepliesEntity createFromParcel(Parcel in) {
            return new QuestionRepliesEntity(in);
        }

        @Override
        public QuestionRepliesEntity[] newArray(int size) {
            return new QuestionRepliesEntity[size];
        }
    };

    public static class ResultBean {

        public int GiveCount;
        public String ReplyContent;
        public String DeviceName;
        public String DateStr;
        public String IpAddress;
        public String NickName;
        public String Date;
        public String Head;
        public int UserId;
        public String Sub;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (IsSuccess ? 1 : 0));
        dest.writeString(Message);
    }
}
