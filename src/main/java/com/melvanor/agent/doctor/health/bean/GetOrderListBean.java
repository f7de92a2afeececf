/*
 * One page of orders as a list of summary rows, filled from a response the same way as the order
 * detail. Each row gives the id, image, package, price, consignee and times, all as strings except
 * orderType.
 */
package com.melvanor.agent.doctor.health.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

public class GetOrderListBean extends BaseBean {
    /**
     * Null when the response has no res list; an empty page is an empty list only if the response
     * sends one.
     */
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String orderId;
        private String imgUrl;
        private String packageName;
        private String payPrice;
        private String consigneeName;
        private String payTime;
        private String createTime;
        /**
         * An int type next to a String status, read as stored; 0 when absent.
         */
        private int orderType;
        private String orderStatus;

        public String getOrderId() {
            return orderId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
