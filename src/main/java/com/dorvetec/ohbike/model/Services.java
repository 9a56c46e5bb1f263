/*
 * Static holders for shared app objects; each stays null until initAll, which replaces all four
 * with fresh instances.
 */
package com.dorvetec.ohbike.model;

public class Services {
    public static UserInfo user;
    public static BikeInfo appInfo;
    public static BleConfig deviceInfo;
    public static PaymentInfo settings;
    public static void initAll() {
        user = new UserInfo();
        appInfo = new BikeInfo();
        deviceInfo = new BleConfig();
        settings = new PaymentInfo();
    }
}
