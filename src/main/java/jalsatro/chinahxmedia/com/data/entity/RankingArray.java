/*
 * A list of RankingEntity rows that can pass through a Parcel; each row holds logo, name, market
 * cap, supply, change and graph strings, with Money and Volume24h as doubles.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RankingArray extends ArrayList<RankingArray.RankingEntity> {

    public static class RankingEntity implements Parcelable {

        /**
         * Reads in the same order writeToParcel writes, mixing readString and readDouble; the
         * fourth and sixth reads are doubles, so inserting a String field before them in only one
         * method shifts the stream and garbles every value after it.
         */
        protected RankingEntity(Parcel in) {
            Logo = in.readString();
            Name = in.readString();
            MarketCap = in.readString();
            Money = in.readDouble();
            CirculatingSupply = in.readString();
            Volume24h = in.readDouble();
            Change24h = in.readString();
            PriceGraph7d = in.readString();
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
            dest.writeString(Logo);
            dest.writeString(Name);
            dest.writeString(MarketCap);
            dest.writeDouble(Money);
            dest.writeString(CirculatingSupply);
            dest.writeDouble(Volume24h);
            dest.writeString(Change24h);
            dest.writeString(PriceGraph7d);


        }

        public String Logo;
        public String Name;
        public String MarketCap;
        /**
         * Money and Volume24h are doubles, while MarketCap and Change24h stay strings, so only the
         * first two can be used in arithmetic directly.
         */
        public double Money;
        public String CirculatingSupply;
        public double Volume24h;
        public String Change24h;
        public String PriceGraph7d;

    }
}
