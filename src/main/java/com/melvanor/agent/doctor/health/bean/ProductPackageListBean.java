/*
 * Holds a parsed package-list response: a res list of package summaries, each with a thumbnail id,
 * image URLs, actual price, id, name, type and people count, all as strings.
 */
package com.melvanor.agent.doctor.health.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

public class ProductPackageListBean extends BaseBean {

    public List<ResBean> res;

    /**
     * Each summary keeps only the list fields; the full record is
     * ProductPackageDetailBean.PackageDetailBean.
     */
    public static class ResBean {

        public String thumbnailId;
        public String imgUrl;
        public String packageActualPrice;
        public String packageId;
        public String ewmUrl;
        public String packageName;
        public String packageType;
        public String countPeople;
    }

}
