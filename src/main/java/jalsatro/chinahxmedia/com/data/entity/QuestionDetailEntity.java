/*
 * Holds a response with a success flag, a message and one ResultBean of nickname, date, qid,
 * content, title, isauthor and replycount; it can travel through a Parcel.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionDetailEntity implements Parcelable {


    public boolean IsSuccess;
    public ResultBean Result;
    public String Message;

    /**
     * Reads only IsSuccess and Message, matching writeToParcel, so an instance rebuilt from a
     * Parcel has Result null. The flag is one byte, and any nonzero value reads as true.
     */
    protected QuestionDetailEntity(Parcel in) {
        IsSuccess = in.readByte() != 0;
        Message = in.readString();
    }

    public static final Creator<QuestionDetailEntity> CREATOR = new Creator<QuestionDetailEntity>() {
        @Override
        public QuestionDetailEntity createFromParcel(Parcel in) {
            return new QuestionDetailEntity(in);
        }

        @Override
        public QuestionDetailEntity[] newArray(int size) {
            return new QuestionDetailEntity[size];
        }
    };

    public static class ResultBean {

        public String nickname;
        public String date;
        public int qid;
        public String content;
        public String title;
        public int isauthor;
        public int replycount;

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
