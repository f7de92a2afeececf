/*
 * Holds one doctor's profile record: an outer wrapper with a boolean flag and a single nested
 * ResBean that carries the profile fields. Every member is a private field with a plain getter and
 * setter that store and return values as given, with no validation, copying or derived values. No
 * method depends on another having been called first. Until set, the outer flag reads false, the
 * nested record is null, counters read 0 and text fields read null.
 */
package com.melvanor.agent.doctor.chat.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

public class DoctorInfoBean extends BaseBean {

    /**
     * Defaults to false, and nothing in this class changes it except setValue.
     */
    private boolean value;
    /**
     * Holds at most one ResBean and is null until setRes is called.
     */
    private ResBean res;

    /**
     * Uses the boolean "is" getter form, so bean introspection reports the property as value.
     */
    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    /**
     * Returns the stored instance itself, so edits made through it change this bean's record.
     */
    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    /**
     * A static nested class, so a record can be created and filled without an outer DoctorInfoBean
     * and then passed to setRes.
     */
    public static class ResBean {

        private String cardno;
        private int orgid;
        /**
         * dob and updatetime are kept as raw long numbers with no conversion here, so any date
         * meaning comes from the code that sets and reads them.
         */
        private long dob;
        /**
         * A double that defaults to 0.0, so an unset rating and a real zero look the same to
         * callers.
         */
        private double overallMerit;
        private String position;
        private String status;
        private String doctorDesc;
        /**
         * Each int counter here defaults to 0 and is independent of the others; for example,
         * raising messageTimes leaves servicesNum and patientNum unchanged.
         */
        private int messageTimes;//问诊总数量
        private int reservationNum;
        /**
         * isdeleted, isConsult, isAppointment, isexpert, ifMessage and ifVisit are Strings rather
         * than booleans, so callers compare text and must handle null when a value was never set.
         */
        private String isdeleted;
        private int deptid;
        private String empltype;
        private String sex;
        /**
         * pCNumberConfirm and pCNumber are separate fields; setting one neither copies to nor
         * checks against the other.
         */
        private String pCNumberConfirm;
        private int reservationNumToday;//今日预约就诊
        /**
         * reservationNumOwn and bookingNum carry the same label but are independent ints, so
         * updating one leaves the other at its previous value.
         */
        private int reservationNumOwn;//预约数量
        private String emplname;
        private String isConsult;
        private String doctorPictUrl;
        private long updatetime;
        private String auditStatus;
        private int servicesNum;
        private String pCNumber;
        private String emplstatus;
        private int integralNum;
        /**
         * deptidName and deptid are stored separately, and nothing here keeps the name in step
         * with the id.
         */
        private String deptidName;//所属科室
        /**
         * emplTypeName is held apart from empltype, so changing one does not update the other.
         */
        private String emplTypeName; //职称
        private String email;//电子邮件
        private String orgName;
        private String employerProvince;//所属省份
        /**
         * specialty, specialtyCode and specialtyName are three unlinked Strings, and setting the
         * code does not fill in either name.
         */
        private String specialty;//擅长
        private String isAppointment;//是否支持预约
        private String isexpert;
        private String specialtyCode;//所属专业
        private String specialtyName;//所属专业名字
        private String address;
        /**
         * sumMoney is text, not a number, so totals must be parsed before any arithmetic, and an
         * unset value reads null rather than zero.
         */
        private String sumMoney;//累计服务费
        private String cardtype;//证件类型
        /**
         * doctorId, accountId, orgid, deptid, groupId and updatepeople are ints, so a value
         * outside the int range cannot be stored and an unset id reads 0.
         */
        private int doctorId;
        private int bookingNum; //预约数量
        private int accountId;
        private String ifMessage;
        private String ifVisit;

        private int groupId;
        /**
         * isSynchronization is an int while the other flag-like fields are Strings, so its unset
         * value is 0 rather than null.
         */
        private int isSynchronization;
        private int updatepeople;
        private String mobileno;
        private int patientNum;//患者数
        private int visitTimes;  //访问量（浏览量）

        public String getSpecialty() {
            return specialty;
        }

        /**
         * Like every setter in this class, it stores the argument as given, null included, without
         * trimming or checking it.
         */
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

        /**
         * mobileno, email and cardno are plain Strings, and no format is checked when they are
         * set.
         */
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

        /**
         * Returns 0 both when orgid was never set and when it was set to 0; the bean cannot tell
         * the two apart.
         */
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
         * Returns the stored double as is, with no rounding or clamping to a range.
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

        /**
         * Returns only the stored value, which is not derived from reservation or service counts.
         */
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

        /**
         * reservationNumToday is not reset by anything in this class, so it keeps whatever value
         * was last set.
         */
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
         * For getPCNumber and setPCNumber, JavaBeans introspection derives the property name
         * PCNumber, because the first two letters after get are capitals, while the field itself
         * is pCNumber. Tools that map by field name and tools that map by property name therefore
         * see different keys.
         */
        public String getPCNumberConfirm() {
            return pCNumberConfirm;
        }

        public void setPCNumberConfirm(String pCNumberConfirm) {
            this.pCNumberConfirm = pCNumberConfirm;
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
         * Returns the raw long, so a reading of 0 may mean never set.
         */
        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }


        /**
         * bookingNum has its own storage and is not summed with reservationNum or
         * reservationNumOwn.
         */
        public int getBookingNum() {
            return bookingNum;
        }

        public void setBookingNum(int bookingNum) {
            this.bookingNum = bookingNum;
        }

        public String getPCNumber() {
            return pCNumber;
        }

        public void setPCNumber(String pCNumber) {
            this.pCNumber = pCNumber;
        }

        public String getSpecialtyCode() {
            return specialtyCode;
        }

        public void setSpecialtyCode(String specialtyCode) {
            this.specialtyCode = specialtyCode;
        }

        /**
         * visitTimes is a plain int with no increment logic here; callers must set the full new
         * value.
         */
        public int getVisitTimes() {
            return visitTimes;
        }

        public void setVisitTimes(int visitTimes) {
            this.visitTimes = visitTimes;
        }
    }
}
