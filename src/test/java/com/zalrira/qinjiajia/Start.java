package com.zalrira.qinjiajia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.zalrira.qinjiajia.activity.LaunchActivity;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import server.ApiServer;

/**
 * The start (README): does the host's part. It launches LaunchActivity with the backend stand-in
 * running, keeps the app's activities in a back stack as Android does (launch modes, clear-top,
 * results, back), and writes a screenshot of each screen it reaches to target/screens. -Dtaps=...
 * is what a user does, in turn, each on the screen, dialog or popup in front when it comes:
 * {@code id} taps that view, {@code id#n} taps the n-th view with that id (rows of a list, from 1),
 * {@code ~text} taps the view that shows that text (a control without an id),
 * {@code id=text} types text into that field ({@code id=@sms} types the code that the stand-in last
 * sent to the phone number typed before), {@code back} presses back, and {@code allow} grants the
 * permissions that the app asked the system for last, {@code pick=n} picks n pictures in the system's
 * image picker that the app opened last. Ids not of the app are the system's
 * ({@code button1} is a dialog's positive button). -Dopen=ClassName,key=value... starts that
 * declared screen with those string extras as the host's am start does, at the step {@code open}
 * of the taps or else after them. -Dwechat=openid names the
 * WeChat account signed in on the device (the WeChat stand-in, ShadowWXAPIFactory). Not part of
 * the test run.
 */
public class Start extends AppTest {
    private final File screens = new File("target/screens");
    private final List<Screen> stack = new ArrayList<>();
    private int shots;
    private String phone;
    /** The permissions that the app asked the system for last, and the request that waits for the answer. */
    private String[] asked = new String[0];
    private ShadowActivity.IntentForResult permissionRequest;
    private Screen permissionAsker;
    /** The app's last request to the system's image picker, and the screen that waits for it. */
    private ShadowActivity.IntentForResult picker;
    private Screen pickerCaller;
    private boolean keyboardShows;

