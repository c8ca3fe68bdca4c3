/*
 * Builds the URLs for a PHP web API by joining constants: an app version check, device
 * registration, and coupon request and redeem calls. Each URL that ends in a parameter name and
 * "=" needs its value appended by the caller, such as a device token after NOTIFICATION_URL or an
 * email address after either coupon URL.
 */
package com.torlalin.API;

public class API {
    public static final String PACKAGE_NAME = "com.torlalin.bodyparts_app";

    public static final String BASE_URL = "http://service.example/admin/API/";

    public static final String API_COUPON = "appCoupon.php?task=";
    public static final String API_VERSION = "appVersion.php?task=getVersion&packageName=" + PACKAGE_NAME;

    public static final String NOTIFICATION = "webServices.php?task=registerDevice&packageName=" + PACKAGE_NAME;
    public static final String NOTIFICATION_ID = "&deviceToken=";
    public static final String NOTIFICATION_URL = BASE_URL + NOTIFICATION + NOTIFICATION_ID;

    public static final String APP_VERSION_URL = BASE_URL + API_VERSION;

    public static final String ACTION_GET_COUPON = "requestCoupon&packageName=" + PACKAGE_NAME + "&emailAddress=";
    public static final String ACTION_VERIFY_COUPON = "redeemCoupon&packageName=" + PACKAGE_NAME + "&emailAddress=";

    public static final String REQUEST_COUPON_URL = BASE_URL + API_COUPON + ACTION_GET_COUPON;
    public static final String VERIFY_COUPON_URL = BASE_URL + API_COUPON + ACTION_VERIFY_COUPON;
    /**
     * Neither coupon URL includes this parameter, so it has to be appended separately, after the
     * email address.
     */
    public static final String COUPON = "&coupon=";


}
