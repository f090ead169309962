package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.CommodityDetailTest.open;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;
import com.zalrira.qinjiajia.utils.CommodityFragmentFactory;
import com.zalrira.qinjiajia.wxapi.WXEntryActivity;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/** Sharing to WeChat, copying the link, and the QR poster. */
public class ShareTest extends AppTest {

    /** The share manager keeps the WeChat API it made for the application of its first test; each test is a new process. */
    @Before
    public void forgetTheShareManager() throws ReflectiveOperationException {
        Field shared = WeiChatShareManager.class.getDeclaredField("mInstance");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @After
    public void forgetTheDetailFragment() {
        CommodityFragmentFactory.getInstance().clearAllFragment();
    }

    /** The last request the app sent to WeChat, once it has sent one. */
    private static SendMessageToWX.Req sentToWeChat() {
        waitFor(() -> !ShadowWXAPIFactory.sent.isEmpty());
        return (SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(ShadowWXAPIFactory.sent.size() - 1);
    }

    /** A product is shared from its detail to a WeChat chat as a mini-program card, which WeChat takes as sent. */
    @Test
    public void sharesAProductToAWeChatChat() {
        signIn("13800000001");
        CommodityDetailActivity detail = open("101");
        tap(detail.findViewById(R.id.title_right_img));
        tap(popup().findViewById(R.id.popup_wx));
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("/pages/goodsinfo/goodsinfo?goodsId=101&fromId=10001", ((WXMiniProgramObject) req.message.mediaObject).path);
        follow(detail, WXEntryActivity.class);
    }

    /** A product goes only to a WeChat chat: moments, the link and the QR poster are not open for it; and WeChat must be there. */
    @Test
    public void aProductGoesOnlyToAChatOfAnInstalledWeChat() {
        signIn("13800000001");
        CommodityDetailActivity detail = open("101");
        tap(detail.findViewById(R.id.title_right_img));
        View panel = popup();
        for (int way : new int[] {R.id.popup_cycle, R.id.popup_link, R.id.popup_ewm}) {
            ShadowToast.reset();
            tap(panel.findViewById(way));
            assertEquals("该功能暂未开放", lastToast());
        }
        ShadowWXAPIFactory.installed = false;
        tap(panel.findViewById(R.id.popup_wx));
        assertEquals("请先安装微信", lastToast());
        assertTrue(ShadowWXAPIFactory.sent.isEmpty());
    }

    /**
     * A product event's share panel (type 4), from the event list's share icon, shares to moments as
     * a web page, copies the link, and its QR poster from the stand-in opens in QRCActivity and is
     * saved to the gallery.
     */
    @Test
    public void sharesAnEventToMomentsByLinkAndAsAPoster() {
        signIn("13800000001");
        CommodityListActivity event = Robolectric.buildActivity(CommodityListActivity.class, new Intent()
                .putExtra("in_id", "1").putExtra("in_web_title", "新品上架")).setup().get();
        waitForReplies();
        View icon = event.findViewById(R.id.title_right_img);
        assertTrue(icon.isShown());
        tap(icon);
        View panel = popup();
        String link = "https://api.example/h5/event.html?id=1";
        tap(panel.findViewById(R.id.popup_cycle));
        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        follow(event, WXEntryActivity.class);
        tap(panel.findViewById(R.id.popup_link));
        ClipboardManager clipboard = (ClipboardManager) event.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(panel.findViewById(R.id.popup_ewm));
        waitForScreen(event);
        QRCActivity poster = follow(event, QRCActivity.class);
        ImageView image = poster.findViewById(R.id.qrc_img);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(poster.findViewById(R.id.qrc_btn));
        assertEquals("图片已保存到相册", lastToast());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "4_1_QJ10001.jpg").isFile());
    }
}
