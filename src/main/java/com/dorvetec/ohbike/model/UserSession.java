/*
 * A lazily created singleton holding a user's identity and address details, plus named attachment
 * files. getInstance creates it on first use. clear drops the shared instance, so the next
 * getInstance starts empty, and getCurrent returns null until then.
 */
package com.dorvetec.ohbike.model;

import android.util.ArrayMap;

import java.io.File;

public class UserSession {
    public static int openCount;
    public String identityType = "IdentityCard";
    public String name = "";
    public String address = "";
    public String region = "";
    public String phone = "";
    public String city = "";
    public String zipCode = "";
    public ArrayMap<String,File> attachments = new ArrayMap<>();

    public static UserSession instance;


    private UserSession() {

    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Only the static reference is dropped; objects that callers already hold keep their values.
     */
    public void clear() {
        instance = null;
    }

    public static UserSession getCurrent() {
        return instance;
    }
}
