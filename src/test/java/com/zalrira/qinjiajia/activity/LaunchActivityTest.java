/*
 * Steps through a first launch. Refusing the privacy dialog shows a toast and starts nothing,
 * while accepting it opens the guide. The guide's start button clears the first-use flag and
 * relaunches, and that launch goes on to sign-in once two seconds of clock have passed.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The first start asks for privacy consent, then shows the guide, then goes on to sign in. */
public class LaunchActivityTest extends AppTest {

    @Test
    public void firstStartShowsPrivacyThenGuideThenLogin() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.privacy_cancel_tv).performClick();
        assertEquals("若您选择不同意，我们将无法为您提供服务", lastToast());
        // Refusing consent must not navigate anywhere.
        assertNull(shadowOf(launch).getNextStartedActivity());

        privacy.findViewById(R.id.privacy_sure_tv).performClick();
        assertFalse(privacy.isShowing());
        GuideActivity guide = follow(launch, GuideActivity.class);

        guide.findViewById(R.id.guide_start).performClick();
        assertFalse(UserUtil.isFirstUsed());
        LaunchActivity again = follow(guide, LaunchActivity.class);
        // The relaunch moves on only after a delay, so advancing the clock two seconds lets its
        // start of sign-in run.
        passTime(Duration.ofSeconds(2));
        follow(again, LoginActivity.class);
    }
}
