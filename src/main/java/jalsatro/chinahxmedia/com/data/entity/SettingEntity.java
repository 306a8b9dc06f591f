/*
 * Holds four settings, a warning flag, an update speed, an exchange flag and an exchange ratio,
 * with getters and setters and Parcel support so the settings can pass between Android components.
 */
package jalsatro.chinahxmedia.com.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingEntity implements Parcelable {

    private boolean isWarning;
    /**
     * The setter stores any int as given; no unit or range is checked in this class.
     */
    private int updateSpeed;
    private boolean isExchange;
    private double exchangeRatio;

    /**
     * Fields start at Java defaults: both flags false, speed 0 and ratio 0.0.
     */
    public SettingEntity() {
    }

    /**
     * Reads byte, int, byte, double in the order writeToParcel writes them. Booleans travel as a
     * byte: true is written as 1 and reads back as true because the byte is nonzero.
     */
    protected SettingEntity(Parcel in) {
        isWarning = in.readByte() != 0;
        updateSpeed = in.readInt();
        isExchange = in.readByte() != 0;
        exchangeRatio = in.readDouble();
    }

    public boolean isWarning() {
        return isWarning;
    }

    public void setWarning(boolean warning) {
        isWarning = warning;
    }

    public int getUpdateSpeed() {
        return updateSpeed;
    }

    public void setUpdateSpeed(int updateSpeed) {
        this.updateSpeed = updateSpeed;
    }

    public boolean isExchange() {
        return isExchange;
    }

    public void setExchange(boolean exchange) {
        isExchange = exchange;
    }

    public double getExchangeRatio() {
        return exchangeRatio;
    }

    public void setExchangeRatio(double exchangeRatio) {
        this.exchangeRatio = exchangeRatio;
    }

    public static final Creator<SettingEntity> CREATOR = new Creator<SettingEntity>() {
        @Override
        public SettingEntity createFromParcel(Parcel in) {
            return new SettingEntity(in);
        }

        @Override
        public SettingEntity[] newArray(int size) {
            return new SettingEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isWarning ? 1 : 0));
        dest.writeInt(updateSpeed);
        dest.writeByte((byte) (isExchange ? 1 : 0));
        dest.writeDouble(exchangeRatio);
    }
}
