/*
 * Stand-in for the vehicle vendor's car service library (android.car, on the head unit only):
 * the car state that the simulated vehicle reports.
 */
package android.car;

public class CarState {

    private final int mCarSpeed;
    private final int mParkingBrake;
    private final int mGear;
    private final int mEngineRate;
    private final int mIgniteState;

    public CarState(int carSpeed, int parkingBrake, int gear, int engineRate, int igniteState) {
        mCarSpeed = carSpeed;
        mParkingBrake = parkingBrake;
        mGear = gear;
        mEngineRate = engineRate;
        mIgniteState = igniteState;
    }

    public int getCarSpeed() {
        return mCarSpeed;
    }

    public int getParkingBrake() {
        return mParkingBrake;
    }

    public int getGear() {
        return mGear;
    }

    public int getEngineRate() {
        return mEngineRate;
    }

    public int getIgniteState() {
        return mIgniteState;
    }

    @Override
    public String toString() {
        return "CarState{carSpeed=" + mCarSpeed + ", parkingBrake=" + mParkingBrake + ", gear=" + mGear
                + ", engineRate=" + mEngineRate + ", igniteState=" + mIgniteState + '}';
    }
}
