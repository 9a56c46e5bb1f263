/*
 * Plain mutable record of the signed-in user, kept in public fields that other classes set and
 * read directly; only nickName is private and goes through its setter and getter.
 */
package com.dorvetec.ohbike.model;

/**
 * The signed-in user, loaded from the user cache at start. The state fields hold where the user is
 * against the service areas: 1 in a district, 0 in a service area, 2 outside.
 */
public class UserInfo {
    public String userToken;
    public String userEmailAddressOrPhoneNumber = "";
    public int userId;
    public String userChooseArea;
    public int isCheckBox;
    public String userName;
    public String userKey;
    public String account;
    public String serialNo;
    public String orderNo;
    public String simId;
    public String startTime;
    public String remark = "";
    public String extraInfo;
    public String extraDetail;
    public String statPrefix = "";
    public int currentState;
    public int previousState;
    public int nextState;
    /**
     * Starts empty; the setter stores whatever it is given, null included, and the getter returns
     * that value unchanged.
     */
    private String nickName = "";

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The nick name the user chose.
     */
    public String getNickName() {
        return nickName;
    }
}
