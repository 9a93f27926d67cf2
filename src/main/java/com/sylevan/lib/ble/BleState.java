/*
 * Declares an empty class with no fields or methods.
 */
package com.sylevan.lib.ble;

public class BleState {
}
