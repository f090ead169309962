package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of userequity/getUserEquity/{uid}: the user's class and membership state, and one Info
 * page per membership tab of MyVipActivity (0 sleep, 1 pursuer, 2 creator).
 */
public class LeaderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userClass;
        private int isMember;
        /**
         * "T" while the user has no phone bound, when MyVipSleepFragment offers binding one.
         */
        private String mobile;
        private List<Info> info;

        public String getUserClass() {
            return userClass;
        }

        public int getIsMember() {
            return isMember;
        }

        public String getMobile() {
            return mobile;
        }

        public List<Info> getInfo() {
            return info;
        }

        /**
         * Images and texts of one membership tab.
         */
        public static class Info {

            private String bindPhoneBlockBgUrl;
            private String feeUpgradeBlockBgUrl;
            private String freeUpgradeBlockBgUrl;
            private String applyUpgradeBlockBgUrl;
            private List<String> contentUrls;
            private String serviceWeChat;
            /**
             * 1 when the user may apply to become a creator.
             */
            private int shopCanUpgrade;

            public String getBindPhoneBlockBgUrl() {
                return bindPhoneBlockBgUrl;
            }

            public String getFeeUpgradeBlockBgUrl() {
                return feeUpgradeBlockBgUrl;
            }

            public String getFreeUpgradeBlockBgUrl() {
                return freeUpgradeBlockBgUrl;
            }

            public String getApplyUpgradeBlockBgUrl() {
                return applyUpgradeBlockBgUrl;
            }

            public List<String> getContentUrls() {
                return contentUrls;
            }

            public String getServiceWeChat() {
                return serviceWeChat;
            }

            public int getShopCanUpgrade() {
                return shopCanUpgrade;
            }
        }
    }
}
