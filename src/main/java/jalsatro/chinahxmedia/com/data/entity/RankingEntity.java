/*
 * Holds a Rate number and a USD list of rows whose fields, the USD price included, are all
 * strings. Only Rate goes through a Parcel, so a rebuilt copy has a null USD list.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RankingEntity implements Parcelable {



    public double Rate;

    public List<USDBean> USD;

    protected RankingEntity(Parcel in) {
        Rate = in.readDouble();
    }

    public static final Creator<RankingEntity> CREATOR = new Creator<RankingEntity>() {
        @Override
        public RankingEntity createFromParcel(Parcel in) {
            return new RankingEntity(in);
        }

        @Override
        public RankingEntity[] newArray(int size) {
            return new RankingEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(Rate);
    }

    /**
     * USDBean is not Parcelable, and every value in it, numeric ones included, is a String that
     * callers must parse before computing.
     */
    public static class USDBean {
        public String Logo;
        public String Name;
        public String MarketCap;
        public String USD;
        public String CirculatingSupply;
        public String Volume24h;
        public String Change24h;
        public String PriceGraph7d;
    }
}
