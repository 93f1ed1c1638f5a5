/*
 * One operation: install an update package on an ECU, with progress and outcome reported through
 * an OTACallback.
 */
package com.norvetro.gear;

public  interface IUpgrade {

     public void ecuInstallPackage(final int ecuType,
                                   final int targetEcuID,
                                   final String updatepkg,
                                   final String updateTargetVersion,
                                   OTACallback callback);

}
