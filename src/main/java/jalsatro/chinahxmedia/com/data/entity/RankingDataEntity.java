/*
 * Groups a list of LunBosBean items and a list of CoinsBean tabs; each tab holds MarketListBean
 * rows with numeric cap, money and volume plus string logo, name, supply, change and graph fields.
 * The outer writeToParcel and Parcel constructor write and read nothing, so a copy rebuilt from a
 * Parcel has both lists null. LunBosBean is the only nested type that carries its own fields
 * through a Parcel.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RankingDataEntity implements Parcelable {



    public static final Creator<RankingDataEntity> CREATOR = new Creator<RankingDataEntity>() {
        @Override
        public RankingDataEntity createFromParcel(Parcel in) {
            return new RankingDataEntity(in);
        }

        @Override
        public RankingDataEntity[] newArray(int size) {
            return new RankingDataEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    public List<LunBosBean> LunBos;

    public List<CoinsBean> Coins;

    public RankingDataEntity(Parcel in) {

    }

    public static class LunBosBean implements Parcelable {
        public int ID;
        public String Pic;
        public String con;
        public String URL;
        public String Vedio;
        public String ChatID;
        public String IsB;
        public String Caption;

        /**
         * Reads ID as an int, then the seven strings, in exactly writeToParcel's order; a change
         * to either method has to be mirrored in the other.
         */
        public LunBosBean(Parcel in) {
            ID = in.readInt();
            Pic = in.readString();
            con = in.readString();
            URL = in.readString();
            Vedio = in.readString();
            ChatID = in.readString();
            IsB = in.readString();
            Caption = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ID);
            dest.writeString(Pic);
            dest.writeString(con);
            dest.writeString(URL);
            dest.writeString(Vedio);
            dest.writeString(ChatID);
            dest.writeString(IsB);
            dest.writeString(Caption);
        }

        public static final Creator<LunBosBean> CREATOR = new Creator<LunBosBean>() {
            @Override
            public LunBosBean createFromParcel(Parcel in) {
                return new LunBosBean(in);
            }

            @Override
            public LunBosBean[] newArray(int size) {
                return new LunBosBean[size];
            }
        };
    }

    /**
     * Neither CoinsBean nor MarketListBean implements Parcelable, so the tab lists cannot be
     * written to a Parcel as they stand.
     */
    public static class CoinsBean {
        public String TabName;

        public List<MarketListBean> MarketList;

        public static class MarketListBean {
            public String Logo;
            public String Name;
            /**
             * MarketCap is a double here, while RankingArray.RankingEntity keeps it as a String.
             */
            public double MarketCap;
            public double Money;
            public String CirculatingSupply;
            public double Volume24h;
            public String Change24h;
            public String PriceGraph7d;

        }
    }
}
