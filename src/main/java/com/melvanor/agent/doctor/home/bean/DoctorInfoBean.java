/*
 * Holds one doctor's profile as a plain data object. The outer class carries a boolean flag and a
 * single nested ResBean, and ResBean carries the profile fields with one getter and one setter
 * each. Nothing here computes or checks values: each setter stores its argument as given and each
 * getter returns what is stored, so all validation and formatting is left to callers. Fields that
 * are never set keep Java defaults: null for strings and the nested bean, 0 for numbers, and false
 * for the flag.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * Extends BaseBean, so whatever that class declares is inherited alongside the two fields added
 * here.
 */
public class DoctorInfoBean extends BaseBean{

    /**
     * Holds a single ResBean, not a list as in GetExpertInfoBean. It stays null until setRes is
     * called, so code reading getRes must handle null before reaching any profile field.
     */
    private ResBean res;
    /**
     * Defaults to false when unset. Its accessor is isValue rather than getValue, following the
     * JavaBeans naming convention for boolean properties.
     */
    private boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    /**
     * Static nested class, so it can be built and filled without an outer DoctorInfoBean instance
     * and then handed to setRes.
     */
    public static class ResBean {

        /**
         * Most descriptive and flag-like fields are Strings, so a field such as isdeleted,
         * isConsult or ifVisit must be compared as text, and an unset one reads as null rather
         * than false.
         */
        private String sex;
        private String specialty;
        private String empltype;
        private String pCNumberConfirm;
        private String address;
        private String isdeleted;
        private String emplname;
        private String pCNumber;
        /**
         * isSynchronization and groupId are ints, so an unset value reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        private int isSynchronization;
        private int groupId;
        /**
         * sumMoney is a String while the counters around it are ints, so any arithmetic on it
         * needs parsing first, and that parsing fails on null or non-numeric text.
         */
        private String sumMoney;
        /**
         * updatetime, like dob further down, is a raw long rather than a formatted date; any
         * conversion for display happens outside this class.
         */
        private long updatetime;
        private String mobileno;
        private int updatepeople;
        private String doctorPictUrl;
        private String specialtyName;
        private String employerProvince;
        private String isConsult;
        /**
         * integralNum and the reservation, message, booking, visit, service and patient counts are
         * plain ints. Each is capped near 2.1 billion, and a missing value reads as 0. Nothing
         * here keeps them consistent with one another.
         */
        private int integralNum;
        private int reservationNumToday;
        private int reservationNum;
        private int reservationNumOwn;
        private String deptidName;
        private int deptid;
        private int messageTimes;
        private int bookingNum;
        private int visitTimes;
        private String specialtyCode;
        private int orgid;
        /**
         * Held as an int. Code that compares it with ids kept as text, as SelectExpertDialog does
         * with expert ids, must format it the same way; for example, 42 becomes "42".
         */
        private int doctorId;
        private String emplTypeName;
        private String cardtype;
        private String emplstatus;
        private String orgName;
        private int accountId;
        /**
         * dob is a long like updatetime, so a value that was never set reads as 0.
         */
        private long dob;
        /**
         * overallMerit is the only floating-point field. It can hold fractions such as 4.5, but
         * binary rounding makes exact equality checks on it unreliable.
         */
        private double overallMerit;
        private String email;
        private String position;
        private String status;
        private String doctorDesc;
        private String ifMessage;
        private String ifVisit;
        private String isAppointment;
        private String isexpert;
        private String cardno;
        private int servicesNum;
        private int patientNum;

        /**
         * auditStatus is declared apart from the other fields but is handled the same way: as free
         * text with a plain getter and setter.
         */
        private String auditStatus;

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getDoctorPictUrl() {
            return doctorPictUrl;
        }

        public void setDoctorPictUrl(String doctorPictUrl) {
            this.doctorPictUrl = doctorPictUrl;
        }

        public int getUpdatepeople() {
            return updatepeople;
        }

