/*
 * Builds full URLs for a few account and upload calls by prefixing a fixed plain-HTTP base. The
 * constants are joined once, when the class loads.
 */
package com.brirevel.moofit.network.https;

public class HttpURL {

    public static final String TEST_URL = "http://203.0.113.10:8080/moofitapi";


    public static final String SET_LOGIN = TEST_URL + "/userbase/login";
    public static final String GET_EMAIL_CODE = TEST_URL + "/common/emailCode";
    public static final String GET_PHONE_CODE = TEST_URL + "/userbase/phonecode";
    public static final String SET_EMAIL_REGISTER = TEST_URL + "/userbase/emailRegister";
    public static final String SET_PHONE_REGISTER = TEST_URL + "/userbase/phoneRegister";
    public static final String SET_MODIFYUESR = TEST_URL + "/userbase/modifyUser";
    /**
     * Only this constant adds a .do suffix after its path.
     */
    public static final String FILE_UPLOAD = TEST_URL + "/upload/fileUpload" + ".do";


}
