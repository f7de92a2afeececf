/*
 * Holds a profile record: an outer object with a boolean flag and a nested ResBean carrying many
 * identity, organisation, status and counter fields. Each member is a plain field with a getter
 * and a setter and no checks or derived values, so every getter returns exactly what was last set,
 * or the Java default. Fields stay unset until a caller or a reflection-based mapper fills them.
 */
package com.melvanor.agent.doctor.my.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * Both added fields start at their defaults, false and null, so a fresh instance has no nested
 * record to read.
 */
public class DoctorInfoBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setRes runs; callers must null-check getRes before reading nested values.
     */
    private ResBean res;
    private boolean value;

    /**
     * Named isValue rather than getValue, the JavaBeans form for a primitive boolean, so bean
     * tools name the property value.
     */
    public boolean isValue() {
        return this.value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public ResBean getRes() {
        return this.res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    /**
     * Static, so it can be created without an enclosing DoctorInfoBean; it has only the implicit
     * no-argument constructor, and each field starts at 0, 0.0 or null.
     */
    public static class ResBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Id fields such as this one, doctorId, deptid, orgid and groupId are int, so an absent
         * value reads as 0, which cannot be told apart from a real 0.
         */
        private int accountId;
        private String address;
        /**
         * Status-like fields such as this one, emplstatus and status are Strings, so they must be
         * compared with equals and can be null.
         */
        private String auditStatus;
        private int bookingNum;
        private String cardno;
        private String cardtype;
        private int deptid;
        private String deptidName;
        /**
         * Held as a long, unlike the int fields, and 0 when never set; updatetime behaves the same
         * way.
         */
        private long dob;
        private String doctorDesc;
        private int doctorId;
        private String doctorPictUrl;
        private String email;
        private String emplTypeName;
        private String emplname;
        private String employerProvince;
        private String emplstatus;
        private String empltype;
        private int groupId;
        /**
         * The if- and is-prefixed flags ifMessage, ifVisit, isAppointment, isConsult, isdeleted
         * and isexpert are Strings rather than booleans, so a test needs a null check and equals
         * against the expected text.
         */
        private String ifMessage;
        private String ifVisit;
        private int integralNum;
        private String isAppointment;
        private String isConsult;
        /**
         * Unlike the other is-prefixed flags, this one is an int, so it is tested numerically and
         * reads 0 when unset.
         */
        private int isSynchronization;
        private String isdeleted;
        private String isexpert;
        private int messageTimes;
        private String mobileno;
        private String orgName;
        private int orgid;
        /**
         * A double, so a score kept here is subject to binary floating-point rounding when
         * displayed or compared for equality.
         */
        private double overallMerit;
        /**
         * The lower-case p followed by a capital C matters for bean introspection: the accessors
         * getPCNumber and setPCNumber give the property name PCNumber, while field-based mapping
         * sees pCNumber.
         */
        private String pCNumber;
        private String pCNumberConfirm;
        /**
         * Counters such as this one, bookingNum, reservationNum and its Own and Today variants,
         * servicesNum, integralNum, messageTimes and visitTimes are int and default to 0.
         */
        private int patientNum;
        private String position;
        private int reservationNum;
        private int reservationNumOwn;
        private int reservationNumToday;
        private int servicesNum;
        private String sex;
        private String specialty;
        private String specialtyCode;
        private String specialtyName;
        private String status;
        /**
         * Money is held as a String, so no arithmetic happens here; a caller must parse it, and a
         * null or non-numeric value will fail at that point.
         */
        private String sumMoney;
        /**
         * An int, while the related updatetime below is a long.
         */
        private int updatepeople;
        private long updatetime;
        private int visitTimes;

        /**
         * Each accessor from here on is a plain field read or write with no validation: setters
         * accept null for String fields and any value for numeric ones.
         */
        public String getSpecialty() {
            return this.specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getDoctorPictUrl() {
            return this.doctorPictUrl;
        }

        /**
         * Stored as given; nothing here checks that the text is a well-formed address.
         */
        public void setDoctorPictUrl(String doctorPictUrl) {
            this.doctorPictUrl = doctorPictUrl;
        }

        public int getUpdatepeople() {
            return this.updatepeople;
        }

        public void setUpdatepeople(int updatepeople) {
            this.updatepeople = updatepeople;
        }

        public int getGroupId() {
            return this.groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getIsSynchronization() {
            return this.isSynchronization;
        }

        public void setIsSynchronization(int isSynchronization) {
            this.isSynchronization = isSynchronization;
        }

        public String getMobileno() {
            return this.mobileno;
        }

        public void setMobileno(String mobileno) {
            this.mobileno = mobileno;
        }

        public String getEmplname() {
            return this.emplname;
        }

        public void setEmplname(String emplname) {
            this.emplname = emplname;
        }

        public String getIsdeleted() {
            return this.isdeleted;
        }

        public void setIsdeleted(String isdeleted) {
            this.isdeleted = isdeleted;
        }

        public String getDeptidName() {
            return this.deptidName;
        }

        public void setDeptidName(String deptidName) {
            this.deptidName = deptidName;
        }

        public String getEmplstatus() {
            return this.emplstatus;
        }

        public void setEmplstatus(String emplstatus) {
            this.emplstatus = emplstatus;
        }

        public String getIsAppointment() {
            return this.isAppointment;
        }

        public void setIsAppointment(String isAppointment) {
            this.isAppointment = isAppointment;
        }

        public String getOrgName() {
            return this.orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getIsexpert() {
            return this.isexpert;
        }

        public void setIsexpert(String isexpert) {
            this.isexpert = isexpert;
        }

        /**
         * Kept as a String, so leading zeros and letters are preserved exactly as set.
         */
        public String getCardno() {
            return this.cardno;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public int getOrgid() {
            return this.orgid;
        }

        public void setOrgid(int orgid) {
            this.orgid = orgid;
        }

        public int getAccountId() {
            return this.accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public long getDob() {
            return this.dob;
        }

        /**
         * Stored unchanged; no unit or range is enforced, so the caller decides how to read it.
         */
        public void setDob(long dob) {
            this.dob = dob;
        }

        public double getOverallMerit() {
            return this.overallMerit;
        }

        /**
         * Any double is accepted, including negative values and NaN.
         */
        public void setOverallMerit(double overallMerit) {
            this.overallMerit = overallMerit;
        }

        public String getPosition() {
            return this.position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDoctorDesc() {
            return this.doctorDesc;
        }

        public void setDoctorDesc(String doctorDesc) {
            this.doctorDesc = doctorDesc;
        }

        public String getIfMessage() {
            return this.ifMessage;
        }

        public void setIfMessage(String ifMessage) {
            this.ifMessage = ifMessage;
        }

        public String getIfVisit() {
            return this.ifVisit;
        }

        public void setIfVisit(String ifVisit) {
            this.ifVisit = ifVisit;
        }

        public int getMessageTimes() {
            return this.messageTimes;
        }

        public void setMessageTimes(int messageTimes) {
            this.messageTimes = messageTimes;
        }

        public int getReservationNum() {
            return this.reservationNum;
        }

        public void setReservationNum(int reservationNum) {
            this.reservationNum = reservationNum;
        }

        public int getReservationNumOwn() {
            return this.reservationNumOwn;
        }

        public void setReservationNumOwn(int reservationNumOwn) {
            this.reservationNumOwn = reservationNumOwn;
        }

        public int getDeptid() {
            return this.deptid;
        }

        public void setDeptid(int deptid) {
            this.deptid = deptid;
        }

        public String getIsConsult() {
            return this.isConsult;
        }

        public void setIsConsult(String isConsult) {
            this.isConsult = isConsult;
        }

        public int getIntegralNum() {
            return this.integralNum;
        }

        public void setIntegralNum(int integralNum) {
            this.integralNum = integralNum;
        }

        public String getEmployerProvince() {
            return this.employerProvince;
        }

        public void setEmployerProvince(String employerProvince) {
            this.employerProvince = employerProvince;
        }

        public String getSpecialtyName() {
            return this.specialtyName;
        }

        public void setSpecialtyName(String specialtyName) {
            this.specialtyName = specialtyName;
        }

        public int getReservationNumToday() {
            return this.reservationNumToday;
        }

        public void setReservationNumToday(int reservationNumToday) {
            this.reservationNumToday = reservationNumToday;
        }

        public int getServicesNum() {
            return this.servicesNum;
        }

        public void setServicesNum(int servicesNum) {
            this.servicesNum = servicesNum;
        }

        public int getDoctorId() {
            return this.doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public String getEmplTypeName() {
            return this.emplTypeName;
        }

        public void setEmplTypeName(String emplTypeName) {
            this.emplTypeName = emplTypeName;
        }

        public String getCardtype() {
            return this.cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public String getEmail() {
            return this.email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getPatientNum() {
            return this.patientNum;
        }

        public void setPatientNum(int patientNum) {
            this.patientNum = patientNum;
        }

        public String getAddress() {
            return this.address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSumMoney() {
            return this.sumMoney;
        }

        public void setSumMoney(String sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getSex() {
            return this.sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * The getter name gives the bean property PCNumberConfirm, while the field itself is
         * pCNumberConfirm, the same split as for pCNumber.
         */
        public String getPCNumberConfirm() {
            return this.pCNumberConfirm;
        }

        /**
         * The capitalised parameter name does not affect behaviour; its value goes into the
         * lower-case field.
         */
        public void setPCNumberConfirm(String PCNumberConfirm) {
            this.pCNumberConfirm = PCNumberConfirm;
        }

        public String getAuditStatus() {
            return this.auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getEmpltype() {
            return this.empltype;
        }

        public void setEmpltype(String empltype) {
            this.empltype = empltype;
        }

        public long getUpdatetime() {
            return this.updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public int getBookingNum() {
            return this.bookingNum;
        }

        public void setBookingNum(int bookingNum) {
            this.bookingNum = bookingNum;
        }

        /**
         * Reads pCNumber; see that field for how this accessor name maps to a bean property.
         */
        public String getPCNumber() {
            return this.pCNumber;
        }

        public void setPCNumber(String PCNumber) {
            this.pCNumber = PCNumber;
        }

        /**
         * specialty, specialtyCode and specialtyName are separate fields; setting one does not
         * update the others.
         */
        public String getSpecialtyCode() {
            return this.specialtyCode;
        }

        public void setSpecialtyCode(String specialtyCode) {
            this.specialtyCode = specialtyCode;
        }

        public int getVisitTimes() {
            return this.visitTimes;
        }

        /**
         * Like every setter here, it keeps no history, so each call replaces the previous value.
         */
        public void setVisitTimes(int visitTimes) {
            this.visitTimes = visitTimes;
        }
    }
}
