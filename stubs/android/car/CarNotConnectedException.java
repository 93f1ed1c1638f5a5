/*
 * Stand-in for the vehicle vendor's car service library (android.car, on the head unit only):
 * thrown by the car stand-in's managers once the car service is disconnected.
 */
package android.car;

public class CarNotConnectedException extends Exception {

    public CarNotConnectedException() {
    }
}
