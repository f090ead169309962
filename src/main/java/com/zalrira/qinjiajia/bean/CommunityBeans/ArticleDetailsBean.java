package com.zalrira.qinjiajia.bean.CommunityBeans;

import com.zalrira.qinjiajia.bean.BaseBean;

import java.util.List;

/**
 * Reply with one community post (article, picture or video post) and the activity it links
 * to.
 */
public class ArticleDetailsBean extends BaseBean {

    private String currentTime;
    private DateBean data;

    /**
     * The server's current time, for showing how long ago the post was made.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public DateBean getData() {
        return data;
    }

    public static class DateBean {

        private SnsDetail snsDetail;

        /**
         * Null when the post links to no activity.
         */
        public RecordActivity activity;

        public SnsDetail getSnsDetail() {
            return snsDetail;
        }

        /**
         * The shop activity a post links to; callers read its public fields.
         */
        public static class RecordActivity {

            public int id;
            public String img;
            public String name;
        }

        /**
         * The post itself.
         */
        public static class SnsDetail {

            private int id;
            private String recordType;
            private String subjectName;
            private String intro;
            private String content;
            private Object imageUrls;
            private String createTime;
            private String wxName;
            private String wxAvator;
            private int isVip;
            private List<Degree> degree;
            private int tagId;
            private String tagName;
            private int commentCount;
            private int visitCount;
            private int favorCount;
            private int isFavor;

            public int getId() {
                return id;
            }

            public String getRecordType() {
                return recordType;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getIntro() {
                return intro;
            }

            public String getContent() {
                return content;
            }

            /**
             * The picture urls, read through AppCommonUtils.castList.
             */
            public Object getImageUrls() {
                return imageUrls;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getWxName() {
                return wxName;
            }

            public String getWxAvator() {
                return wxAvator;
            }

            public int getIsVip() {
                return isVip;
            }

            public List<Degree> getDegree() {
                return degree;
            }

            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getVisitCount() {
                return visitCount;
            }

            public int getFavorCount() {
                return favorCount;
            }

            public void setFavorCount(int favorCount) {
                this.favorCount = favorCount;
            }

            /**
             * 1 when the current user liked the post.
             */
            public int getIsFavor() {
                return isFavor;
            }

            public void setIsFavor(int isFavor) {
                this.isFavor = isFavor;
            }
        }
    }
}
