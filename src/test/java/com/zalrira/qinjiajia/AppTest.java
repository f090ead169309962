package com.zalrira.qinjiajia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;
import com.lzy.okgo.OkGo;
import com.zalrira.qinjiajia.activity.BindPhoneActivity;
import com.zalrira.qinjiajia.activity.LaunchActivity;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.shadows.ShadowGifInfoHandle;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.wxapi.WXEntryActivity;
import com.zalrira.qinjiajia.wxapi.WeiChatShareManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Runs the app as its host does, against the backend stand-in (stubs/server), which is started once
 * and reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox, so one server; and the screens draw
@Config(shadows = {ShadowWXAPIFactory.class, ShadowGifInfoHandle.class})
public abstract class AppTest {
    /** The WeChat account signed in on the device in tests: one the backend has not seen. */
    protected static final String NEW_WECHAT_ACCOUNT = "wx-new";

    @Before
    public void startBackend() throws ReflectiveOperationException {
        ApiServer.start().reset();
        ShadowWXAPIFactory.reset(NEW_WECHAT_ACCOUNT);
        ActivityManager.activityStack.clear(); // each test is a new process
        // ButterKnife's clicks re-arm through the tapped view; a view gone with the last test never does
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // ToastUtil makes its shared toast with null text, which the host's Toast shadow can't
        // take (it calls toString on it); a device's Toast can. Give it one made with "".
        Field shared = ToastUtil.class.getDeclaredField("sToast");
        shared.setAccessible(true);
        shared.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        // The share manager keeps the WeChat API of the application that made it: a new process makes its own.
        Field shareManager = WeiChatShareManager.class.getDeclaredField("mInstance");
        shareManager.setAccessible(true);
        shareManager.set(null, null);
    }

    /** Ends the requests still on their way, whose replies would otherwise reach the next test's app. */
    @After
    public void endRequests() throws InterruptedException {
        okhttp3.Dispatcher network = OkGo.getInstance().getOkHttpClient().dispatcher();
        network.cancelAll();
        for (int i = 0; i < 250 && network.runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, while replies arrive from the network. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's delayed work (such as the splash's 2 s) run. */
    protected static void passTime(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The text of the last toast, plain or with the app's own toast layout (ToastUtils). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        View custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_tv);
        return custom instanceof TextView ? ((TextView) custom).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view as a user would, then lets the main thread run (ButterKnife's clicks re-arm there). */
    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next screen of the app that the activity started, passing over the system's (such as a permission request). */
    protected static Intent nextScreen(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits until no request is on its way and the replies have been handled. */
    protected static void waitForReplies() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the activity has started a screen of the app, passing over the system's. */
    protected static void waitForScreen(Activity from) {
        waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        });
    }

    /** Starts, the way the host does, the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = nextScreen(from);
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** From the start to the phone login screen, where the stand-in has sent a code. */
    protected static BindPhoneActivity askForCode(String phone) {
        UserUtil.setFirstUsed();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        passTime(Duration.ofSeconds(2));
        LoginActivity login = follow(launch, LoginActivity.class);
        login.findViewById(R.id.login_phone).performClick();
        BindPhoneActivity phoneLogin = follow(login, BindPhoneActivity.class);
        ((EditText) phoneLogin.findViewById(R.id.login_phone_edit)).setText(phone);
        phoneLogin.findViewById(R.id.login_get_code).performClick();
        waitFor(() -> ApiServer.lastSmsCode(phone) != null);
        return phoneLogin;
    }

    /** Signs in with the SMS code as the seeded user with this phone; the main screen that opens. */
    protected static MainActivity signIn(String phone) {
        BindPhoneActivity phoneLogin = askForCode(phone);
        ((EditText) phoneLogin.findViewById(R.id.login_code_edit)).setText(ApiServer.lastSmsCode(phone));
        phoneLogin.findViewById(R.id.login_btn).performClick();
        waitForScreen(phoneLogin);
        MainActivity main = follow(phoneLogin, MainActivity.class);
        waitForReplies(); // the main screen's first replies (the update check's toast among them)
        return main;
    }

    /** Signs in as the seeded user with this phone and opens the Mine tab, once it shows the user. */
    protected static MainActivity signInToMine(String phone) {
        MainActivity main = signIn(phone);
        tap(main.findViewById(R.id.main_me));
        waitFor(() -> ((TextView) main.findViewById(R.id.mine_name)).getText().length() > 0);
        return main;
    }

    /** Taps the WeChat button on the login screen; WeChat answers through WXEntryActivity, which hands the code back. */
    protected static void signInWithWeChat(ActivityController<LoginActivity> login) {
        tap(login.get().findViewById(R.id.logine_wx));
        WXEntryActivity wechat = follow(login.get(), WXEntryActivity.class);
        assertTrue(wechat.isFinishing());
        Intent back = nextScreen(wechat);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        login.newIntent(back);
        waitForScreen(login.get());
    }

    /** The row of a list whose view textId shows this text, or null. */
    protected static View rowWith(ViewGroup list, int textId, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) { // null: out of the screen while loading
            View shown = list.getChildAt(i).findViewById(textId);
            if (shown instanceof TextView && text.contentEquals(((TextView) shown).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The screen's list once it has a row that shows the text (the list is out of the screen while loading). */
    protected static RecyclerView listWith(Activity screen, int listId, int textId, String text) {
        waitFor(() -> rowWith(screen.findViewById(listId), textId, text) != null);
        return screen.findViewById(listId);
    }

    /** Taps the view and checks that it starts the screen from the activity; the screen's intent. */
    protected static Intent opens(Activity from, View view, Class<? extends Activity> screen) {
        tap(view);
        Intent next = nextScreen(from);
        assertNotNull("nothing started by the tap", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Item i of a list (an XRecyclerView's refresh row not counted), scrolled into view (again, till laid out: a late reply's change can undo a scroll). */
    protected static View item(RecyclerView list, int i) {
        int position = list instanceof XRecyclerView ? i + 1 : i;
        waitFor(() -> {
            list.scrollToPosition(position);
            passTime(Duration.ofMillis(100));
            return list.getLayoutManager().findViewByPosition(position) != null;
        });
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Scrolls the list to its end (an XRecyclerView's footer) as a finger would, which asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() + (list instanceof XRecyclerView ? 1 : -1));
        passTime(Duration.ofSeconds(2));
    }

    /** The page of the pager that shows item i. */
    protected static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i, false);
        passTime(Duration.ofMillis(100));
        for (int c = 0; c < pager.getChildCount(); c++) {
            View child = pager.getChildAt(c);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page " + i);
    }

    /** The activity's fragment of that class. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
