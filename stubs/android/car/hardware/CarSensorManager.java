/*
 * Stand-in for the vehicle vendor's car service library (android.car, on the head unit only):
 * returns the car state that the host set for the simulated vehicle, and tells the listeners
 * registered for car speed of each new state.
 */
package android.car.hardware;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.CarState;

import java.util.LinkedHashMap;
import java.util.Map;

public class CarSensorManager {

    public static final int SENSOR_TYPE_CAR_SPEED = 2;
    public static final int SENSOR_RATE_NORMAL = 3;

    private static CarState sCarState;
    private static final Map<OnSensorChangedListener, Integer> sListeners = new LinkedHashMap<>();

    private final Car mCar;

    public interface OnSensorChangedListener {
        void onSensorChanged(CarSensorEvent event);
    }

    public CarSensorManager(Car car) {
        mCar = car;
    }

    /** Sets what the simulated vehicle reports (null for no state) and tells the speed listeners. */
    public static void setCarStateData(CarState carState) {
        sCarState = carState;
        if (carState == null) {
            return;
        }
        for (Map.Entry<OnSensorChangedListener, Integer> entry : sListeners.entrySet()) {
            if (entry.getValue() == SENSOR_TYPE_CAR_SPEED) {
                entry.getKey().onSensorChanged(
                        new CarSensorEvent(SENSOR_TYPE_CAR_SPEED, new float[] {carState.getCarSpeed()}));
            }
        }
    }

    public CarState getCarStateData() throws CarNotConnectedException {
        mCar.checkConnected();
        return sCarState;
    }

    public boolean registerListener(OnSensorChangedListener listener, int sensorType, int rate) {
        sListeners.put(listener, sensorType);
        return true;
    }

    public void unregisterListener(OnSensorChangedListener listener) {
        sListeners.remove(listener);
    }
}
