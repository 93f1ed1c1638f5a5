/*
 * Stand-in for the vehicle vendor's car service library (android.car, on the head unit only):
 * the car info that the simulated vehicle reports.
 */
package android.car;

public class CarInfoModel {

    private final String mVin;
    private final String mModel;

    public CarInfoModel(String vin, String model) {
        mVin = vin;
        mModel = model;
    }

    public String getVin() {
        return mVin;
    }

    public String getModel() {
        return mModel;
    }
}
