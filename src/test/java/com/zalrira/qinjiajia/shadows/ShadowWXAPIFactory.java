package com.zalrira.qinjiajia.shadows;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * Stand-in for the WeChat app, an outside service that is not rebuilt. This Robolectric shadow of
 * the WeChat SDK's WXAPIFactory hands the app a plain IWXAPI that plays the WeChat app's part: the
 * app sees WeChat as installed (unless {@link #installed} is cleared), and what it sends is
 * answered the way WeChat answers, by starting the app's own wxapi activities with the reply: a
 * sign-in or binding request (SendAuth) gets an auth code for the WeChat account signed in here
 * ({@link #account}, issued by the backend stand-in, which plays WeChat's sign-in server), a share
 * (SendMessageToWX) is taken as sent, and a payment (PayReq) is answered unpaid (cancelled), unless
 * a test sets {@link #payAnswer}: then the backend stand-in hears from WeChat's pay server, as the
 * backend would, that the order is paid ({@code ApiServer.wechatPaid}).
 */
@Implements(WXAPIFactory.class)
public class ShadowWXAPIFactory {

    /** Whether the WeChat app is on the device. */
    public static boolean installed;
    /** The openid of the WeChat account signed in on the device. */
    public static String account;
    /** The errCode that payments are answered with: cancelled; only a test may set ERR_OK. */
    public static int payAnswer;
    /** Every request the app sent to WeChat, oldest first. */
    public static final List<BaseReq> sent = new ArrayList<>();

    /** WeChat as on a new device: installed, the given account signed in, payments unpaid. */
    public static void reset(String openid) {
        installed = true;
        account = openid;
        payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        sent.clear();
    }

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId) {
        return new WeChat(context);
    }

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChat(context);
    }

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int flags) {
        return new WeChat(context);
    }

    private static final class WeChat implements IWXAPI {
        private final Context context;

        WeChat(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed) {
                return false;
            }
            sent.add(req);
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = ApiServer.wechatCode(account);
                auth.state = ((SendAuth.Req) req).state;
                resp = auth;
            } else if (req instanceof PayReq) {
                PayResp pay = new PayResp();
                pay.prepayId = ((PayReq) req).prepayId;
                pay.extData = ((PayReq) req).extData;
                pay.errCode = payAnswer;
                if (payAnswer == BaseResp.ErrCode.ERR_OK) {
                    ApiServer.wechatPaid(pay.prepayId); // WeChat's pay server tells the backend
                }
                resp = pay;
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            Bundle reply = new Bundle();
            resp.toBundle(reply);
            String entry = resp instanceof PayResp ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
            context.startActivity(new Intent().setClassName(context.getPackageName(), context.getPackageName() + entry)
                    .putExtras(reply).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        /** Reads the reply that {@link #sendReq} put in the intent and hands it to the handler. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle reply = intent.getExtras();
            int type = reply == null ? 0 : reply.getInt("_wxapi_command_type");
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                handler.onResp(new SendAuth.Resp(reply));
            } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                handler.onResp(new PayResp(reply));
            } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                handler.onResp(new SendMessageToWX.Resp(reply));
            } else {
                return false;
            }
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public int getWXAppSupportAPI() {
            return installed ? Build.SDK_INT : 0;
        }

        @Override
        public boolean openWXApp() {
            return installed;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean registerApp(String appId, long flags) {
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean sendResp(BaseResp resp) {
            return installed;
        }

        @Override
        public void detach() {
        }

        @Override
        public void setLogImpl(ILog log) {
        }
    }
}
