/*
 * Stand-in for the vehicle vendor's car service library (android.car, on the head unit only):
 * the cabin manager, which the code only checks for null.
 */
package android.car.hardware.cabin;

public class CarCabinManager {
}
