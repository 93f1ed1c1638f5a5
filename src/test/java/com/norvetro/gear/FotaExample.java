/*
 * Drives the library end to end under Robolectric and prints every result instead of asserting. It
 * sets a simulated vehicle, creates the fota entry point and idles the main looper so the
 * connection callback runs. It then reads car info, car state and ECU info, toggles the speed
 * listener, installs a 10000-byte package and calls unInit. Each idle() is what delivers callbacks
 * posted to the main looper; without them the connection, upgrade progress and later reports would
 * never print.
 */
package com.norvetro.gear;

import static org.robolectric.Shadows.shadowOf;

import android.car.CarInfoManager;
import android.car.CarInfoModel;
import android.car.CarState;
import android.car.hardware.CarSensorManager;
import android.os.Looper;

import com.drataza.fota.FotaImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/**
 * The host's part, run by `mvn -B test -Dtest=FotaExample`: sets a vehicle in the car stand-in,
 * connects, calls every job and prints what each callback receives, with the library's log.
 */
@RunWith(RobolectricTestRunner.class)
public class FotaExample {

    /**
     * Generic so one helper serves ResultCallback of any result type, with the job name tagging
     * each printed line.
     */
    static <T> ResultCallback<T> printer(String job) {
        return new ResultCallback<T>() {
            @Override
            public void onFinished(T result) {
                System.out.println(job + " onFinished: " + result);
            }

            @Override
            public void onFailed(int error_code) {
                System.out.println(job + " onFailed: " + error_code);
            }
        };
    }

    @Test
    public void run() throws Exception {
        // Routes android.util.Log output to stdout so the library's own log appears alongside the
        // callbacks.
        ShadowLog.stream = System.out;
        CarInfoManager.setCarInfoData(new CarInfoModel("LSJA24U90MS000001", "ZS11E India"));
        CarSensorManager.setCarStateData(new CarState(48, 0, 3, 1650, 2));

        fota f = fota.Create(RuntimeEnvironment.getApplication(),
                errCode -> System.out.println("onServiceConnect: " + errCode));
        shadowOf(Looper.getMainLooper()).idle();

        IHyAgent agent = f.getIHyAgent();
        agent.getCarInfo(printer("getCarInfo"));
        agent.getCarStateData(printer("getCarStateData"));
        agent.getEcuInfo(printer("getEcuInfo"));

        f.registerCallbackListener();
        // While registered, the speed listener is told of this state synchronously, with speed 72;
        // after unregistering, later state changes reach no listener.
        CarSensorManager.setCarStateData(new CarState(72, 0, 4, 2300, 2));
        f.unregisterCallbackListener();

        File payload = File.createTempFile("update", ".zip");
        payload.deleteOnExit();
        // Zero-filled 10000 bytes, read in 4096-byte chunks, yield progress 40, 81 and 100, then
        // code 0.
        Files.write(payload.toPath(), new byte[10000]);
        f.getIUpgrade().ecuInstallPackage(1, 17, payload.getPath(), "2.0.1", new OTACallback() {
            @Override
            public void onUpgradeProgress(int ecuType, int progress) {
                System.out.println("onUpgradeProgress: ecuType=" + ecuType + " progress=" + progress);
            }

            @Override
            public void onUpgradeFinished(int ecuType, int Code) {
                System.out.println("onUpgradeFinished: ecuType=" + ecuType + " code=" + Code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        ((FotaImpl) f).unInit();
        // Runs whatever unInit posted to the main looper, so its reports print before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
