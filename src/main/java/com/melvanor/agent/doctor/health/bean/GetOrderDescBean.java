/*
 * Holds one order's detail for the app to read: res carries the package, prices, quantity, buyer
 * contact, status, timestamps and a list of service records. There are getters but no setters or
 * constructors, so the fields can only be filled reflectively, as JSON libraries such as Gson do.
 * Unset String and List fields read null and unset int fields read 0, so callers must not treat 0
 * as a real value without care.
 */
package com.melvanor.agent.doctor.health.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

public class GetOrderDescBean extends BaseBean {
    /**
     * Null when the response has no res object, so getRes() must be checked before reading it.
     */
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String packageId;
        private String packageName;
        private String imgUrl;
        /**
         * Prices are kept as text here; any arithmetic or comparison needs parsing first.
         */
        private String packageActualPrice;
        private int quantity;
        private String countPeople;
        private String payPrice;
        /**
         * orderType is an int while orderStatus is a String, so each needs its own kind of
         * comparison.
         */
        private int orderType;
        private String orderStatus;
        private String orderCode;
        private String orderService;
        private String dataUrl;
        private int accountId;
        private String userName;
        private String userPhone;
        private String age;
        private String remark;
        /**
         * All three times are plain strings; nothing here parses or formats them.
         */
        private String createTime;
        private String paymentTime;
        private String completeTime;
        private String receivePersonId;
        private int recordId;
        /**
         * An int read as stored; it is 0 when absent.
         */
        private int isNextRemindTime;
        /**
         * May be null when absent, so check it before iterating.
         */
        private List<ServiceRecordsBean> serviceRecords;

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPackageActualPrice() {
            return packageActualPrice;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getCountPeople() {
            return countPeople;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderService() {
            return orderService;
        }

        public String getDataUrl() {
            return dataUrl;
        }

        public int getAccountId() {
            return accountId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getAge() {
            return age;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public String getReceivePersonId() {
            return receivePersonId;
        }

        public int getRecordId() {
            return recordId;
        }

        public int getIsNextRemindTime() {
            return isNextRemindTime;
        }

        public List<ServiceRecordsBean> getServiceRecords() {
            return serviceRecords;
        }

        /**
         * One service entry; number is kept as text, not as an int.
         */
        public static class ServiceRecordsBean {
            private String number;
            private String recordInfo;

            public String getNumber() {
                return number;
            }

            public String getRecordInfo() {
                return recordInfo;
            }
        }
    }
}
