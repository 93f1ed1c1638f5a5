/*
 * Answers the three IHyAgent queries by reading car-service data synchronously and reporting
 * through the caller's ResultCallback. onFinished gets a newly filled object; onFailed gets 201
 * when the data comes back null or the service is not connected. Each method first checks the
 * managers it depends on and the callback, and returns without calling back if any of them is
 * null, so a caller may get no callback at all. getEcuInfo and getCarStateData store the car model
 * in the shared field model. mlistener is the speed listener that FotaImpl registers.
 */
package com.drataza.fota;

import android.car.CarInfoManager;
import android.car.CarInfoModel;
import android.car.CarNotConnectedException;
import android.car.CarState;
import android.car.hardware.CarSensorEvent;
import android.car.hardware.CarSensorManager;
import android.car.hardware.cabin.CarCabinManager;
import android.util.Log;

import com.norvetro.gear.IHyAgent;
import com.norvetro.gear.ResultCallback;
import com.norvetro.gear.abup_AECU;
import com.norvetro.gear.abup_CarInfo;
import com.norvetro.gear.abup_CarState;

public class IHyAgentImpl implements IHyAgent {

    private static final String TAG = "yfveApi.IHyAgentImpl";

    /**
     * The one error code these methods pass to onFailed.
     */
    private static final int ERROR_CODE = 201;

    private CarSensorManager mCarSensorManager;
    private CarInfoManager mCarInfoManager;
    private CarCabinManager mCarCabinManager ;

    /**
     * Last model string read by getEcuInfo or getCarStateData; within this class it is read only
     * by getEcuInfo's log line.
     */
    private String model;

    IHyAgentImpl(CarSensorManager carSensorManager,CarInfoManager carInfoManager,CarCabinManager carCabinManager){
        mCarSensorManager = carSensorManager;
        mCarInfoManager = carInfoManager;
        mCarCabinManager = carCabinManager;
    }
    @Override
    public void getEcuInfo(ResultCallback<abup_AECU> callback) {
        Log.d(TAG, "getAllEcu start");

        // This guard checks the sensor manager, although the data below comes from the info
        // manager.
        if(mCarSensorManager == null){
            Log.w(TAG,"getEcuInfo, but mCarSensorManager is null, return false");
            return;
        }
        if(callback == null){
            Log.w(TAG,"getEcuInfo, callback is null");
            return;
        }
        // Fields not set below stay null or 0 in the result.
        abup_AECU abEcu = new abup_AECU();
        CarInfoModel carInfo;
        try{
        	carInfo = mCarInfoManager.getCarInfoData();
            if(carInfo != null){
            	model = carInfo.getModel();
            	Log.d(TAG, "getEcuPartNum mode:" + model);
            	// Calling equals on the literal copes with a null model. A model matching one of
            	// the two strings gets its fixed part number; any other model leaves ecuPn null
            	// and still ends in onFinished.
            	if ("ZS11E India".equals(model)) {
				 	 Log.d(TAG, "ZS11E India"); 
	                 abEcu.ecuPn = "ZS11E_IN_AVN_000"; 
                 } else if ("ZS11MCE3 TT".equals(model)) {
				 	 Log.d(TAG, "ZS11MCE3 TT"); 
                     abEcu.ecuPn = "ZS11MCE3_TT_AVN_000";
                 }
                // Reached for any non-null car info, whether or not a part number was set.
                callback.onFinished(abEcu);
            } else {
                Log.e(TAG, "getEcuInfo error");
                callback.onFailed(ERROR_CODE);
            }
        }catch(CarNotConnectedException e){
            Log.e(TAG, "func_getEcuInfo getCarInfoData, but carInfo is null");
            callback.onFailed(ERROR_CODE);
        }
    }

    @Override
    public void getCarInfo(ResultCallback<abup_CarInfo> callback) {
        Log.d(TAG, "getCarInfo start");

        if(mCarSensorManager == null){
            Log.w(TAG,"getCarInfo, but mCarSensorManager is null, return false");
            return;
        }
        if(callback == null){
            Log.w(TAG,"getCarInfo, callback is null");
            return;
        }
        try{
        	// Only vin and model are copied into the result; a null info object ends in onFailed.
        	CarInfoModel carInfo = mCarInfoManager.getCarInfoData();
        	abup_CarInfo abCarInfo = new abup_CarInfo();
            if (carInfo != null) {
            	abCarInfo.vin = carInfo.getVin();
            	abCarInfo.model = carInfo.getModel();
                callback.onFinished(abCarInfo);
            } else {
                Log.e(TAG, "getCarInfo error");
                callback.onFailed(ERROR_CODE);
            }
        }catch(CarNotConnectedException e){
            Log.e(TAG, "getCarInfoData, but carInfo is null");
            callback.onFailed(ERROR_CODE);
        }
    }

    @Override
    public void getCarStateData(ResultCallback<abup_CarState> callback) {
        Log.d(TAG, "getCarStateData start") ;

        if(mCarSensorManager == null){
            Log.w(TAG,"getCarStateData, but mCarSensorManager is null, return false");
            return;
        }
        // getCarStateData also returns without a callback when the cabin manager is null.
        if(mCarCabinManager == null){
            Log.w(TAG,"mCarCabinManager is null, return false");
            return;
        }
        if(callback == null){
            Log.w(TAG,"getCarStateData, callback is null");
            return;
        }

        abup_CarState abCarState = new abup_CarState();
        CarState carState = null;
        // A failed state read is only logged; carState stays null and the else branch below
        // reports the failure.
        try{
        	carState = mCarSensorManager.getCarStateData();
        }catch(CarNotConnectedException e) {
            Log.e(TAG, "getCarStateData, but carState is null");
        }

        try{
        	// The info read happens even when carState is null. If it throws, the catch reports
        	// onFailed, so one failure callback results either way.
        	CarInfoModel carInfo = mCarInfoManager.getCarInfoData();
            if(carState != null) {
            	Log.i(TAG, "getCarStateData: carState=" +  carState);     
                
					// batteryLevel and key are not filled here and stay 0.
					abCarState.carSpeed = carState.getCarSpeed();
					abCarState.parkingBrake = carState.getParkingBrake();
					abCarState.gear = carState.getGear();
					abCarState.engineRate = carState.getEngineRate();
					abCarState.igniteState = carState.getIgniteState();

					// The model is kept in the field model, shared with getEcuInfo, and does not
					// change the returned state.
					if (carInfo != null) {
                    	Log.d(TAG,"carInfo is not null");
                    	model = carInfo.getModel();
                    	Log.d(TAG,"mode:"+carInfo.getModel());
                	}

                	// Sent whether or not car info was available.
                	callback.onFinished(abCarState);
                		   	
			} else {
				Log.e(TAG, "getCarStateData error");
				callback.onFailed(ERROR_CODE);
			}
        }catch(CarNotConnectedException e){
            Log.e(TAG, "func_getCarStateData getCarInfoData, but carInfo is null");
            callback.onFailed(ERROR_CODE);
        }
        
    }

    /**
     * Public so FotaImpl can register and unregister this same instance; events are only logged,
     * at error level.
     */
    public CarSensorManager.OnSensorChangedListener mlistener = new CarSensorManager.OnSensorChangedListener() {
		@Override
		public void onSensorChanged(CarSensorEvent event) {
			Log.e(TAG, "getCarStateData event=" +  event);
		}
    };
}
