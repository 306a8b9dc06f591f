/*
 * Wraps the list of columnists in public fields named as in the payload. Each ResultBean is a
 * Parcelable so it can be sent to another screen as an extra.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Columnists (Legends); each ResultBean travels to ColumnArticlesActivity as a Parcelable.
 */
public class ColumnEntity {

    public boolean IsSuccess;
    public String Message;
    public List<ResultBean> Result;

    public static class ResultBean implements Parcelable {
        public int ID;
        public String Name;
        public String Head;
        public String Signature;

        /**
         * A no-argument constructor, so instances can also be made without a Parcel.
         */
        public ResultBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: ID, Name, Head,
         * Signature. Changing one order without the other mixes the fields up.
         */
        protected ResultBean(Parcel in) {
            ID = in.readInt();
            Name = in.readString();
            Head = in.readString();
            Signature = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ID);
            dest.writeString(Name);
            dest.writeString(Head);
            dest.writeString(Signature);
        }

        @Override
        public int describeContents() {
            // No file descriptors are carried, so 0.
            return 0;
        }

        /**
         * Android uses CREATOR to rebuild the bean when it is read back out of an intent.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
