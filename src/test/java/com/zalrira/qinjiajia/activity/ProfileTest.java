/*
 * Walks a shop owner's profile: renaming through EditActivity, replacing the avatar by picking and
 * cropping, and binding WeChat through WXEntryActivity. The first test then drops the saved user
 * and reopens Mine to see that the backend kept the changes. A second test covers WeChat not being
 * installed and a WeChat account already bound to another user. UserUtil's cached user bean is the
 * state that both the app and the assertions read.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The nickname, the avatar and binding WeChat on the profile screen; Mine shows the changes. */
public class ProfileTest extends AccountTest {

    /**
     * Reads a TextView from the controller's current activity; casts without checking the view
     * type.
     */
    private static String text(ActivityController<?> screen, int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    /** Taps the WeChat row; WeChat answers through WXEntryActivity, which brings the profile back with the code. */
    private static void bindWeChat(ActivityController<UserSettingActivity> profile) {
        // Order matters: the profile's next started screen must be WXEntryActivity, and the screen
        // that activity starts is then handed back to the same profile through newIntent rather
        // than building a second profile.
        tap(profile.get().findViewById(R.id.user_set_wechat_layout));
        WXEntryActivity wechat = follow(profile.get(), WXEntryActivity.class);
        profile.newIntent(nextScreen(wechat));
    }

    @Test
    public void changesTheNicknameAndTheAvatarAndBindsWeChat() throws Exception {
        signIn(SHOP_OWNER);
        ActivityController<MainActivity> main = openMine();
        tap(main.get().findViewById(R.id.mine_head_img));
        // Built from the intent that tapping the avatar started, so the profile gets the extras
        // Mine passes.
        ActivityController<UserSettingActivity> profile = Robolectric.buildActivity(UserSettingActivity.class, nextScreen(main.get())).setup();
        assertEquals("王小店", text(profile, R.id.user_set_name_text));

        tap(profile.get().findViewById(R.id.user_set_name_layout));
        EditActivity edit = follow(profile.get(), EditActivity.class);
        EditText name = edit.findViewById(R.id.edit_text);
        assertEquals("王小店", name.getText().toString());
        // Only spaces: the save is refused with a toast and the editor stays open.
        name.setText("   ");
        tap(edit.findViewById(R.id.edit_save_text));
        assertEquals("请输入正确的内容", lastToast());
        name.setText("小店长");
        tap(edit.findViewById(R.id.edit_save_text));
        // The toast is read only once the editor is finishing, which marks a successful save.
        waitFor(edit::isFinishing);
        assertEquals("修改成功", lastToast());
        // The name row is checked only after a pause and resume, which is when the profile shows
        // the saved nickname.
        profile.pause().resume();
        assertEquals("小店长", text(profile, R.id.user_set_name_text));

        // Kept so the wait below can tell when the uploaded avatar's URL replaces the old one.
        String avatar = UserUtil.getUserBean().getUserAvatar();
        tap(profile.get().findViewById(R.id.user_set_head_layout));
        pickAndCrop(profile.get());
        waitFor(() -> !avatar.equals(UserUtil.getUserBean().getUserAvatar()));

        assertEquals("未绑定", text(profile, R.id.user_set_wechat_text));
        bindWeChat(profile);
        waitFor(() -> "已绑定".equals(text(profile, R.id.user_set_wechat_text)));
        assertEquals(1, UserUtil.getUserBean().getIsBindWeChat());

        // The stand-in keeps them: Mine shows them after a fresh user/userInfo.
        String uploaded = UserUtil.getUserBean().getUserAvatar();
        // Drops the saved user info so that what Mine shows next comes from a new fetch, not from
        // this test's cached edits.
        UserUtil.saveUserInfo("");
        MainActivity mine = openMine().get();
        waitFor(() -> "小店长".equals(((TextView) mine.findViewById(R.id.mine_name)).getText().toString()));
        assertEquals(uploaded, UserUtil.getUserBean().getUserAvatar());
        assertEquals(1, UserUtil.getUserBean().getIsBindWeChat());
    }

    @Test
    public void aWeChatAccountOfAnotherUserIsNotBound() {
        signIn(SHOP_OWNER);
        // With WeChat reported missing, the tap only toasts and no screen starts.
        ShadowWXAPIFactory.installed = false;
        ActivityController<UserSettingActivity> profile = Robolectric.buildActivity(UserSettingActivity.class).setup();
        tap(profile.get().findViewById(R.id.user_set_wechat_layout));
        assertEquals("您还未安装微信客户端", lastToast());

        // Resets the WeChat shadow with a different account id, one the backend has bound to
        // another user, so binding is refused and the flag stays 0.
        ShadowWXAPIFactory.reset("wx-10002");
        bindWeChat(profile);
        waitFor(() -> "该微信已绑定其他账号".equals(lastToast()));
        assertEquals("未绑定", text(profile, R.id.user_set_wechat_text));
        assertEquals(0, UserUtil.getUserBean().getIsBindWeChat());
    }
}
