package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of refund/reFundDetail/{orderSn}/{goodsId}: the progress of a refund or return, with the
 * address to send returned goods to.
 */
public class RefundScheduleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * type 0 is a refund without returning goods. A non-zero flag lets the user enter the return
     * tracking number.
     */
    public static class DataBean {

        private String orderSn;
        private String refundTime;
        private String askDetail;
        private String message;
        private String audit;
        private String expressSn;
        private String address;
        private String name;
        private String phone;
        private int type;
        private int flag;
        private List<StatusBean> status;

        public String getOrderSn() {
            return orderSn;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getAskDetail() {
            return askDetail;
        }

        public String getMessage() {
            return message;
        }

        public String getAudit() {
            return audit;
        }

        public String getExpressSn() {
            return expressSn;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }

        public int getFlag() {
            return flag;
        }

        public List<StatusBean> getStatus() {
            return status;
        }

        /**
         * One step of the progress bar; status above 0 means the step is reached.
         */
        public static class StatusBean {

            private String title;
            private String createTime;
            private int status;

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
