/*
 * Talks to the online-service chat endpoints. It fetches a page of chat users, fetches messages
 * exchanged with one destination user, and posts a new message. Every body is a JSONObject built
 * from a HashMap and sent with doHttpPost and empty HttpParams, and each typed reply is cast and
 * passed to the view's updateUI. In getMessage and addMessage, the uid in the body always comes
 * from UserUtil's current user bean.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.AddMessageBean;
import com.zalrira.qinjiajia.bean.ChatMessageBean;
import com.zalrira.qinjiajia.bean.ChatUserListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuesPresenterImpl extends BasePresenterImpl {
    public QuesPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    /**
     * 获得聊天用户列表
     */
    public void getMessageUserList(int pageNum) {
        Map<String, Object> parameter = new HashMap<>();
        // isNeedCount is fixed at 1 and pageSize at 20; only pageNum comes from the caller.
        parameter.put("isNeedCount", 1);
        parameter.put("pageNum", pageNum);
        parameter.put("pageSize", 20);
        JSONObject jsonObject = new JSONObject(parameter);
        HttpLoader.doHttpPost(activity, "onlineservice/queryServiceUserList", new HttpParams(), jsonObject, ChatUserListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                ChatUserListBean bean = (ChatUserListBean) response;
                view.updateUI(bean, request);
            }
        }, TagConstants.onlineservice);
    }

    /**
     * 获得消息列表
     */
    public void getMessage(int uid, int destUid, final boolean isShowDialog) {
        Map<String, Object> parameter = new HashMap<>();
        // The caller's uid argument is sent as id, while uid holds the current user's own id.
        parameter.put("uid", UserUtil.getUserBean().getUid());
        parameter.put("destUid", destUid);
        parameter.put("id", uid);
        // condOp "less", sortArrow 1 and pageSize 10 are fixed, so each call returns at most the
        // flow selected relative to that id.
        parameter.put("condOp", "less");
        parameter.put("sortArrow", 1);
        parameter.put("pageSize", 10);
        JSONObject jsonObject = new JSONObject(parameter);
        // The activity is handed over only when isShowDialog is true; otherwise null is passed.
        HttpLoader.doHttpPost(isShowDialog?activity:null, "onlineservice/queryServiceMessageListAboutMyForFlow", new HttpParams(), jsonObject, ChatMessageBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                ChatMessageBean bean = (ChatMessageBean) response;
                view.updateUI(bean, request);
            }
        }, TagConstants.messageList);
    }

    /**
     * The body carries only content, destUid and the current user's uid taken from UserUtil.
     */
    public void addMessage(int uid, String content, int destUid, int compress) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("content", content);
        parameter.put("uid", UserUtil.getUserBean().getUid());
        parameter.put("destUid", destUid);
        JSONObject jsonObject = new JSONObject(parameter);
        HttpLoader.doHttpPost(activity, "onlineservice/addServiceMessage", new HttpParams(), jsonObject, AddMessageBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int request) {
                AddMessageBean bean = (AddMessageBean) response;
                view.updateUI(bean, request);
            }
        }, TagConstants.addMessage);
    }
}
