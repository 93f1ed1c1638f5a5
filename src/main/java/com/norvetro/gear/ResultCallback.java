/*
 * Generic callback with two outcomes: a result object on success, an integer error code on
 * failure.
 */
package com.norvetro.gear;

public interface ResultCallback <T>{

    public void onFinished( T result);
    public void onFailed(int error_code);
}
