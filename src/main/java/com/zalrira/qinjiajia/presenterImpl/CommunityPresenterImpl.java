/*
 * Wraps the community endpoints (post feeds, topics, tags, comments, likes, reviews) behind one
 * presenter. Each public method builds its request from its arguments and hands it to HttpLoader
 * with a TagConstants value. The success callback passes the result and its flag to view.updateUI,
 * so the view tells replies apart by flag. The activity and view come from BasePresenterImpl
 * through the constructor and are shared by every call. List requests send a JSON body through
 * doHttpPost. Single-item and action requests put their ids into the URL path through doHttp.
 */
package com.zalrira.qinjiajia.presenterImpl;

import android.text.TextUtils;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.CommunityBeans.ArticleDetailsBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.DetailCommentBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecommendTitleBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.RecordProductsBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.SpecHomeBean;
import com.zalrira.qinjiajia.bean.CommunityBeans.TagDetailInfo;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 社区
 */

public class CommunityPresenterImpl extends BasePresenterImpl {
    /**
     * Stores the activity and view in BasePresenterImpl, where every request method below reads
     * them.
     */
    public CommunityPresenterImpl(BaseActivity activity, BasePresenter view) {
        super(activity, view);
    }

    /**
     * The flow feed takes the id as a cursor with condOp "less" rather than a page number. The
     * caller passes the id it wants to page from.
     */
    public void getCommunityNew(String recordType, int id, int specUid, boolean showDialog, boolean hasTag) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordType", recordType);
        map.put("isNeedCount", 1);
        // specUid goes into the body only when showDialog is true, so this flag controls a request
        // field as well as what the flag name says.
        if (showDialog) {
            map.put("specUid", specUid);
        }
        map.put("id", id);
        map.put("condOp", "less");
        map.put("sortArrow", 2);
        map.put("pageSize", 20);
        JSONObject jsonObject = new JSONObject(map);
        // hasTag picks whether HttpLoader gets the activity or null. The URL, body and callback
        // are the same either way.
        HttpLoader.doHttpPost(hasTag ? activity : null, "snsrecord/snsRecordListFlow", new HttpParams(), jsonObject, RecommendBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityNew);
    }

    /**
     * Asks for page 1 with a pageSize of 10000 so that the whole list comes back in one reply. No
     * paging follows.
     */
    public void getCommunityTitle() {
        Map<String, Object> map = new HashMap<>();
        map.put("isNeedCount", 1);
        map.put("pageNum", 1);
        map.put("pageSize", 10000);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(null, "snsrecord/querySnsSpecList", new HttpParams(), jsonObject, RecommendTitleBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityTitle);
    }

    /**
     * Adds the current session token from UserUtil to the body, read at call time. It uses the
     * same endpoint and tag as getCommunityHome and getTopics, so the view sees these replies
     * under one flag.
     */
    public void getMyTopic(int specUid, int pageNum, boolean hasTag) {
        Map<String, Object> map = new HashMap<>();
        map.put("specUid", specUid);
        map.put("token", UserUtil.getSession());
        map.put("isNeedCount", 1);
        map.put("pageNum", pageNum);
        map.put("orderType", 1);
        map.put("pageSize", 20);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(hasTag ? activity : null, "snsrecord/snsRecordList", new HttpParams(), jsonObject, RecommendBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityHome);
    }

    public void getCommunityHome(String recordType, int pageNum, int orderType, int tagId, boolean contentTransfer) {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so recordType is left out of the body in
        // either case and the list is not filtered by type.
        if (!TextUtils.isEmpty(recordType))
            map.put("recordType", recordType);
        map.put("isNeedCount", 1);
        map.put("pageNum", pageNum);
        map.put("orderType", orderType);
        map.put("pageSize", 20);
        // tagId is sent only when recordType is exactly "topic". For example, "video" sends
        // recordType without tagId, and null sends neither because TextUtils.equals("topic", null)
        // is false.
        if (TextUtils.equals("topic", recordType))
            map.put("tagId", tagId);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(contentTransfer ? activity : null, "snsrecord/snsRecordList", new HttpParams(), jsonObject, RecommendBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityHome);
    }

    public void getSpecHome(int uid) {
        HttpLoader.doHttp(false, activity, "snsrecord/snsSpec/" + uid, new HttpParams(),
                SpecHomeBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        view.updateUI(response, flag);
                    }
                }, TagConstants.communitySpecHome);
    }

    /**
     * The first argument is sent as orderType and topic as tagName. The reply is parsed as
     * RecommendBean, the same bean the record lists use.
     */
    public void getCommunityTopic(int toptopic, int pageNum, String topic, boolean showTransfer) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderType", toptopic);
        map.put("isNeedCount", 1);
        map.put("pageNum", pageNum);
        map.put("tagName", topic);
        map.put("pageSize", 20);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(showTransfer ? activity : null, "snstag/queryTagList", new HttpParams(), jsonObject, RecommendBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityTopic);
    }

    /**
     * Works like getCommunityHome with a "topic" filter, except that recordType is never sent and
     * tagId is always sent.
     */
    public void getTopics(int pageNum, int orderType, int tagId, boolean contentTransfer) {
        Map<String, Object> map = new HashMap<>();
        map.put("isNeedCount", 1);
        map.put("pageNum", pageNum);
        map.put("orderType", orderType);
        map.put("pageSize", 20);
        map.put("tagId", tagId);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(contentTransfer ? activity : null, "snsrecord/snsRecordList", new HttpParams(), jsonObject, RecommendBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityHome);
    }

    /**
     * The first argument goes into the body as recordId and the second as pageNum, with 20 reviews
     * per page.
     */
    public void getCommentList(int id, int recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", id);
        map.put("pageNum", recordId);
        map.put("pageSize", 20);
        map.put("isNeedCount", 1);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(null, "snsreview/queryReviewList", new HttpParams(), jsonObject, DetailCommentBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityCommentList);
    }

    /**
     * The path holds the record id followed by three fixed segments. For id 42 the URL is
     * "snsrecord/getProductsBySnsRecordId/42/1/1/10".
     */
    public void getProductsBySnsRecordId(int id) {
        String httpUrl = "snsrecord/getProductsBySnsRecordId/" + id + "/1/1/10";
        HttpLoader.doHttp(false, null, httpUrl, new HttpParams(), RecordProductsBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityProducts);
    }

    public void getContentDetails(int id) {
        String httpUrl = "snsrecord/getSnsContent/" + id;
        HttpLoader.doHttp(false, activity, httpUrl, new HttpParams(), ArticleDetailsBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityContentDetail);
    }

    public void getTagDetail(int tagId) {
        HttpLoader.doHttp(false, null, "snstag/getTag/" + tagId, new HttpParams(), TagDetailInfo.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response, flag);
            }
        }, TagConstants.communityTagDetail);
    }


    /**
     * The delete reply is parsed into UserInfo and passed to the view as it is.
     */
    public void deleteContent(int recordId) {
        HttpLoader.doHttp(false, null, "snsrecord/deleteSnsRecord/" + recordId, new HttpParams(),
                UserInfo.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        view.updateUI(response, flag);
                    }
                }, TagConstants.communityDeleteContent);
    }

    /**
     * Both values go into the path. recordId 7 with favorStauts 1 gives "snsrecord/doFavor/7/1".
     * The raw string reply goes through JsonUtils.stringJsonHandle, and the listener forwards the
     * parsed object to the view under the request's flag.
     */
    public void doFavor(int recordId, int favorStauts) {
        HttpLoader.doHttp(false, null, "snsrecord/doFavor/" + recordId + "/" + favorStauts,
                new HttpParams(), new HttpLoader.HttpStringCallback() {
                    @Override
                    public void onSuccess(String response, int flag) {
                        JsonUtils.stringJsonHandle(activity, response, null, obj -> view.updateUI(obj, flag));
                    }
                }, TagConstants.communityFavor);
    }

    /**
     * forwardId is sent under the key "id", next to recordId and content. The reply is taken as a
     * string and goes through JsonUtils.stringJsonHandle, like doFavor.
     */
    public void addReview(int id, String content, int forwardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", id);
        map.put("content", content);
        map.put("id", forwardId);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPostString(activity, "snsreview/addReview", new HttpParams(), jsonObject, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String response, int flag) {
                JsonUtils.stringJsonHandle(activity, response, null, obj -> view.updateUI(obj, flag));
            }
        }, TagConstants.communityAddReview);
    }


}
