/*
 * Called by FotaImpl after the car managers are fetched; that call passes errCode 0.
 */
package com.norvetro.gear;

public interface onServiceConnectListener {

    public void onServiceConnect(int errCode);

}
