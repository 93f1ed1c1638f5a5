/*
 * Three car-data queries that report through a ResultCallback instead of return values.
 */
package com.norvetro.gear;

public interface IHyAgent {

    public void getEcuInfo(ResultCallback<abup_AECU> callback) ;

    public void getCarInfo(ResultCallback<abup_CarInfo> callback);

    public void getCarStateData(ResultCallback<abup_CarState> callback);

}
