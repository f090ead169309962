/*
 * Holds one post or topic row as read from a reply. ArticleDetailsBean.SnsDetail extends it, so a
 * detail post carries the same fields and setters as a feed row. Most fields are read-only;
 * isFavor, favorCount and select have setters, so a screen can change the held row in place
 * instead of reloading it.
 */
package com.zalrira.qinjiajia.bean.CommunityBeans;

import java.util.List;

/**
 * One post (or topic) of the community feed. recordType tells the kind of post; select is
 * local screen state of the topic picker.
 */
public class ContentBean {

    private int id;
    private int uid;
    private String recordType;
    private String subjectName;
    private String intro;
    private String content;
    /**
     * Typed Object, so it holds whatever shape the reply gives. Reading it as a list needs a
     * conversion that must cope with null or another shape.
     */
    private Object imageUrls;
    /**
     * Kept as text, as is the currentTime sent beside it, so working out an elapsed time means
     * parsing both the same way.
     */
    private String createTime;
    private String wxName;
    private String wxAvator;
    private int isVip;
    /**
     * Null unless the reply includes it, so check it before reading any logo.
     */
    private List<Degree> degree;
    private int tagId;
    private String tagName;
    private int commentCount;
    private int visitCount;
    private int favorCount;
    private int isFavor;
    private int isHot;
    private int isSpecialist;
    private String tagIntro;
    private String tagLogo;
    private int recordCount;
    private boolean select;

    public int getId() {
        return id;
    }

    /**
     * The author.
     */
    public int getUid() {
        return uid;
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

    /**
     * favorCount and isFavor are independent: setting one never changes the other. A caller
     * toggling a like updates both, e.g. isFavor 0 to 1 together with favorCount 5 to 6.
     */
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

    public int getIsHot() {
        return isHot;
    }

    public int getIsSpecialist() {
        return isSpecialist;
    }

    public String getTagIntro() {
        return tagIntro;
    }

    public String getTagLogo() {
        return tagLogo;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
