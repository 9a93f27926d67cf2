/*
 * Generic result callback with success, failure and error outcomes, the last two carrying a
 * message.
 */
package com.sylevan.lib.i;

/**
 * 描述：回调
 */

public interface CallBack<T> {
    public void onSuccess(T t);
    public void onFailed(String msg) ;
    public void onError(String msg) ;
}
