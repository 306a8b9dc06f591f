/*
 * Carries chart data for one symbol: a description, a success flag, a market name, a money type, a
 * link, a remark, and a nested Result that holds rows of string arrays plus two text values. Both
 * types implement Parcelable so they can pass through an Android Parcel. Each Parcel constructor
 * reads its fields in exactly the order that its writeToParcel writes them.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChartEntity implements Parcelable {


    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String des;
    private boolean isSuc;
    private String marketName;
    private String moneyType;
    private String symbol;
    private Result datas;

    public static class Result implements Parcelable {

        private ArrayList<String[]> data;
        private String USDCNY;
        private String contractUnit;

        /**
         * Reads USDCNY and then contractUnit, the same order writeToParcel uses; changing one
         * order without the other would swap the two values.
         */
        protected Result(Parcel in) {
            USDCNY = in.readString();
            contractUnit = in.readString();
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public String getUSDCNY() {
            return USDCNY;
        }

        public String getContractUnit() {
            return contractUnit;
        }

        public ArrayList<String[]> getData() {
            return data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(USDCNY);
            dest.writeString(contractUnit);
        }
    }

    /**
     * Creates an instance without a Parcel; every string and datas stay null and isSuc stays false
     * until they are filled.
     */
    public ChartEntity(){
        
    }
    /**
     * Must mirror writeToParcel: des, isSuc as a byte, marketName, moneyType, symbol, url, remark,
     * then the nested Result.
     */
    protected ChartEntity(Parcel in) {
        des = in.readString();
        // A boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isSuc = in.readByte() != 0;
        marketName = in.readString();
        moneyType = in.readString();
        symbol = in.readString();
        url = in.readString();
        remark = in.readString();
        // Uses Result's own class loader so the nested Parcelable type can be resolved; a null
        // datas written by writeParcelable reads back as null.
        datas = in.readParcelable(Result.class.getClassLoader());
    }

    public static final Creator<ChartEntity> CREATOR = new Creator<ChartEntity>() {
        @Override
        public ChartEntity createFromParcel(Parcel in) {
            return new ChartEntity(in);
        }

        @Override
        public ChartEntity[] newArray(int size) {
            return new ChartEntity[size];
        }
    };

    public String getDes() {
        return des;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getSymbol() {
        return symbol;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public Result getDatas() {
        return datas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(des);
        dest.writeByte((byte) (isSuc ? 1 : 0));
        dest.writeString(marketName);
        dest.writeString(moneyType);
        dest.writeString(symbol);
        dest.writeString(url);
        dest.writeString(remark);
        dest.writeParcelable(datas, flags);
    }
}
