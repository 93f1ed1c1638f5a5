/*
 * Unit tests for the fota library under Robolectric, against a simulated vehicle whose car info
 * and state live in static fields that each test sets. Result records every callback that a
 * request delivers. request() asserts that exactly one arrived synchronously and returns either
 * the result object or the boxed error code. Connection and upgrade callbacks are posted to the
 * main looper, so tests idle it before checking them.
 */
package com.norvetro.gear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.car.CarInfoManager;
import android.car.CarInfoModel;
import android.car.CarState;
import android.car.hardware.CarSensorManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.drataza.fota.FotaImpl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FotaTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Error codes passed to the connection callback, in order; a single 0 is expected after the
     * first idle.
     */
    private final List<Integer> connects = new ArrayList<>();

    /** Records what one request delivers. */
    static class Result<T> implements ResultCallback<T> {
        /**
         * onFinished and onFailed append to one list, so a request that answered twice, or both
         * succeeded and failed, shows up as a size above one.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onFinished(T result) {
            calls.add(result);
        }

        @Override
        public void onFailed(int error_code) {
            calls.add(error_code);
        }
    }

    @Before
    public void clearVehicle() {
        // The simulated vehicle's data is static and outlives each test, so it is cleared first;
        // with null data the reads are expected to fail with 201. Setting null state notifies no
        // listener.
        CarInfoManager.setCarInfoData(null);
        CarSensorManager.setCarStateData(null);
    }

    private fota connect() {
        fota f = fota.Create(RuntimeEnvironment.getApplication(), connects::add);
        // The connection result is posted to the main looper, and idling runs it so the agent is
        // connected before use.
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    private <T> Object request(java.util.function.Consumer<Result<T>> call) {
        Result<T> result = new Result<>();
        call.accept(result);
        // Exactly one callback, delivered before the call returns; an answer delivered later would
        // fail here.
        assertEquals(1, result.calls.size());
        return result.calls.get(0);
    }

    @Test
    public void connectsThenUnInitMakesReadsFail() {
        fota f = fota.Create(RuntimeEnvironment.getApplication(), connects::add);
        assertNotNull(f.getIUpgrade());
        // Nothing is reported yet, because the connect result still waits on the main looper.
        assertTrue(connects.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), connects);
        IHyAgent agent = f.getIHyAgent();
        assertNotNull(agent);

        // Car info is set before unInit, so the 201 failures below come from unInit and not from
        // missing data.
        CarInfoManager.setCarInfoData(new CarInfoModel("VIN1", "ZS11E India"));
        ((FotaImpl) f).unInit();
        shadowOf(Looper.getMainLooper()).idle();
        // assertEquals boxes 201 to an Integer, which equals the error code that Result stored.
        assertEquals(201, this.<abup_CarInfo>request(agent::getCarInfo));
        assertEquals(201, this.<abup_CarState>request(agent::getCarStateData));
        assertEquals(201, this.<abup_AECU>request(agent::getEcuInfo));
    }

    @Test
    public void carInfoGivesVinAndModelOrFails() {
        IHyAgent agent = connect().getIHyAgent();
        assertEquals(201, this.<abup_CarInfo>request(agent::getCarInfo));

        CarInfoManager.setCarInfoData(new CarInfoModel("LSJA24U90MS000001", "ZS11MCE3 TT"));
        abup_CarInfo info = (abup_CarInfo) this.<abup_CarInfo>request(agent::getCarInfo);
        assertEquals("LSJA24U90MS000001", info.vin);
        assertEquals("ZS11MCE3 TT", info.model);
    }

    @Test
    public void carStateGivesTheVehicleValuesOrFails() {
        IHyAgent agent = connect().getIHyAgent();
        assertEquals(201, this.<abup_CarState>request(agent::getCarStateData));

        CarSensorManager.setCarStateData(new CarState(62, 1, 4, 2100, 2));
        abup_CarState state = (abup_CarState) this.<abup_CarState>request(agent::getCarStateData);
        // CarState carries no battery level or key, so both are expected as 0; the other fields
        // match the values set above.
        assertEquals("abup_CarState{carSpeed=62, batteryLevel=0, parkingBrake=1, gear=4, engineRate=2100,"
                + " key=0, igniteState=2}", state.toString());
    }

    @Test
    public void ecuPartNumberFollowsTheModel() {
        IHyAgent agent = connect().getIHyAgent();
        assertEquals(201, this.<abup_AECU>request(agent::getEcuInfo));

        // Each pair is a model and the part number expected for it; the last model expects no part
        // number at all.
        String[][] cases = {{"ZS11E India", "ZS11E_IN_AVN_000"}, {"ZS11MCE3 TT", "ZS11MCE3_TT_AVN_000"},
                {"ZS11 China", null}};
        for (String[] c : cases) {
            CarInfoManager.setCarInfoData(new CarInfoModel("VIN1", c[0]));
            assertEquals(c[1], ((abup_AECU) this.<abup_AECU>request(agent::getEcuInfo)).ecuPn);
        }
    }

    @Test
    public void upgradeReportsProgressThenResult() throws Exception {
        // No looper idle and no car connection is needed first, because the upgrade path does not
        // go through the car service.
        IUpgrade upgrade = fota.Create(RuntimeEnvironment.getApplication(), connects::add).getIUpgrade();
        List<String> calls = new ArrayList<>();
        OTACallback callback = new OTACallback() {
            @Override
            public void onUpgradeProgress(int ecuType, int progress) {
                calls.add(ecuType + " progress " + progress);
            }

            @Override
            public void onUpgradeFinished(int ecuType, int code) {
                calls.add(ecuType + " finished " + code);
            }
        };
        File payload = folder.newFile("payload.bin");
        Files.write(payload.toPath(), new byte[10000]);
        upgrade.ecuInstallPackage(7, 1, payload.getPath(), "2.0", callback);
        shadowOf(Looper.getMainLooper()).idle();
        // 10000 bytes read in 4096-byte chunks give 4096, 8192 and 10000 bytes, which is 0.4096,
        // 0.8192 and 1.0, truncated to 40, 81 and 100, then result 0.
        assertEquals(List.of("7 progress 40", "7 progress 81", "7 progress 100", "7 finished 0"), calls);

        calls.clear();
        // A path that does not exist gives length 0 and a failed read, so only one nonzero finish
        // is expected, with no progress.
        upgrade.ecuInstallPackage(8, 1, new File(folder.getRoot(), "missing.bin").getPath(), "2.0", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("8 finished "));
        assertNotEquals("8 finished 0", calls.get(0));
    }

    @Test
    public void sensorListenerLogsCarSpeedOnlyWhileRegistered() {
        fota f = connect();
        f.registerCallbackListener();
        // The listener is called inside setCarStateData itself, so no looper idle is needed before
        // counting.
        CarSensorManager.setCarStateData(new CarState(55, 0, 3, 1800, 2));
        assertEquals(1, sensorEvents().size());
        assertTrue(sensorEvents().get(0).contains("55.0"));

        f.unregisterCallbackListener();
        CarSensorManager.setCarStateData(new CarState(70, 0, 4, 2000, 2));
        // Still one: after unregistering, the second state with speed 70 is not logged.
        assertEquals(1, sensorEvents().size());
    }

    private static List<String> sensorEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("yfveApi.IHyAgentImpl")) {
            // Counts only the error-level lines that the speed listener logs under the agent's
            // tag, ignoring the rest of that tag's log.
            if (item.type == Log.ERROR && item.msg.startsWith("getCarStateData event=")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    @Test
    public void resultsSurviveAParcelRoundTrip() {
        abup_CarInfo info = new abup_CarInfo();
        info.vin = "VIN1";
        info.model = "ZS11E India";
        abup_AECU ecu = new abup_AECU("PN", 3, "S1", "H1", "SN", "Tier", "2026-01-01");
        abup_CarState state = new abup_CarState(1, 2, 3, 4, 5, 6, 7);
        // Compared by toString because no equals is shown; a field read in a different order than
        // written would change the string.
        assertEquals(info.toString(), roundTrip(info, abup_CarInfo.CREATOR).toString());
        assertEquals(ecu.toString(), roundTrip(ecu, abup_AECU.CREATOR).toString());
        assertEquals(state.toString(), roundTrip(state, abup_CarState.CREATOR).toString());
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel just wrote; without
        // it, reading would begin at the end of the data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Returns the Parcel to the pool once the copy is built.
        parcel.recycle();
        return copy;
    }
}
