package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply listing the feedback types the user can choose from on the advice screen.
 */
public class AdviceBean extends BaseBean {

    private DateBean data;

    public DateBean getData() {
        return data;
    }

    public static class DateBean {

        private List<FeedBack> feedBack;

        public List<FeedBack> getFeedBack() {
            return feedBack;
        }

        public static class FeedBack {

            private int id;
            private String feedbackType;

            public int getId() {
                return id;
            }

            public String getFeedbackType() {
                return feedbackType;
            }
        }
    }
}
