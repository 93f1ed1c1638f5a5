/*
 * Connects to the Android car service and, once the connection is reported, builds the car-data
 * agent that callers use. init creates the Car with mServiceConnection and asks it to connect.
 * When onServiceConnected fires, initCarInfoManager fetches the sensor, info and cabin managers,
 * wraps them in an IHyAgentImpl and then tells the listener with code 0. The upgrader is set
 * during init, but getIHyAgent returns null until initCarInfoManager has run, so
 * registerCallbackListener and getIHyAgent belong after onServiceConnect. unInit disconnects the
 * car and stops the handler thread.
 */
package com.drataza.fota;

import android.car.Car;
import android.car.CarInfoManager;
import android.car.CarNotConnectedException;
import android.car.hardware.CarSensorManager;
import android.car.hardware.cabin.CarCabinManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.norvetro.gear.IHyAgent;
import com.norvetro.gear.IUpgrade;
import com.norvetro.gear.fota;
import com.norvetro.gear.onServiceConnectListener;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FotaImpl extends fota {

    private final static String TAG = "yfveApi.fota";

    private Context mContext;

    private Car mCar ;

    private CarSensorManager mCarSensorManager;

    private CarInfoManager mCarInfoManager;

    private CarCabinManager mCarCabinManager;

    /**
     * Set during init, before the car connection completes.
     */
    private IUpgrade mIUpgrade;

    /**
     * Stays null until initCarInfoManager runs; it is replaced each time that method runs.
     */
    private IHyAgent mIHyAgent;

    private HandlerThread mHandlerThread;

    private ServiceHandler mHandler;

    private Lock lock = new ReentrantLock();

    private boolean flag = false;

    private static final int MSG_INIT_INFO_MANAGER = 1 ;

    private onServiceConnectListener mOnServiceConnectListener;

    /**
     * A dedicated looper thread is started here and quit by unInit.
     */
    public FotaImpl(Context context) {
        mContext = context;
        mHandlerThread = new HandlerThread("fotaImpl");
        mHandlerThread.start();
        mHandler = new ServiceHandler(mHandlerThread.getLooper());
    }

    /**
     * The listener must not be null: the log line calls toString on it before anything is stored.
     */
    public void init(onServiceConnectListener listener) {
        Log.d(TAG,"init start" + " listener:"+listener.toString());

        mOnServiceConnectListener = listener;
        // connect only starts the binding; the managers are fetched later in
        // mServiceConnection.onServiceConnected.
        mCar = Car.createCar(mContext,mServiceConnection);
        if(mCar != null){
            Log.d(TAG,"init mCar   " + mCar);
            mCar.connect();
        }
        // Created right away, so getIUpgrade does not wait for the car connection.
        mIUpgrade = new IUpgradeImpl(mContext);
        Log.d(TAG,"fotaImple.init success");
    }

    /**
     * quitSafely lets messages that are already due finish before the thread's looper stops.
     */
    public void unInit(){
        if(mCar != null){
            mCar.disconnect();
        }
        mHandlerThread.quitSafely();
    }

    @Override
    public IUpgrade getIUpgrade() {
        return mIUpgrade;
    }

    @Override
    public IHyAgent getIHyAgent() {
        return mIHyAgent;
    }

    @Override
    public void registerCallbackListener() {
        // Before the connection completes, or if the sensor service gave null, nothing is
        // registered.
        if(mCarSensorManager != null){
            // The cast requires the agent built by initCarInfoManager; speed events go to its
            // mlistener, which only logs them.
            mCarSensorManager.registerListener(((IHyAgentImpl) mIHyAgent).mlistener,
                    CarSensorManager.SENSOR_TYPE_CAR_SPEED, CarSensorManager.SENSOR_RATE_NORMAL);
        }
    }

    @Override
    public void unregisterCallbackListener() {
        if(mCarSensorManager != null){
            // Unregisters the same listener instance that registerCallbackListener passed in.
            mCarSensorManager.unregisterListener(((IHyAgentImpl) mIHyAgent).mlistener);
        }
    }

    private class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
              super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    public void initCarInfoManager(){

        Log.d(TAG,"initCarInfoManager start");

        try{

            // getCarManager can throw CarNotConnectedException; the catch then skips building the
            // agent and notifying the listener.
            if(mCar != null){
                Log.d(TAG,"initCarInfoManager getCarManager");
                mCarSensorManager = (CarSensorManager) mCar.getCarManager(Car.SENSOR_SERVICE);
                mCarInfoManager = (CarInfoManager) mCar.getCarManager(Car.INFO_SERVICE);
                mCarCabinManager = (CarCabinManager) mCar.getCarManager(Car.CABIN_SERVICE);
            }

            // A missing sensor manager only logs a warning. The agent is still built, but its
            // query methods return without calling back.
            if (mCarSensorManager== null) {
                Log.w(TAG,"connect android car service, but got null, service name = " + Car.SENSOR_SERVICE);
            }

            mIHyAgent = new IHyAgentImpl(mCarSensorManager,mCarInfoManager,mCarCabinManager);
            
            if(mOnServiceConnectListener!=null){
            	Log.d(TAG,"onServiceConnect22");
            	// Sent after mIHyAgent is assigned, so a listener may call getIHyAgent from here;
            	// 0 is the sole code passed.
            	mOnServiceConnectListener.onServiceConnect(0);
            }

            Log.d(TAG,"carImpl init mCarInfoManager success!");

        }catch(CarNotConnectedException e){
            Log.e(TAG,"carImpl can not connect android car service");
        }

    }

    private final ServiceConnection mServiceConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected:initCarInfoManager start");
            initCarInfoManager();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; the managers and agent from the last connection are kept.
            Log.d(TAG, "onServiceDisconnected");
        }
    };
}
