/*
 * Stand-in for the vehicle vendor's car service library (android.car, on the head unit only):
 * returns the car info that the host set for the simulated vehicle.
 */
package android.car;

public class CarInfoManager {

    private static CarInfoModel sCarInfo;

    private final Car mCar;

    CarInfoManager(Car car) {
        mCar = car;
    }

    /** Sets what the simulated vehicle reports; null for no car info. */
    public static void setCarInfoData(CarInfoModel carInfo) {
        sCarInfo = carInfo;
    }

    public CarInfoModel getCarInfoData() throws CarNotConnectedException {
        mCar.checkConnected();
        return sCarInfo;
    }
}
