/*
 * Stand-in for the vehicle vendor's car service library (android.car, on the head unit only):
 * one sensor reading, its type and its values.
 */
package android.car.hardware;

import java.util.Arrays;

public class CarSensorEvent {

    public final int sensorType;
    public final float[] floatValues;

    public CarSensorEvent(int sensorType, float[] floatValues) {
        this.sensorType = sensorType;
        this.floatValues = floatValues;
    }

    @Override
    public String toString() {
        return "CarSensorEvent{sensorType=" + sensorType + ", floatValues=" + Arrays.toString(floatValues) + '}';
    }
}
