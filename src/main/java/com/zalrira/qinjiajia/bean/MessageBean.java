package com.zalrira.qinjiajia.bean;

/**
 * One customer-service chat message. Lists of these come from ChatMessageBean; ChatActivity also
 * builds one from the AddMessageBean reply after sending. uid is the sender, destUid the receiver;
 * faceUrl and destFaceUrl are their avatars.
 */
public class MessageBean {

    private int id;
    private int uid;
    private String destUid;
    private String content;
    private String createTime;
    private String faceUrl;
    private String destFaceUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setDestUid(String destUid) {
        this.destUid = destUid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getDestFaceUrl() {
        return destFaceUrl;
    }

    public void setDestFaceUrl(String destFaceUrl) {
        this.destFaceUrl = destFaceUrl;
    }
}
