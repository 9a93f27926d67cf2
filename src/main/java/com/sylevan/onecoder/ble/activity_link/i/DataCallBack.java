/*
 * Callback that receives an untyped data object through onDataChange.
 */
package com.sylevan.onecoder.ble.activity_link.i;

public interface DataCallBack {
    void onDataChange(Object data);
}
