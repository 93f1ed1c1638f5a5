/*
 * Carries a snapshot of seven integer vehicle-state values across processes as a Parcelable.
 * writeToParcel and the Parcel constructor handle the fields in the same order, carSpeed through
 * igniteState, and must stay in step when fields change. getCarStateData fills carSpeed,
 * parkingBrake, gear, engineRate and igniteState, so batteryLevel and key arrive as 0. The public
 * fields also have plain getters and setters. CREATOR lets Android's Parcel code rebuild single
 * objects and arrays.
 */
package com.norvetro.gear;

import android.os.Parcel;
import android.os.Parcelable;

public class abup_CarState implements Parcelable {
    // 车速
    public int carSpeed;
    // 电池电量
    public int batteryLevel;
    // 手刹状态
    public int parkingBrake;
    // 档位
    public int gear;
    // 汽车发动机转速
    public int engineRate;
    // 钥匙状态
    public int key;
    // 点火状态
    public int igniteState;

    /**
     * Arguments follow the field order, which is also the parcel order.
     */
    public abup_CarState(int carSpeed, int batteryLevel, int parkingBrake, int gear, int engineRate, int key, int igniteState) {
        this.carSpeed = carSpeed;
        this.batteryLevel = batteryLevel;
        this.parkingBrake = parkingBrake;
        this.gear = gear;
        this.engineRate = engineRate;
        this.key = key;
        this.igniteState = igniteState;
    }

    /**
     * All fields start at 0; IHyAgentImpl uses this constructor and sets fields directly.
     */
    public abup_CarState() {
    }

    /**
     * Reads the ints in exactly the order writeToParcel writes them; because every field is an
     * int, a mismatch would not fail, it would just swap values.
     */
    protected abup_CarState(Parcel in) {
        carSpeed = in.readInt();
        batteryLevel = in.readInt();
        parkingBrake = in.readInt();
        gear = in.readInt();
        engineRate = in.readInt();
        key = in.readInt();
        igniteState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven ints, in declaration order.
        dest.writeInt(carSpeed);
        dest.writeInt(batteryLevel);
        dest.writeInt(parkingBrake);
        dest.writeInt(gear);
        dest.writeInt(engineRate);
        dest.writeInt(key);
        dest.writeInt(igniteState);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up a public static field with exactly this name when unparcelling.
     */
    public static final Creator<abup_CarState> CREATOR = new Creator<abup_CarState>() {
        @Override
        public abup_CarState createFromParcel(Parcel in) {
            return new abup_CarState(in);
        }

        @Override
        public abup_CarState[] newArray(int size) {
            // Returns an array of nulls for the Parcel code to fill.
            return new abup_CarState[size];
        }
    };

    public int getCarSpeed() {
        return carSpeed;
    }

    public void setCarSpeed(int carSpeed) {
        this.carSpeed = carSpeed;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getParkingBrake() {
        return parkingBrake;
    }

    public void setParkingBrake(int parkingBrake) {
        this.parkingBrake = parkingBrake;
    }

    public int getGear() {
        return gear;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public int getEngineRate() {
        return engineRate;
    }

    public void setEngineRate(int engineRate) {
        this.engineRate = engineRate;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getIgniteState() {
        return igniteState;
    }

    public void setIgniteState(int igniteState) {
        this.igniteState = igniteState;
    }

    @Override
    public String toString() {
        // Used for logging the full state in one line.
        return "abup_CarState{" +
                "carSpeed=" + carSpeed +
                ", batteryLevel=" + batteryLevel +
                ", parkingBrake=" + parkingBrake +
                ", gear=" + gear +
                ", engineRate=" + engineRate +
                ", key=" + key +
                ", igniteState=" + igniteState +
                '}';
    }
}
