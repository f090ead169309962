package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The automatic and the manual update check, the download, the installer and the forced update. */
public class UpdateTest extends AccountTest {
    private PackageManager packages;

    @Before
    public void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        packages = RuntimeEnvironment.getApplication().getPackageManager();
    }

    /** The app as installed is of that version. */
    private void installed(String version) {
        shadowOf(packages).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
    }

    /** The update dialog that the check shows, once the stand-in has answered. */
    private static AlertDialog updateDialog(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("立即更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        return dialog;
    }

    private static long updateDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }

    /** The next intent that the activity sent to the system with that action. */
    private static Intent toSystem(Activity activity, String action) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && !action.equals(intent.getAction()));
        return intent;
    }

    @Test
    public void findsTheNewerVersionDownloadsItAndHandsItToTheInstaller() throws Exception {
        openMine(); // the automatic check at the main screen's start offers the newer version
        AlertDialog offered = updateDialog(null);
        tap(offered.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(offered.isShowing());
        assertEquals(1, UserUtil.getUpdateCount());
        openMine(); // later starts only count, until the 20th
        waitFor(() -> UserUtil.getUpdateCount() == 2);
        assertEquals(1, updateDialogs());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(com.zalrira.qinjiajia.R.id.set_check_version));
        tap(updateDialog(offered).getButton(AlertDialog.BUTTON_POSITIVE));
        File apk = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/qinJiaJia1.1.apk");
        Intent unknownSources = waitForIntent(settings, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        assertArrayEquals(Files.readAllBytes(Paths.get("target/app-res.apk")), Files.readAllBytes(apk.toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress

        // The user allows installs from the app. The host reads no APK signatures, so the test
        // says what a device reads: the installed app and the download are signed alike.
        shadowOf(packages).setCanRequestPackageInstalls(true);
        ShadowActivity screen = shadowOf(settings);
        screen.receiveResult(unknownSources, Activity.RESULT_OK, null);
        waitFor(() -> "更新失败，请稍后再试".equals(lastToast())); // as it stands: no signature to compare
        Signature release = new Signature(new byte[]{0x30, 0x01, 0x02});
        String name = settings.getPackageName();
        shadowOf(packages).getInternalMutablePackageInfo(name).signatures = new Signature[]{release};
        PackageInfo download = packages.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        assertEquals(name, download.packageName);
        download.signatures = new Signature[]{release};
        shadowOf(packages).setPackageArchiveInfo(apk.getAbsolutePath(), download);
        screen.receiveResult(unknownSources, Activity.RESULT_OK, null);
        Intent install = waitForIntent(settings, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.zalrira.qinjiajia.fileprovider/external/Download/qinJiaJia1.1.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static Intent waitForIntent(Activity activity, String action) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = toSystem(activity, action)) != null);
        return found[0];
    }

    @Test
    public void aForcedUpdateStaysAndTheLatestVersionSaysSo() {
        installed("0.9");
        UserUtil.setUpdateCount(1); // a forced update does not wait for the 20th start
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog forced = updateDialog(null);
        assertFalse(shadowOf(forced).isCancelable());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        tap(forced.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals("即将关闭app,请先更新至最新版本", lastToast()); // in 2 s the app ends (not run here: it exits the JVM)
        assertFalse(main.isFinishing());

        installed("1.1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(com.zalrira.qinjiajia.R.id.set_check_version));
        waitFor(() -> "当前为最新版本".equals(lastToast()));
        assertEquals(1, updateDialogs());
    }
}
