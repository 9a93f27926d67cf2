/*
 * Callback pair that reports a request's outcome as a single string either way.
 */
package com.brirevel.moofit.network.https;

public interface ICallbackResult {
    // 成功的回调
    void success(String result);

    // 失败的回调
    void fail(String result);

}
