/*
 * Holds a parsed package-detail response. Its value object carries the package's images, prices,
 * id, people count, details and QR-style image URL as strings, and its type as an int.
 */
package com.melvanor.agent.doctor.health.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.io.Serializable;

public class ProductPackageDetailBean extends BaseBean {

    public PackageDetailBean value;

    /**
     * Unlike the list entries, this nested object implements Serializable, so it can go through
     * Java serialization on its own.
     */
    public static class PackageDetailBean implements Serializable {

        public String imgId;
        public String imgUrl;
        public String packageOriginalPrice;
        public String packageActualPrice;
        public String packageId;
        public String kgImgUrl;
        public String countPeople;
        public String details;
        public String ewmUrl;
        public String packageName;
        public int type;
    }
}
