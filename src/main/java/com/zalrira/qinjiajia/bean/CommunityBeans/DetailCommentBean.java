/*
 * Holds one page of comments for a post: the outer object carries the server time and a DataBean
 * with the paging numbers and the comment rows. Each CommentData holds a comment and, in its dest*
 * fields, the reply shown under it, and each of the two has its own like flag and like count. Only
 * those flags and counts have setters, so a like changes the held row in place while every other
 * field stays as read.
 */
package com.zalrira.qinjiajia.bean.CommunityBeans;

import com.zalrira.qinjiajia.bean.BaseBean;

import java.util.List;

/**
 * Reply with one page of the comments of a post.
 */
public class DetailCommentBean extends BaseBean {

    /**
     * Text rather than a number, like each createTime, so both must be parsed the same way to get
     * an elapsed time.
     */
    private String currentTime;
    private DataBean data;

    /**
     * The server's current time, for showing how long ago each comment was made.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The paging numbers are taken as given: nothing here checks that page stays within
         * totalPage or that list matches totalCount.
         */
        private int page;
        private int totalPage;
        private int totalCount;
        private List<CommentData> list;

        public int getPage() {
            return page;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<CommentData> getList() {
            return list;
        }

        /**
         * One comment. The dest* fields describe the reply shown under it.
         */
        public static class CommentData {

            private int id;
            private int parentId;
            private int recordId;
            private String wxName;
            private String wxAvator;
            private String content;
            private String createTime;
            private int commentCount;
            private int favorCount;
            private int isFavor;
            /**
             * When the reply omits the dest* fields, the text fields are null and the counts and
             * flag read 0.
             */
            private String destWxName;
            private String destWxAvator;
            private String destContent;
            private String destCreateTime;
            private int destCommentCount;
            private int destFavorCount;
            private int destIsFavor;

            public int getId() {
                return id;
            }

            public int getParentId() {
                return parentId;
            }

            public int getRecordId() {
                return recordId;
            }

            public String getWxName() {
                return wxName;
            }

            public String getWxAvator() {
                return wxAvator;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getFavorCount() {
                return favorCount;
            }

            /**
             * Changes only the comment's own count. For example, liking the reply updates
             * destIsFavor and destFavorCount and leaves isFavor and favorCount as they were.
             */
            public void setFavorCount(int favorCount) {
                this.favorCount = favorCount;
            }

            public int getIsFavor() {
                return isFavor;
            }

            public void setIsFavor(int isFavor) {
                this.isFavor = isFavor;
            }

            public String getDestWxName() {
                return destWxName;
            }

            public String getDestWxAvator() {
                return destWxAvator;
            }

            public String getDestContent() {
                return destContent;
            }

            public String getDestCreateTime() {
                return destCreateTime;
            }

            public int getDestCommentCount() {
                return destCommentCount;
            }

            public int getDestFavorCount() {
                return destFavorCount;
            }

            /**
             * Like setFavorCount, this changes only its own field, so keep destFavorCount and
             * destIsFavor in step by setting both.
             */
            public void setDestFavorCount(int destFavorCount) {
                this.destFavorCount = destFavorCount;
            }

            public int getDestIsFavor() {
                return destIsFavor;
            }

            public void setDestIsFavor(int destIsFavor) {
                this.destIsFavor = destIsFavor;
            }
        }
    }
}
