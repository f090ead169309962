package com.zalrira.qinjiajia.http;

import static org.junit.Assert.assertEquals;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A session that the server no longer knows sends the user, from the screen in front, to sign in again. */
public class HttpLoaderTest extends AppTest {

    @Test
    public void anUnknownSessionLeadsToLogin() {
        UserUtil.setFirstUsed();
        UserUtil.setSession("expired-token");
        UserUtil.saveUserInfo("{\"uid\":10001,\"userNickName\":\"王小店\",\"token\":\"expired-token\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_me).performClick();

        waitFor(() -> UserUtil.getSession().isEmpty());
        follow(main, LoginActivity.class);
        assertEquals("请先登录", lastToast());
        assertEquals("", UserUtil.getUserInfo());
    }
}
