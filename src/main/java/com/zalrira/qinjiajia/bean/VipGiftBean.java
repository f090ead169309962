package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of classes/boxProductList/: the membership gift boxes that VipGiftActivity lists. Each
 * gift's img is relative to baseImageUrl.
 */
public class VipGiftBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String baseImageUrl;
        private List<GiftListBean> list;

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public List<GiftListBean> getList() {
            return list;
        }
    }
}
