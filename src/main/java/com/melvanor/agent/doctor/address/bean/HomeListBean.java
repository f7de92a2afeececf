/*
 * Plain mutable record for one list entry that combines a booking (type, state, status, time) with
 * the user's identity, contact and profile fields. It has getters and setters only, with no
 * validation, parsing or derived values. An object is built either empty and filled through
 * setters, or through the long constructor that covers most fields. What a caller stores is
 * exactly what it reads back.
 */
package com.melvanor.agent.doctor.address.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class HomeListBean {
    /**
     * Static redirect slot of the kind the other classes pass to PatchProxy.proxy; no method in
     * this class consults it, so its accessors always run as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
/**
 * The status and state pairs mix types: viewStatus and bookingState are strings while statusType
 * and bookingType are ints, and nothing here checks any of their ranges.
 */
private String viewStatus;
private String bookingState;
private String cardId;
private int accountId;
private int bookingType;
private int statusType;
/**
 * time and monthAge stay as raw strings, with no parsing or format check.
 */
private String time;
private String nickName;
private String openId;
private String papersNum;
private String pictureUrl;
private int userBd;
private String userName;
private String userPhone;
private int userSex;
private String monthAge;
private int userId;
private String appointName;
private String remarkName;

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public String getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(String monthAge) {
        this.monthAge = monthAge;
    }

    public String getBookingState() {
        return bookingState;
    }

    public void setBookingState(String bookingState) {
        this.bookingState = bookingState;
    }

    public String getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Leaves every string null and every int zero until the setters run.
     */
    public HomeListBean(){}
    public String getAppointName() {
        return appointName;
    }

    public void setAppointName(String appointName) {
        this.appointName = appointName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    /**
     * Sets thirteen of the nineteen data fields; viewStatus, bookingState, cardId, monthAge,
     * appointName and remarkName stay null. Six parameters are ints (accountId, bookingType,
     * userBd, userSex, userId, statusType), so passing two of them in swapped positions still
     * compiles and silently stores wrong values; userId comes just before statusType at the end.
     */
    public HomeListBean(int accountId, int bookingType, String time, String nickName, String openId, String papersNum, String pictureUrl, int userBd, String userName, String userPhone, int userSex, int userId,int statusType) {

        this.accountId = accountId;
        this.bookingType = bookingType;
        this.time = time;
        this.nickName = nickName;
        this.openId = openId;
        this.papersNum = papersNum;
        this.pictureUrl = pictureUrl;
        this.userBd = userBd;
        this.userName = userName;
        this.userPhone = userPhone;
        this.userSex = userSex;
        this.userId = userId;
        this.statusType = statusType;

    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getBookingType() {
        return bookingType;
    }

    public void setBookingType(int bookingType) {
        this.bookingType = bookingType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPapersNum() {
        return papersNum;
    }

    public void setPapersNum(String papersNum) {
        this.papersNum = papersNum;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getUserBd() {
        return userBd;
    }

    public void setUserBd(int userBd) {
        this.userBd = userBd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }
}
