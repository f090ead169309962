/*
 * Drives the share screen from the Mine tab and checks what each share action produces. The copy
 * and link buttons fill the clipboard, and the poster popup's buttons send image messages that
 * collect in ShadowWXAPIFactory.sent in the order they were tapped. Saving gives a success toast,
 * and when WeChat is reported missing only a toast appears and nothing is sent. The second case
 * holds the monitor of the object ApiServer.start() returns around the first share. It then lets
 * time pass until the QR image view's drawable changes, shares again, and compares the two sent
 * images byte for byte.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import server.ApiServer;

/** Sharing the shop: its poster to WeChat and moments or the gallery, and its link and code copied. */
public class ShopShareTest extends AccountTest {

    /**
     * Reads the text of the first item of the primary clip; it assumes a clip exists, so it is
     * only called after a copy or link button was tapped.
     */
    private static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sharesTheShopsPoster() {
        signIn(SHOP_OWNER);
        MainActivity main = openMine().get();
        tap(main.findViewById(R.id.mine_share_shop));
        ShareActivity share = follow(main, ShareActivity.class);
        // The invite code arrives asynchronously, so the copy button is tapped only once the text
        // view shows it; contentEquals compares the CharSequence without converting it first.
        waitFor(() -> "QJ10001".contentEquals(((TextView) share.findViewById(R.id.share_invite_tv)).getText()));

        tap(share.findViewById(R.id.share_copy_btn));
        assertEquals("QJ10001", clip(share));
        tap(share.findViewById(R.id.share_link_btn));
        // The clip text is the failure message, so a failing check shows the actual link; it must
        // be https and end with the shop's invite-code parameter.
        assertTrue(clip(share), clip(share).startsWith("https://") && clip(share).endsWith("invite_code=QJ10001"));

        tap(share.findViewById(R.id.share_pic_btn));
        // The poster is a PopupWindow rather than an activity, so it is reached through the
        // application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View poster = popup.getContentView();
        assertEquals("邀请码：QJ10001", ((TextView) poster.findViewById(R.id.share_popup_invite)).getText().toString());
        assertEquals("王小店邀请", ((TextView) poster.findViewById(R.id.popup_name_tv)).getText().toString());

        tap(poster.findViewById(R.id.share_popup_wechat));
        tap(poster.findViewById(R.id.share_popup_circle));
        // Each share tap adds one request to sent, so the two taps give exactly two entries.
        assertEquals(2, ShadowWXAPIFactory.sent.size());
        // Index and expected scene coincide: the chat button's request must carry scene 0, a
        // WeChat chat session, and the moments button's scene 1, the timeline, each with an image
        // object.
        for (int scene = 0; scene < 2; scene++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(scene);
            assertEquals(scene, req.scene);
            assertTrue(req.message.mediaObject instanceof WXImageObject);
        }

        // Storage permissions are granted before saving so the save path can write the poster
        // rather than ask for access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(poster.findViewById(R.id.share_popup_save));
        assertEquals("保存成功!", lastToast());

        // With WeChat reported missing, the panel is opened again and the earlier poster reference
        // is tapped, which assumes the reopened panel shows that same content view; the count
        // staying at 2 shows nothing was sent.
        ShadowWXAPIFactory.installed = false;
        tap(share.findViewById(R.id.share_pic_btn));
        tap(poster.findViewById(R.id.share_popup_wechat));
        assertEquals("请先安装微信", lastToast());
        assertEquals(2, ShadowWXAPIFactory.sent.size());
    }

    /** A poster shared before its QR code came is drawn again, with the code, when the panel opens again. */
    @Test
    public void thePosterOpenedAgainIsDrawnAgain() {
        signIn("13800000000"); // the head shop, whose QR code no other case loads
        MainActivity main = openMine().get();
        tap(main.findViewById(R.id.mine_share_shop));
        ShareActivity share = follow(main, ShareActivity.class);
        waitFor(() -> "QJ10000".contentEquals(((TextView) share.findViewById(R.id.share_invite_tv)).getText()));
        View poster;
        // placeholder keeps the drawable shown before the QR code arrives, so the wait below
        // detects its replacement by identity rather than by content.
        Object placeholder;
        synchronized (ApiServer.start()) { // the QR code comes only after the first share
            // While this block holds the monitor, the first share is taken with whatever the QR
            // image view shows at that moment.
            tap(share.findViewById(R.id.share_pic_btn));
            poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            placeholder = ((ImageView) poster.findViewById(R.id.share_qrcode_img)).getDrawable();
            tap(poster.findViewById(R.id.share_popup_wechat));
        }
        waitFor(() -> { // the picture is set once its decoding has had time
            // Each poll advances the clock by 100 ms so delayed work can run; polling ends once
            // the image view holds a different drawable object.
            passTime(Duration.ofMillis(100));
            return ((ImageView) poster.findViewById(R.id.share_qrcode_img)).getDrawable() != placeholder;
        });

        // Reopening the panel and sharing again sends a second image drawn after the QR code came,
        // so the two images' bytes must differ.
        tap(share.findViewById(R.id.share_pic_btn));
        tap(poster.findViewById(R.id.share_popup_wechat));
        assertEquals(2, ShadowWXAPIFactory.sent.size());
        assertFalse(Arrays.equals(image(0), image(1)));
    }

    /** The picture of the share sent at this index. */
    private static byte[] image(int index) {
        // Casts through the request and its message to the image object; it assumes the entry at
        // that index is an image share.
        return ((WXImageObject) ((SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(index)).message.mediaObject).imageData;
    }
}
