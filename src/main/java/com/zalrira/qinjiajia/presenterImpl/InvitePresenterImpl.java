/*
 * Requests the user's invite code and the invite details for the current user, and passes each
 * reply to view.updateUI with its flag. The invite details call takes the user's uid from UserUtil
 * at call time, so a user bean must be available when it runs.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.InviteCodeDate;
import com.zalrira.qinjiajia.bean.InvitePursuerBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.lzy.okgo.model.HttpParams;

public class InvitePresenterImpl extends BasePresenterImpl {

    public InvitePresenterImpl(BaseActivity activity, BasePresenter view) {
        super(activity,view);
    }

    public void getInviteCode() {
        // This is the only call in the class that passes true as the first doHttp argument.
        HttpLoader.doHttp(true, activity, "user/getInviteCode", new HttpParams(),InviteCodeDate.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response,flag);
            }
        }, TagConstants.inviteCode);
    }
    public void getInvitePusuerInfo() {
        HttpParams params = new HttpParams();
        // Sends the uid as an HttpParams field. The path ends in a slash, so no id is appended to
        // it.
        params.put("uid", UserUtil.getUserBean().getUid());
        HttpLoader.doHttp(false, activity, "userequity/userBecomeShopByRecommendShopDetail/",params,InvitePursuerBean.class, (loader, flag) -> {
            view.updateUI(loader,flag);
        }, TagConstants.invitePusuer);
    }
}
