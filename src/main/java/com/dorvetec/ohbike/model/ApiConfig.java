/*
 * Holds the backend addresses the app calls: fixed base and file URLs, and per-service URLs that
 * updateUrls derives from whichever base set isDebug selects. The constructor builds the derived
 * URLs once. switchToRelease swaps two bases and rebuilds them, so a change to a base field takes
 * effect only after updateUrls runs again.
 */
package com.dorvetec.ohbike.model;

import android.content.Context;

public class ApiConfig {

    private Context mContext;

    /**
     * Selects the pre-* bases in updateUrls and getBaseUrl when true; as a compile-time false
     * constant, the production branch is the one taken.
     */
    public static final Boolean isDebug = false;
    public static int loginType = 0;
    /**
     * Not final: switchToRelease overwrites it, and the region, account, logger, scooter, client,
     * order, open_api, e_kickscooter and ebike URLs are then rebuilt from it.
     */
    public String enApiBase = "https://en-api.backend.example/v1/";
    public String preApiBase = "https://pre-api.backend.example/v1/";
    public String vehicleBase = "https://vehicle.backend.example/";
    public String preVehicleBase = "https://pre-vehicle.backend.example/";
    public String preReleaseBase = "https://pre-release.backend.example/v1/";
    public String clientIndexUrl = "https://client.backend.example/client/index.ashx";
    public String preClientBase = "https://pre-client.backend.example/client";
    public String prePaymentIndexUrl = "https://pre-payment.backend.example/index.ashx";
    public String paymentIndexUrl = "https://payment.backend.example/index.ashx";
    // Fixed files and endpoints outside the API bases.
    public String logAddUrl = "https://app-log.example/logger/add";
    public String beaconStatusUrl = "https://eu-static.example/vantaa/beacom_status.js";
    public String beaconRssiUrl = "https://assets-eu.example/vantaa/beaconRssiForAndroid.js";
    public String iconConfigUrl = "https://eu-static.example/AppNeedChangeIcon/app.js";
    public String h5ConfigUrl = "https://assets-eu.example/AppHtml5Config/h5config.js";
    public String appCheckerUrl = "https://eu-static.example/app/app_checker.js";
    public String appBreakerUrl = "https://eu-static.example/appBreaker/app.js";

    /**
     * Derived URLs; each is null until the constructor's updateUrls call and is overwritten on
     * every later call.
     */
    public String vehicleUrl;
    public String regionUrl;
    public String paymentUrl;
    public String accountUrl;
    public String orderUrl;
    public String loggerUrl;
    public String scooterUrl;
    public String clientUrl;
    public String openApiUrl;
    public String ekickscooterUrl;
    public String ebikeUrl;

    public ApiConfig(Context mContext) {
        this.mContext = mContext;
        getBaseUrl();
        updateUrls();
    }

    /**
     * Joins a base with a service segment that ends in a slash, e.g. enApiBase plus "order/" gives
     * the v1 order path. vehicleUrl draws on vehicleBase and paymentUrl copies a full index URL,
     * so neither follows enApiBase.
     */
    private void updateUrls() {

        if (isDebug) {
            vehicleUrl = preVehicleBase + "vehicle/";
        } else {
            vehicleUrl = vehicleBase + "vehicle/";
        }

        if (isDebug) {
            regionUrl = preApiBase + "region/";
        } else {
            regionUrl = enApiBase + "region/";
        }

        if (isDebug) {
            paymentUrl = prePaymentIndexUrl;
        } else {
            paymentUrl = paymentIndexUrl;
        }

        if (isDebug) {
            accountUrl = preApiBase + "account/";
        } else {
            accountUrl = enApiBase + "account/";
        }

        if (isDebug) {
            loggerUrl = preApiBase + "logger/";
        } else {
            loggerUrl = enApiBase + "logger/";
        }

        if (isDebug) {
            scooterUrl = preApiBase + "scooter/";
        } else {
            scooterUrl = enApiBase + "scooter/";
        }

        if (isDebug) {
            clientUrl = preApiBase + "client/";
        } else {
            clientUrl = enApiBase + "client/";
        }

        if (isDebug) {
            orderUrl = preApiBase + "order/";
        } else {
            orderUrl = enApiBase + "order/";
        }

        if (isDebug) {
            openApiUrl = preApiBase + "open_api/";
        } else {
            openApiUrl = enApiBase + "open_api/";
        }

        if (isDebug) {
            ekickscooterUrl = preApiBase + "e_kickscooter/";
        } else {
            ekickscooterUrl = enApiBase + "e_kickscooter/";
        }

        if (isDebug) {
            ebikeUrl = preApiBase + "ebike/";
        } else {
            ebikeUrl = enApiBase + "ebike/";
        }
    }

    /**
     * Returns the live field value, so after switchToRelease it yields the preReleaseBase value
     * rather than the original enApiBase.
     */
    public String getBaseUrl() {
        if (isDebug) {
            return preApiBase;
        } else {
            return enApiBase;
        }
    }

    /**
     * The bases must be reassigned before updateUrls. clientIndexUrl is not read there, so for
     * that field only its own value changes.
     */
    public void switchToRelease() {
        enApiBase = preReleaseBase;
        clientIndexUrl = preClientBase;

        updateUrls();
    }
}
