/*
 * Receives progress and the final result code of a package install, keyed by ecuType.
 */
package com.norvetro.gear;

public interface OTACallback {

    public void onUpgradeProgress(int ecuType, int progress);

    public void onUpgradeFinished(int ecuType, int Code);
}
