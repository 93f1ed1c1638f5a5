/*
 * Hands a package file on local storage to Android's UpdateEngine and relays its progress and
 * final error code to an OTACallback, tagged with the caller's ecuType. Each call binds a new
 * UpdateEngine whose handler runs on the context's main looper. It then applies the whole file
 * from offset 0, so callbacks arrive only when that looper runs.
 */
package com.drataza.fota;

import android.content.Context;
import android.os.Handler;
import android.os.UpdateEngine;
import android.os.UpdateEngineCallback;
import android.util.Log;

import com.norvetro.gear.IUpgrade;
import com.norvetro.gear.OTACallback;

import java.io.File;

/**
 * Installs update packages through the head unit's update_engine; needs no car connection.
 */
public class IUpgradeImpl implements IUpgrade {

    private static final String TAG = "yfveApi.IUpgradeImpl";

    private Context mContext;

    IUpgradeImpl(Context context){
        mContext = context;
    }

    /**
     * Progress and the result reach the callback on the context's main thread.
     */
    @Override
    public void ecuInstallPackage(final int ecuType,
                                  final int targetEcuID,
                                  final String updatepkg,
                                  final String updateTargetVersion,
                                  final OTACallback callback) {
        Log.d(TAG, "ecuInstallPackage start ecuType:" + ecuType + " targetEcuID:" + targetEcuID
                + " updatepkg:" + updatepkg + " updateTargetVersion:" + updateTargetVersion);

        UpdateEngine updateEngine = new UpdateEngine();
        updateEngine.bind(new UpdateEngineCallback() {
            @Override
            public void onStatusUpdate(int status, float percent) {
                Log.d(TAG, "onStatusUpdate status:" + status + " percent:" + percent);
                // The engine reports percent as a fraction from 0 to 1, and scaling by 100 then
                // casting truncates: after 8192 of 10000 bytes, 0.8192 becomes 81.
                callback.onUpgradeProgress(ecuType, (int) (percent * 100));
            }

            @Override
            public void onPayloadApplicationComplete(int errorCode) {
                Log.d(TAG, "onPayloadApplicationComplete errorCode:" + errorCode);
                // errorCode passes straight through, where 0 means the payload was applied.
                callback.onUpgradeFinished(ecuType, errorCode);
            }
        }, new Handler(mContext.getMainLooper()));
        // Binding must come first so the engine has a callback and handler to post to. For a path
        // that does not exist, File.length() returns 0 and the read fails, so only a nonzero
        // result is reported.
        updateEngine.applyPayload("file://" + updatepkg, 0, new File(updatepkg).length(), new String[0]);
    }
}
