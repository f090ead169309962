package com.zalrira.qinjiajia.bean;

/**
 * Reply of user/getInviteCode: the user's invitation code with its share link and QR image.
 */
public class InviteCodeDate extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String invite_code;
        private String share_uri;
        private String qr_img;

        public String getInvite_code() {
            return invite_code;
        }

        public String getShare_uri() {
            return share_uri;
        }

        public String getQr_img() {
            return qr_img;
        }
    }
}
