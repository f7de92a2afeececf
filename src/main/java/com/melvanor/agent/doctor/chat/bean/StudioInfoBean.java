/*
 * Holds one studio's details as a flat set of fields, with no nested type, each behind a getter
 * and setter that store and return the value unchanged. Times are kept as text, except the QR
 * update time, which is an untyped Object. The two int fields default to 0, and the rest default
 * to null.
 */
package com.melvanor.agent.doctor.chat.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

public class StudioInfoBean extends BaseBean {

    /**
     * communityGroupQRCode and qrCode are separate Strings, so setting one leaves the other as it
     * was.
     */
    private String communityGroupQRCode;
    private String createPerson;
    /**
     * createTime and updateTime are Strings, so comparing them as times needs parsing, which this
     * class does not do.
     */
    private String createTime;
    private String idUuid;
    /**
     * isAllowchat, isVer and studioStatus are text, so callers compare strings and must handle
     * null when a value is unset.
     */
    private String isAllowchat;
    private String isVer;
    /**
     * Typed Object, so it holds whatever value is set, and callers must check its runtime type
     * before casting.
     */
    private Object qRLastUpdateTime;
    private String qrCode;
    private String roomId;
    /**
     * studioHead and userId are ints, so an unset value reads 0.
     */
    private int studioHead;
    private String studioImage;
    private String studioInfo;
    private String studioInfoWord;
    private String studioName;
    private String studioStatus;
    private String tfOrg;
    private String updateTime;
    private int userId;

    public String getCommunityGroupQRCode() {
        return communityGroupQRCode;
    }

    public void setCommunityGroupQRCode(String communityGroupQRCode) {
        this.communityGroupQRCode = communityGroupQRCode;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIdUuid() {
        return idUuid;
    }

    public void setIdUuid(String idUuid) {
        this.idUuid = idUuid;
    }

    public String getIsAllowchat() {
        return isAllowchat;
    }

    public void setIsAllowchat(String isAllowchat) {
        this.isAllowchat = isAllowchat;
    }

    public String getIsVer() {
        return isVer;
    }

    public void setIsVer(String isVer) {
        this.isVer = isVer;
    }

    /**
     * JavaBeans introspection derives the property name QRLastUpdateTime from this getter, because
     * its first two letters after get are capitals. That name differs from the field name
     * qRLastUpdateTime.
     */
    public Object getQRLastUpdateTime() {
        return qRLastUpdateTime;
    }

    public void setQRLastUpdateTime(Object qRLastUpdateTime) {
        this.qRLastUpdateTime = qRLastUpdateTime;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStudioHead() {
        return studioHead;
    }

    public void setStudioHead(int studioHead) {
        this.studioHead = studioHead;
    }

    public String getStudioImage() {
        return studioImage;
    }

    public void setStudioImage(String studioImage) {
        this.studioImage = studioImage;
    }

    public String getStudioInfo() {
        return studioInfo;
    }

    public void setStudioInfo(String studioInfo) {
        this.studioInfo = studioInfo;
    }

    public String getStudioInfoWord() {
        return studioInfoWord;
    }

    public void setStudioInfoWord(String studioInfoWord) {
        this.studioInfoWord = studioInfoWord;
    }

    public String getStudioName() {
        return studioName;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public String getStudioStatus() {
        return studioStatus;
    }

    public void setStudioStatus(String studioStatus) {
        this.studioStatus = studioStatus;
    }

    public String getTfOrg() {
        return tfOrg;
    }

    public void setTfOrg(String tfOrg) {
        this.tfOrg = tfOrg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