        public void setUpdatepeople(int updatepeople) {
            this.updatepeople = updatepeople;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getIsSynchronization() {
            return isSynchronization;
        }

        public void setIsSynchronization(int isSynchronization) {
            this.isSynchronization = isSynchronization;
        }

        public String getMobileno() {
            return mobileno;
        }

        public void setMobileno(String mobileno) {
            this.mobileno = mobileno;
        }

        public String getEmplname() {
            return emplname;
        }

        public void setEmplname(String emplname) {
            this.emplname = emplname;
        }

        public String getIsdeleted() {
            return isdeleted;
        }

        public void setIsdeleted(String isdeleted) {
            this.isdeleted = isdeleted;
        }

        public String getDeptidName() {
            return deptidName;
        }

        public void setDeptidName(String deptidName) {
            this.deptidName = deptidName;
        }

        public String getEmplstatus() {
            return emplstatus;
        }

        public void setEmplstatus(String emplstatus) {
            this.emplstatus = emplstatus;
        }

        public String getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(String isAppointment) {
            this.isAppointment = isAppointment;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getIsexpert() {
            return isexpert;
        }

        public void setIsexpert(String isexpert) {
            this.isexpert = isexpert;
        }

        public String getCardno() {
            return cardno;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public int getOrgid() {
            return orgid;
        }

        public void setOrgid(int orgid) {
            this.orgid = orgid;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public long getDob() {
            return dob;
        }

        public void setDob(long dob) {
            this.dob = dob;
        }

        /**
         * Returns the stored double unchanged; there is no rounding or range check, so formatting
         * for display is up to the caller.
         */
        public double getOverallMerit() {
            return overallMerit;
        }

        public void setOverallMerit(double overallMerit) {
            this.overallMerit = overallMerit;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDoctorDesc() {
            return doctorDesc;
        }

        public void setDoctorDesc(String doctorDesc) {
            this.doctorDesc = doctorDesc;
        }

        public String getIfMessage() {
            return ifMessage;
        }

        public void setIfMessage(String ifMessage) {
            this.ifMessage = ifMessage;
        }

        public String getIfVisit() {
            return ifVisit;
        }

        public void setIfVisit(String ifVisit) {
            this.ifVisit = ifVisit;
        }

        public int getMessageTimes() {
            return messageTimes;
        }

        public void setMessageTimes(int messageTimes) {
            this.messageTimes = messageTimes;
        }

        public int getReservationNum() {
            return reservationNum;
        }

        public void setReservationNum(int reservationNum) {
            this.reservationNum = reservationNum;
        }

        public int getReservationNumOwn() {
            return reservationNumOwn;
        }

        public void setReservationNumOwn(int reservationNumOwn) {
            this.reservationNumOwn = reservationNumOwn;
        }

        public int getDeptid() {
            return deptid;
        }

        public void setDeptid(int deptid) {
            this.deptid = deptid;
        }

        public String getIsConsult() {
            return isConsult;
        }

        public void setIsConsult(String isConsult) {
            this.isConsult = isConsult;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public void setIntegralNum(int integralNum) {
            this.integralNum = integralNum;
        }

        public String getEmployerProvince() {
            return employerProvince;
        }

        public void setEmployerProvince(String employerProvince) {
            this.employerProvince = employerProvince;
        }

        public String getSpecialtyName() {
            return specialtyName;
        }

        public void setSpecialtyName(String specialtyName) {
            this.specialtyName = specialtyName;
        }

        public int getReservationNumToday() {
            return reservationNumToday;
        }

        public void setReservationNumToday(int reservationNumToday) {
            this.reservationNumToday = reservationNumToday;
        }

        public int getServicesNum() {
            return servicesNum;
        }

        public void setServicesNum(int servicesNum) {
            this.servicesNum = servicesNum;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public String getEmplTypeName() {
            return emplTypeName;
        }

        public void setEmplTypeName(String emplTypeName) {
            this.emplTypeName = emplTypeName;
        }

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getPatientNum() {
            return patientNum;
        }

        public void setPatientNum(int patientNum) {
            this.patientNum = patientNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(String sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * The field pCNumberConfirm starts with a lowercase p, while the accessors spell
         * PCNumberConfirm. Anything that matches JavaBeans properties by accessor name sees
         * PCNumberConfirm; anything that matches by field name sees pCNumberConfirm.
         */
        public String getPCNumberConfirm() {
            return pCNumberConfirm;
        }

        public void setPCNumberConfirm(String PCNumberConfirm) {
            this.pCNumberConfirm = PCNumberConfirm;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getEmpltype() {
            return empltype;
        }

        public void setEmpltype(String empltype) {
            this.empltype = empltype;
        }

        /**
         * Returns the raw long. A result of 0 means the field was never set.
         */
        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public int getBookingNum() {
            return bookingNum;
        }

        public void setBookingNum(int bookingNum) {
            this.bookingNum = bookingNum;
        }

        /**
         * The name is split by case in the same way as pCNumberConfirm: the field is pCNumber, the
         * accessors use PCNumber.
         */
        public String getPCNumber() {
            return pCNumber;
        }

        public void setPCNumber(String PCNumber) {
            this.pCNumber = PCNumber;
        }

        public String getSpecialtyCode() {
            return specialtyCode;
        }

        public void setSpecialtyCode(String specialtyCode) {
            this.specialtyCode = specialtyCode;
        }

        public int getVisitTimes() {
            return visitTimes;
        }

        public void setVisitTimes(int visitTimes) {
            this.visitTimes = visitTimes;
        }
    }
}
