/*
 * Wraps the user's parent shop: data.parent holds its name, class, logo address and description,
 * all strings kept as sent, with no setters. Either level can be null if the reply leaves it out,
 * so check data and then parent before reading the shop fields.
 */
package com.zalrira.qinjiajia.bean;

/**
 * Reply of user/getUserParentShop: the shop the user belongs to ("my leader").
 */
public class ParentShopBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ParentBean parent;

        public ParentBean getParent() {
            return parent;
        }

        public static class ParentBean {

            private String shopName;
            private String shopClass;
            private String shopLogo;
            private String description;

            public String getShopName() {
                return shopName;
            }

            public String getShopClass() {
                return shopClass;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
