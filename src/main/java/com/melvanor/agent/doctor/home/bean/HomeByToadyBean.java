/*
 * Bundles a count and three lists of booking entries, todayNew, todayBook and bookToday, under a
 * BaseBean subclass. The entry types TodayNewBean, TodayBookBean and BookTodayBean each declare
 * the same 21 fields with the same types, yet they are separate classes. A list of one cannot be
 * assigned to another's field, and code handling all three must be written for each type. Every
 * accessor reads or writes a field directly; nothing validates, copies or derives a value, and
 * nothing links totalCount to the list sizes.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * Starts with totalCount at 0 and all three lists null; each stays that way until its setter runs.
 */
public class HomeByToadyBean extends BaseBean {

    /**
     * Held independently of the lists. Setting todayNew to a list of 3 entries leaves totalCount
     * at its previous value, 0 on a fresh bean, until setTotalCount is called.
     */
    private int totalCount;
    /**
     * Entries typed TodayNewBean; order and duplicates are kept exactly as the caller supplied
     * them.
     */
    private List<TodayNewBean> todayNew;
    /**
     * Entries typed TodayBookBean, a separate class from the other two.
     */
    private List<TodayBookBean> todayBook;
    /**
     * Entries typed BookTodayBean, again a class of its own.
     */
    private List<BookTodayBean> bookToday;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Like the other list getters, returns the live list rather than a copy, so edits through it
     * change this bean.
     */
    public List<TodayNewBean> getTodayNew() {
        return todayNew;
    }

    /**
     * Stores the passed reference, null included, so later changes to the caller's list are
     * visible through getTodayNew.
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

    /**
     * Returns the live bookToday list, or null if setBookToday was never called.
     */
    public List<BookTodayBean> getBookToday() {
        return bookToday;
    }

    /**
     * Stores the reference as given; passing null clears the field.
     */
    public void setBookToday(List<BookTodayBean> bookToday) {
        this.bookToday = bookToday;
    }

    /**
     * One entry of todayNew. Every time value here, bookingDatetime, createTime and
     * seeDoctorStartTime, is a plain String, so no format is checked. Ordering entries by time
     * depends on the strings sharing one format that sorts correctly as text.
     */
    public static class TodayNewBean {

        private int accountId;
        private String appointName;
        private String bookingDatetime;
        /**
         * bookingState and viewStatus are Strings while bookingType and userSex are ints. None is
         * checked against a set of allowed values, so any string or int is accepted and returned
         * unchanged.
         */
        private String bookingState;
        private int bookingType;
        private String cardId;
        private String createTime;
        private String nickName;
        private String openId;
        /**
         * Held as a String, so any leading zeros or separators it carries are kept as given.
         */
        private String papersNum;
        private String pictureUrl;
        /**
         * remarkName and nickName are separate fields; nothing here falls back from one to the
         * other when one is null.
         */
        private String remarkName;
        private String seeDoctorStartTime;
        /**
         * userBd, userId, userSex and accountId are primitive ints, so an entry whose setter was
         * never called reports 0 rather than a missing marker, and that 0 cannot be told apart
         * from a real 0.
         */
        private int userBd;
        private int userId;
        private String userName;
        /**
         * Phone kept as a String, so leading zeros and formatting characters survive unchanged.
         */
        private String userPhone;
        private int userSex;
        private String viewStatus;
        /**
         * monthAge is text, not a number, so any arithmetic or numeric comparison on it needs a
         * parse first.
         */
        private String monthAge;
        /**
         * treatmentId is a String, unlike the int userId and accountId beside it.
         */
        private String treatmentId;

        /**
         * The treatmentId and monthAge accessors sit before the others but work the same way: a
         * direct field read or write.
         */
        public String getTreatmentId() {
            return treatmentId;
        }

        public void setTreatmentId(String treatmentId) {
            this.treatmentId = treatmentId;
        }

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

        /**
         * Accepts any int; no range is enforced, so negative values are stored as given.
         */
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
     * Entry type for todayBook; it has the same 21 fields and behaviour as TodayNewBean but is
     * kept as its own class.
     */
    public static class TodayBookBean {

        private int accountId;
        private String appointName;
        private String bookingDatetime;
        private String bookingState;
        private int bookingType;
        private String cardId;
        /**
         * Like bookingDatetime and seeDoctorStartTime, createTime is a raw String returned exactly
         * as stored; null stays null.
         */
        private String createTime;
        private String nickName;
        private String openId;
        private String papersNum;
        private String pictureUrl;
        private String remarkName;
        /**
         * Independent of bookingDatetime; nothing checks that one comes before the other.
         */
        private String seeDoctorStartTime;
        /**
         * The int fields userBd, userId and userSex read 0 until set, as in TodayNewBean.
         */
        private int userBd;
        private int userId;
        private String userName;
        private String userPhone;
        private int userSex;
        private String viewStatus;
        /**
         * Text, so numeric use needs a parse, as in TodayNewBean.
         */
        private String monthAge;
        private String treatmentId;

        public String getTreatmentId() {
            return treatmentId;
        }

        public void setTreatmentId(String treatmentId) {
            this.treatmentId = treatmentId;
        }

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

        /**
         * No range check on the int stored.
         */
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
     * Entry type for bookToday; it differs from TodayBookBean only in its class name and the list
     * that holds it, with identical fields and accessors.
     */
    public static class BookTodayBean {

        private int accountId;
        private String appointName;
        /**
         * Booking time kept as a String; nothing here parses it or checks it against
         * seeDoctorStartTime.
         */
        private String bookingDatetime;
        private String bookingState;
        /**
         * An int code with no range check; 0 is also what an unset entry reports.
         */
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
        /**
         * Any string is accepted; no set of allowed states is enforced here.
         */
        private String viewStatus;
        private String monthAge;
        /**
         * String identifier, while accountId and userId in this class are ints.
         */
        private String treatmentId;

        public String getTreatmentId() {
            return treatmentId;
        }

        public void setTreatmentId(String treatmentId) {
            this.treatmentId = treatmentId;
        }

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
         * Returns 0 for an entry whose sex was never set.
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
}
