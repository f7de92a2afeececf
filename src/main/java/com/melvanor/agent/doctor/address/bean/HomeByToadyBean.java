/*
 * Holds one response made of an int total and three lists. The element types of the three lists
 * declare the same twenty booking and user fields, each with a plain getter and setter. Nothing
 * here checks or derives anything: totalCount is stored as given rather than computed from the
 * list sizes, and every list stays null until its setter runs. The three element types are
 * separate classes with no shared parent, so a list of one cannot be assigned to another, and
 * moving an entry across needs a field-by-field copy.
 */
package com.melvanor.agent.doctor.address.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * Suppresses every compiler warning for this class and the classes nested in it.
 */
@SuppressWarnings("all")
public class HomeByToadyBean  extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored apart from the lists, so it can differ from their combined size; reads 0 until set.
     */
    private int totalCount;
    /**
     * Each list is stored by reference, and the getters hand back the same object, so changes made
     * through a getter's result show up in this bean.
     */
    private List<TodayNewBean> todayNew;
    private List<TodayBookBean> todayBook;
    private List<BookTodayBean> bookToday;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns null, not an empty list, if setTodayNew was never called.
     */
    public List<TodayNewBean> getTodayNew() {
        return todayNew;
    }

    /**
     * Passing null clears the list; a non-null argument is kept as is, with no copy made.
     */
    public void setTodayNew(List<TodayNewBean> todayNew) {
        this.todayNew = todayNew;
    }

    public List<TodayBookBean> getTodayBook() {
        return todayBook;
    }

    public void setTodayBook(List<TodayBookBean> todayBook) {
        this.todayBook = todayBook;
    }

    public List<BookTodayBean> getBookToday() {
        return bookToday;
    }

    /**
     * Like the other list setters, this keeps the caller's list, so later edits by the caller show
     * through getBookToday.
     */
    public void setBookToday(List<BookTodayBean> bookToday) {
        this.bookToday = bookToday;
    }

    /**
     * Entry type of todayNew; its twenty fields match TodayBookBean and BookTodayBean name for
     * name and type for type.
     */
    public static class TodayNewBean {

        /**
         * Static, so one value is shared by every TodayNewBean rather than held per entry.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * accountId, bookingType, userBd, userId and userSex are ints that read 0 when unset; the
         * other fifteen fields are Strings that read null.
         */
        private int accountId;
        private String appointName;
        /**
         * bookingDatetime, createTime and seeDoctorStartTime are plain Strings; nothing here
         * parses or checks their format.
         */
        private String bookingDatetime;
        /**
         * bookingState is a String while bookingType is an int, so state checks need equals rather
         * than ==.
         */
        private String bookingState;
        private int bookingType;
        private String cardId;
        private String createTime;
        private String nickName;
        private String openId;
        private String papersNum;
        private String pictureUrl;
        private String remarkName;
        private String seeDoctorStartTime;
        private int userBd;
        private int userId;
        private String userName;
        private String userPhone;
        private int userSex;
        private String viewStatus;
        private String monthAge;

        /**
         * monthAge is a String, so any arithmetic on it needs the caller to parse it first.
         */
        public String getMonthAge() {
            return monthAge;
        }

        public void setMonthAge(String monthAge) {
            this.monthAge = monthAge;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getAppointName() {
            return appointName;
        }

        public void setAppointName(String appointName) {
            this.appointName = appointName;
        }

        /**
         * bookingDatetime and seeDoctorStartTime are separate strings; nothing here compares or
         * orders them.
         */
        public String getBookingDatetime() {
            return bookingDatetime;
        }

        public void setBookingDatetime(String bookingDatetime) {
            this.bookingDatetime = bookingDatetime;
        }

        public String getBookingState() {
            return bookingState;
        }

        public void setBookingState(String bookingState) {
            this.bookingState = bookingState;
        }

        public int getBookingType() {
            return bookingType;
        }

        public void setBookingType(int bookingType) {
            this.bookingType = bookingType;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        /**
         * Returned unchanged, so a null or empty value reaches the caller as is.
         */
        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        /**
         * remarkName, userName, nickName and appointName are independent fields; nothing here
         * picks one of them as the display name.
         */
        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getSeeDoctorStartTime() {
            return seeDoctorStartTime;
        }

        public void setSeeDoctorStartTime(String seeDoctorStartTime) {
            this.seeDoctorStartTime = seeDoctorStartTime;
        }

        /**
         * userBd is an int like userId, and its getter returns 0 if it was never set.
         */
        public int getUserBd() {
            return userBd;
        }

        public void setUserBd(int userBd) {
            this.userBd = userBd;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        /**
         * userSex is stored as a raw int; this class defines no mapping for its values.
         */
        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public String getViewStatus() {
            return viewStatus;
        }

        public void setViewStatus(String viewStatus) {
            this.viewStatus = viewStatus;
        }
    }

    /**
     * Entry type of todayBook, with the same twenty fields and accessor pairs as TodayNewBean; a
     * change to one of the three types is not carried over to the others.
     */
    public static class TodayBookBean {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Same int and String split as in TodayNewBean: five ints default to 0 and fifteen Strings
         * to null.
         */
        private int accountId;
        private String appointName;
        private String bookingDatetime;
        private String bookingState;
        private int bookingType;
        private String cardId;
        private String createTime;
        private String nickName;
        private String openId;
        private String papersNum;
        private String pictureUrl;
        private String remarkName;
        private String seeDoctorStartTime;
        private int userBd;
        private int userId;
        private String userName;
        private String userPhone;
        private int userSex;
        private String viewStatus;
        private String monthAge;

        /**
         * monthAge is a String here too, kept exactly as set.
         */
        public String getMonthAge() {
            return monthAge;
        }

        public void setMonthAge(String monthAge) {
            this.monthAge = monthAge;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getAppointName() {
            return appointName;
        }

        public void setAppointName(String appointName) {
            this.appointName = appointName;
        }

        public String getBookingDatetime() {
            return bookingDatetime;
        }

        public void setBookingDatetime(String bookingDatetime) {
            this.bookingDatetime = bookingDatetime;
        }

        /**
         * bookingState here is likewise a String, to be compared by content rather than by ==.
         */
        public String getBookingState() {
            return bookingState;
        }

        public void setBookingState(String bookingState) {
            this.bookingState = bookingState;
        }

        public int getBookingType() {
            return bookingType;
        }

        /**
         * Setters assign without range checks, so any int, including a negative one, is kept.
         */
        public void setBookingType(int bookingType) {
            this.bookingType = bookingType;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        /**
         * Can be null; nothing here supplies a fallback picture.
         */
        public String getPictureUrl() {
            return pictureUrl;
        }

        /**
         * Stores the reference as given; passing null clears the picture URL.
         */
        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getSeeDoctorStartTime() {
            return seeDoctorStartTime;
        }

        public void setSeeDoctorStartTime(String seeDoctorStartTime) {
            this.seeDoctorStartTime = seeDoctorStartTime;
        }

        public int getUserBd() {
            return userBd;
        }

        public void setUserBd(int userBd) {
            this.userBd = userBd;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Returns whatever setUserName stored, null included; no trimming is done.
         */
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

        public String getViewStatus() {
            return viewStatus;
        }

        public void setViewStatus(String viewStatus) {
            this.viewStatus = viewStatus;
        }
    }

    /**
     * Entry type of bookToday; despite the similar name it is a distinct class from TodayBookBean,
     * so neither list can hold the other's entries.
     */
    public static class BookTodayBean {


        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * These fields mirror the other two entry types exactly, in the same declaration order.
         */
        private int accountId;
        private String appointName;
        private String bookingDatetime;
        private String bookingState;
        private int bookingType;
        private String cardId;
        private String createTime;
        private String nickName;
        private String openId;
        private String papersNum;
        private String pictureUrl;
        private String remarkName;
        private String seeDoctorStartTime;
        private int userBd;
        private int userId;
        private String userName;
        private String userPhone;
        private int userSex;
        private String viewStatus;
        private String monthAge;

        public String getMonthAge() {
            return monthAge;
        }

        public void setMonthAge(String monthAge) {
            this.monthAge = monthAge;
        }

        /**
         * accountId reads 0 until set, which cannot be told apart from an explicit 0.
         */
        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getAppointName() {
            return appointName;
        }

        public void setAppointName(String appointName) {
            this.appointName = appointName;
        }

        public String getBookingDatetime() {
            return bookingDatetime;
        }

        public void setBookingDatetime(String bookingDatetime) {
            this.bookingDatetime = bookingDatetime;
        }

        public String getBookingState() {
            return bookingState;
        }

        public void setBookingState(String bookingState) {
            this.bookingState = bookingState;
        }

        public int getBookingType() {
            return bookingType;
        }

        public void setBookingType(int bookingType) {
            this.bookingType = bookingType;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        /**
         * remarkName may be null or empty; the bean keeps no flag saying whether it was ever set.
         */
        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getSeeDoctorStartTime() {
            return seeDoctorStartTime;
        }

        public void setSeeDoctorStartTime(String seeDoctorStartTime) {
            this.seeDoctorStartTime = seeDoctorStartTime;
        }

        public int getUserBd() {
            return userBd;
        }

        public void setUserBd(int userBd) {
            this.userBd = userBd;
        }

        /**
         * userId and accountId are separate ints; this class neither links them nor checks that
         * either is non-zero.
         */
        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public String getViewStatus() {
            return viewStatus;
        }

        /**
         * Last accessor of the three entry types; every setter in them is a single field
         * assignment with no side effects.
         */
        public void setViewStatus(String viewStatus) {
            this.viewStatus = viewStatus;
        }
    }
}