    /** An activity in the back stack, and who waits for its result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;
        /** Paused and stopped under another screen. */
        boolean covered;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        ShadowWXAPIFactory.reset(System.getProperty("wechat", NEW_WECHAT_ACCOUNT));
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.remove("");
        if (System.getProperty("open") != null && !taps.contains("open")) {
            taps.add("open");
        }
        stack.add(new Screen(Robolectric.buildActivity(LaunchActivity.class).setup(), null, -1));
        while (!stack.isEmpty()) {
            settle();
            if (startNext() || closeFinished()) {
                continue;
            }
            keyboard();
            shoot();
            if (taps.isEmpty()) {
                return;
            }
            act(taps.poll());
        }
        System.out.println("[start] the app has closed");
    }

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    /** Starts the next activity that the app asked for, as its launch mode and flags say. */
    private boolean startNext() throws ReflectiveOperationException {
        ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
        if (next == null) {
            return false;
        }
        Intent intent = next.intent;
        ComponentName component = intent.getComponent();
        if (component == null) {
            System.out.println("[start] to the system: " + intent);
            String[] permissions = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (permissions != null) {
                asked = permissions;
                permissionRequest = next;
                permissionAsker = stack.get(stack.size() - 1);
            }
            if (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
                picker = next;
                pickerCaller = stack.get(stack.size() - 1);
            }
            return true;
        }
        int mode = launchMode(component);
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.size() - 1, false);
            }
        }
        int found = -1;
        for (int i = stack.size() - 1; i >= 0 && found < 0; i--) {
            found = stack.get(i).activity().getClass().getName().equals(component.getClassName()) ? i : -1;
        }
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        if (found >= 0 && (clearTop || found == stack.size() - 1 && singleTop)) {
            while (stack.size() - 1 > found) {
                close(stack.size() - 1, false);
            }
            if (singleTop) {
                System.out.println("[start] new intent to " + component.getShortClassName());
                Screen screen = stack.get(found);
                if (screen.covered) {
                    screen.controller.restart();
                } else {
                    screen.controller.pause();
                }
                screen.controller.newIntent(intent).resume();
                screen.covered = false;
                return true;
            }
            close(found, false);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
            stack.get(stack.size() - 1).covered = true;
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        Screen caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), caller, next.requestCode));
        return true;
    }

    private static int launchMode(ComponentName component) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** Destroys the finished activities; the one uncovered gets the result it waits for and resumes. */
    private boolean closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity().isFinishing()) {
                close(i, true);
                return true;
            }
        }
        return false;
    }

    private void close(int index, boolean resumeUncovered) {
        Screen closing = stack.remove(index);
        Activity activity = closing.activity();
        System.out.println("[start] close " + activity.getClass().getSimpleName());
        if (closing.caller != null && closing.requestCode >= 0 && stack.contains(closing.caller)) {
            ShadowActivity result = shadowOf(activity);
            shadowOf(closing.caller.activity()).callOnActivityResult(closing.requestCode, result.getResultCode(), result.getResultIntent());
        }
        if (closing.covered) {
            closing.controller.destroy();
            return;
        }
        closing.controller.pause();
        if (index == stack.size() && !stack.isEmpty() && resumeUncovered) {
            Screen uncovered = stack.get(stack.size() - 1);
            uncovered.controller.restart().resume();
            uncovered.covered = false;
        }
        closing.controller.stop().destroy();
    }

    /** One thing a user does (see the class comment). */
    private void act(String step) {
        View front = front();
        if (step.equals("allow")) {
            System.out.println("[start] allow " + Arrays.toString(asked));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            if (permissionRequest != null && stack.contains(permissionAsker)) { // the system's answer
                Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]);
                shadowOf(permissionAsker.activity()).internalCallDispatchActivityResult("@android:requestPermissions:",
                        permissionRequest.requestCode, Activity.RESULT_OK, answer);
                permissionRequest = null;
            }
            return;
        }
        if (step.startsWith("pick=") && picker != null && stack.contains(pickerCaller)) {
            System.out.println("[start] pick " + step.substring(5) + " pictures");
            ClipData pictures = null;
            for (int i = 0; i < Integer.parseInt(step.substring(5)); i++) {
                Uri picture = Uri.fromFile(picture(i));
                if (pictures == null) {
                    pictures = ClipData.newRawUri("", picture);
                } else {
                    pictures.addItem(new ClipData.Item(picture));
                }
            }
            Intent data = new Intent().setData(pictures.getItemAt(0).getUri());
            data.setClipData(pictures);
            shadowOf(pickerCaller.activity()).callOnActivityResult(picker.requestCode, Activity.RESULT_OK, data);
            picker = null;
            return;
        }
        if (step.equals("back")) {
            System.out.println("[start] back");
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        if (step.equals("open")) {
            open(System.getProperty("open").split(","));
            return;
        }
        int eq = step.indexOf('=');
        int hash = step.indexOf('#');
        String name = step.substring(0, eq >= 0 ? eq : hash >= 0 ? hash : step.length());
        List<View> found = new ArrayList<>();
        if (name.startsWith("~")) {
            String text = name.substring(1);
            find(front, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()), found);
        } else {
            int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
            int viewId = id != 0 ? id : top().getResources().getIdentifier(name, "id", "android"); // a dialog's button1
            find(front, view -> view.getId() == viewId, found);
        }
        int n = hash >= 0 && eq < 0 ? Integer.parseInt(step.substring(hash + 1)) : 1;
        if (found.size() < n) {
            System.out.println("[start] " + step + ": not on this screen");
            return;
        }
        View view = found.get(n - 1);
        if (eq >= 0) {
            String text = step.substring(eq + 1);
            if (text.equals("@sms")) {
                text = String.valueOf(ApiServer.lastSmsCode(phone));
            } else if (text.matches("1\\d{10}")) {
                phone = text;
            }
            System.out.println("[start] type " + text + " into " + name);
            ((TextView) view).setText(text);
        } else if (view.getParent() instanceof AdapterView) {
            System.out.println("[start] tap " + step);
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            System.out.println("[start] tap " + step);
            View named = view;
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent(); // a touch goes to the clickable view around it
            }
            if (view.isClickable()) {
                view.performClick();
            } else { // or, with none around it, to the clickable part at its centre, scrolled into sight
                named.requestRectangleOnScreen(new android.graphics.Rect(0, 0, named.getWidth(), named.getHeight()), true);
                int[] at = new int[2];
                named.getLocationInWindow(at);
                long now = android.os.SystemClock.uptimeMillis();
                for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                    front.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action,
                            at[0] + named.getWidth() / 2f, at[1] + named.getHeight() / 2f, 0));
                }
            }
        }
    }

    /**
     * Starts the declared activity named by its class name (with key=value string extras), as the
     * host's am start does: the harness follows it as any other.
     */
    private void open(String[] nameAndExtras) {
        Activity from = top();
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            for (ActivityInfo info : from.getPackageManager().getPackageInfo(from.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + nameAndExtras[0])) {
                    intent.setClassName(from, info.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 1; i < nameAndExtras.length; i++) {
            String[] extra = nameAndExtras[i].split("=", 2);
            intent.putExtra(extra[0], extra[1]);
        }
        System.out.println("[start] open " + intent);
        from.startActivity(intent);
    }

    /** The shown views under root that the test accepts, in the order they are laid out. */
    private static void find(View root, Predicate<View> test, List<View> found) {
        if (test.test(root) && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (offPage(root, ((ViewGroup) root).getChildAt(i))) {
                    continue;
                }
                find(((ViewGroup) root).getChildAt(i), test, found);
            }
        }
    }

    /** A picture in the device's storage, as a camera would leave one: a plain colour, a new one for each i. */
    private static File picture(int i) {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "IMG_" + i + ".png");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{i * 97 % 360, 0.5f, 0.9f}));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Whether the child is a page of a pager other than the one it shows (a tab the user does not see). */
    private static boolean offPage(View parent, View child) {
        return parent instanceof ViewPager && child.getLeft() != parent.getScrollX();
    }

    /** The window in front: the last dialog or popup of the top activity that shows, or else its own. */
    private View front() {
        List<View> roots = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                android.view.WindowManagerGlobal.class, "getInstance"), "mViews");
        View front = top().getWindow().getDecorView();
        for (View root : roots) {
            Context owner = root.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == top() && root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE) {
                front = root;
            }
        }
        return front;
    }

    /**
     * Plays the soft keyboard that the app asked the system for: while it shows, the window's
     * visible part is the display less the keyboard's third, and the window lays out again.
     */
    private void keyboard() {
        InputMethodManager methods = (InputMethodManager) top().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean shows = shadowOf(methods).isSoftInputVisible();
        if (shows != keyboardShows) {
            keyboardShows = shows;
            View decor = top().getWindow().getDecorView();
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(shows ? decor.getHeight() * 2 / 3 : decor.getHeight());
            decor.getViewTreeObserver().dispatchOnGlobalLayout();
            ShadowLooper.idleMainLooper();
            System.out.println("[start] the keyboard " + (shows ? "shows" : "hides"));
        }
    }

    /** Lets replies arrive and delayed work run: time passes only while no request is on its way. */
    private static void settle() throws InterruptedException {
        Dispatcher network = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i <= 25; i++) {
            for (int wait = 0; network.runningCallsCount() > 0 && wait < 1000; wait++) {
                Thread.sleep(20);
            }
            ShadowLooper.idleMainLooper();
            if (i < 25) {
                passTime(Duration.ofMillis(100));
                Thread.sleep(20); // and work on the app's own threads goes on
            }
        }
    }

    private void shoot() throws IOException {
        View view = front();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String window = view == top().getWindow().getDecorView() ? "" : "-dialog";
        File file = new File(screens, String.format("%02d-%s%s.png", ++shots, top().getClass().getSimpleName(), window));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + file);
    }
}
