/*
 * Stand-in for the vehicle vendor's car service library (android.car, on the head unit only):
 * binds to no service; connect() and disconnect() report to the ServiceConnection on the main
 * looper, as a real binding does, and the managers read the simulated vehicle that the host sets
 * through CarInfoManager.setCarInfoData and CarSensorManager.setCarStateData.
 */
package android.car;

import android.car.hardware.CarSensorManager;
import android.car.hardware.cabin.CarCabinManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

public final class Car {

    public static final String SENSOR_SERVICE = "sensor";
    public static final String INFO_SERVICE = "info";
    public static final String CABIN_SERVICE = "cabin";

    private final ServiceConnection mServiceConnection;
    private final Handler mMainHandler;
    private final ComponentName mComponent;
    private boolean mConnected;

    private Car(Context context, ServiceConnection serviceConnection) {
        mServiceConnection = serviceConnection;
        mMainHandler = new Handler(context.getMainLooper());
        mComponent = new ComponentName("android.car", "CarService");
    }

    public static Car createCar(Context context, ServiceConnection serviceConnection) {
        return new Car(context, serviceConnection);
    }

    public void connect() {
        mMainHandler.post(() -> {
            mConnected = true;
            mServiceConnection.onServiceConnected(mComponent, null);
        });
    }

    public void disconnect() {
        mConnected = false;
        mMainHandler.post(() -> mServiceConnection.onServiceDisconnected(mComponent));
    }

    public Object getCarManager(String serviceName) throws CarNotConnectedException {
        checkConnected();
        switch (serviceName) {
            case SENSOR_SERVICE:
                return new CarSensorManager(this);
            case INFO_SERVICE:
                return new CarInfoManager(this);
            case CABIN_SERVICE:
                return new CarCabinManager();
            default:
                return null;
        }
    }

    /** Throws once the car service is disconnected, as every manager call does. */
    public void checkConnected() throws CarNotConnectedException {
        if (!mConnected) {
            throw new CarNotConnectedException();
        }
    }
}
