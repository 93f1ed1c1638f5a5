package com.norvetro.gear;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the vehicle's identity, passed to callers through ResultCallback.
 */
public class abup_CarInfo implements Parcelable {
    // 车架号
    public String vin;
    // 车型
    public String model;

    /**
     * For callers that set the fields directly; vin and model stay null until assigned.
     */
    public abup_CarInfo() {

    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: vin, then model.
     */
    protected abup_CarInfo(Parcel in) {
        vin = in.readString();
        model = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the order the Parcel constructor reads; a new field goes into both at the
        // same position.
        dest.writeString(vin);
        dest.writeString(model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<abup_CarInfo> CREATOR = new Creator<abup_CarInfo>() {
        @Override
        public abup_CarInfo createFromParcel(Parcel in) {
            return new abup_CarInfo(in);
        }

        @Override
        public abup_CarInfo[] newArray(int size) {
            return new abup_CarInfo[size];
        }
    };

    @Override
    public String toString() {
        return "abup_CarInfo{" +
                "vin='" + vin + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
