/*
 * Groups string keys and a float factor as shared constants. The class has no state and no
 * methods. Callers read each value by name.
 */
package com.brirevel.moofit.module.hardware.blutooth;

public class BLECommon {

    /**
     * These plain strings keep their meaning only as long as every reader and writer uses the same
     * constant.
     */
    public static final String HEARTRATEMONITOR_INFO = "heartratemonitor_info_user";
    public static final String WEIGHT_GOAL = "weight_goal";
    public static final String WEIGHT_DATA = "weight_data";
    public static final String HANDBAND_INFO = "handband_info_user";
    public static final String BINDED_SCALEINFO = "scaleinfo_info_user";
    public static final String PARAMSETS_INFO = "paramsets_info";
    public static final String USER_INFO = "user_info";
    public static final String STRBLE = "strBLE";
    public static final String STRBLEMAC = "strBLE_MAC";
    public static final String STRBLE_NAME = "strBLE_NAME";

    /**
     * The _ok keys are separate strings from STRBLEMAC and STRBLE_NAME, so they name separate
     * entries wherever they are used as keys.
     */
    public static final String STRBLEMAC_OK = "strBLE_MAC_ok";
    public static final String STRBLE_NAME_OK = "strBLE_NAME_ok";

	/**
	 * 步长因子
	 */
	public static final float SETP_FACTOR = 0.414f;



}
