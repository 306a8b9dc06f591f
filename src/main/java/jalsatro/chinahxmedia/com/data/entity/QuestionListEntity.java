/*
 * Holds a response with a success flag, a message and a list of ResultBean items, each with qid,
 * date, title, text, a comment count and a PicBean of seven image strings; the object can pass
 * through a Parcel.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionListEntity implements Parcelable{


    public boolean IsSuccess;
    public String Message;
    public List<ResultBean> Result;

    /**
     * Reads the flag byte and then Message, in writeToParcel's order; Result is not parceled and
     * stays null on the rebuilt copy.
     */
    protected QuestionListEntity(Parcel in) {
        IsSuccess = in.readByte() != 0;
        Message = in.readString();
    }

    public static final Creator<QuestionListEntity> CREATOR = new Creator<QuestionListEntity>() {
        @Override
        public QuestionListEntity createFromParcel(Parcel in) {
            return new QuestionListEntity(in);
        }

        @Override
        public QuestionListEntity[] newArray(int size) {
            return new QuestionListEntity[size];
        }
    };

    public static class ResultBean {

        public int qid;
        public String date;
        public PicBean pic;
        public String title;
        public int comment;
        public String text;

        /**
         * The images are seven fixed fields, not a list, so code that walks them has to name each
         * one.
         */
        public static class PicBean {

            public String image1;
            public String image2;
            public String image3;
            public String image4;
            public String image5;
            public String image6;
            public String image7;

        }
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
