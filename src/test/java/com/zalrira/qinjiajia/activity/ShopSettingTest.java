/*
 * Exercises ShopSettingActivity in two modes: the owner's own shop, where the name and description
 * are edited, the logo and banner replaced and the shop code copied, and the parent shop, shown
 * with a chat button. Edits go through EditActivity and appear on the shop screen only after it is
 * paused and resumed, so edit does both in that order. The first test then drops the saved user
 * and reopens Mine to see that the backend kept the edits.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The shop's name, description, logo and banner, its code, and the parent shop ("我的上级"). */
public class ShopSettingTest extends AccountTest {

    /**
     * Casts without checking; reads from the activity's content through findViewById.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Edits the row's text on EditActivity, which closes once the stand-in took it. */
    private static void edit(ActivityController<ShopSettingActivity> shop, int row, String value) {
        // The tapped row must open EditActivity, which carries the new text.
        tap(shop.get().findViewById(row));
        EditActivity edit = follow(shop.get(), EditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_text)).setText(value);
        tap(edit.findViewById(R.id.edit_save_text));
        // Blank text is refused with a toast and the editor stays open, so nothing is awaited and
        // the shop is not refreshed; for example " " trims to empty.
        if (!value.trim().isEmpty()) {
            waitFor(edit::isFinishing);
            // Pausing and resuming makes the shop screen show the saved values.
            shop.pause().resume();
        }
    }

    @Test
    public void renamesTheShopChangesItsImagesAndCopiesItsCode() throws Exception {
        signIn(SHOP_OWNER);
        ActivityController<MainActivity> main = openMine();
        // The shop name must be loaded on Mine before its row is tapped.
        waitFor(() -> "王小店的亲家铺".equals(text(main.get(), R.id.mine_shop_name_text)));
        tap(main.get().findViewById(R.id.mine_shop_layout));
        // Built from the intent Mine started, which opens the own-shop mode.
        ActivityController<ShopSettingActivity> shop = Robolectric.buildActivity(ShopSettingActivity.class, nextScreen(main.get())).setup();
        assertEquals("店铺管理", text(shop.get(), R.id.tv_title));
        assertEquals("王小店的亲家铺", text(shop.get(), R.id.shop_name_text));

        edit(shop, R.id.shop_name_text_layout, " ");
        assertEquals("请输入正确的内容", lastToast());
        edit(shop, R.id.shop_name_text_layout, "王小店家乡好物");
        assertEquals("王小店家乡好物", text(shop.get(), R.id.shop_name_text));
        edit(shop, R.id.shop_introduce_text_layout, "只卖自家地里的");
        assertEquals("只卖自家地里的", text(shop.get(), R.id.shop_introduce_text));

        String logo = UserUtil.getUserBean().getShopAvatar();
        tap(shop.get().findViewById(R.id.shop_logo_img));
        pickAndCrop(shop.get());
        // Each image is awaited by comparing the cached URL with the one held before the pick.
        waitFor(() -> !logo.equals(UserUtil.getUserBean().getShopAvatar()));
        String banner = UserUtil.getUserBean().getShopImage();
        tap(shop.get().findViewById(R.id.shop_img));
        pickAndCrop(shop.get());
        waitFor(() -> !banner.equals(UserUtil.getUserBean().getShopImage()));

        tap(shop.get().findViewById(R.id.shop_code_text));
        ClipboardManager clipboard = (ClipboardManager) shop.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code row copies the code, here S10001, to the clipboard.
        assertEquals("S10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", lastToast());

        // The stand-in keeps them: Mine shows them after a fresh user/userInfo.
        String newLogo = UserUtil.getUserBean().getShopAvatar();
        // Drops the saved user so Mine's next load comes from a new fetch.
        UserUtil.saveUserInfo("");
        MainActivity mine = openMine().get();
        waitFor(() -> "王小店家乡好物".equals(text(mine, R.id.mine_shop_name_text)));
        assertEquals("只卖自家地里的", UserUtil.getUserBean().getDsc());
        assertEquals(newLogo, UserUtil.getUserBean().getShopAvatar());
    }

    @Test
    public void showsTheParentShopAndChatsWithIt() {
        signIn(SHOP_OWNER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.set_my_leader));
        ShopSettingActivity leader = follow(settings, ShopSettingActivity.class);
        assertEquals("我的上级", text(leader, R.id.tv_title));
        waitFor(() -> "亲家家总店".equals(text(leader, R.id.shop_name_text)));
        assertEquals("造梦师", text(leader, R.id.shop_level_text));
        assertEquals("产地直采，带你开店", text(leader, R.id.shop_recommend_text));
        tap(leader.findViewById(R.id.shop_name_text_layout));
        // On the parent shop the name row starts nothing, unlike on the own shop.
        assertNull(nextScreen(leader));
        // The chat receives the parent shop's name in the shopName extra.
        assertEquals("亲家家总店", opens(leader, R.id.ques_ask_Btn, ChatActivity.class).getStringExtra("shopName"));

        UserUtil.cleanUserData(); // signed out
        signIn("13800000000"); // the head shop has no parent
        // Type 1 opens the parent-shop mode directly, launched from the settings screen.
        ShopSettingActivity.startShopSetActivity(settings, 1);
        follow(settings, ShopSettingActivity.class);
        // With no parent shop, the screen only shows a toast.
        waitFor(() -> "您还没有上级店铺".equals(lastToast()));
    }
}
