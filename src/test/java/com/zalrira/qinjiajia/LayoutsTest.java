/*
 * Inflates each XML file in the layout resource folder into a fresh FrameLayout under the app
 * theme, after turning its file name into a layout id. It fails, naming the layout, when the id is
 * missing, inflation throws, or nothing is attached.
 */
package com.zalrira.qinjiajia;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Every layout in src/main/res inflates with the views that it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any inflation so that layouts referring to theme attributes can
        // resolve them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative to the working directory, and listFiles returns null when the
        // folder is absent, which the next assertion reports.
        File[] files = new File("src/main/res/layout").listFiles();
        assertNotNull(files);
        for (File file : files) {
            // For example, "foo.xml" becomes "foo", the resource name looked up next.
            String name = file.getName().replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            assertNotEquals(name, 0, id);
            try {
                FrameLayout parent = new FrameLayout(activity);
                inflater.inflate(id, parent, true);
                assertNotEquals(name, 0, parent.getChildCount());
            } catch (RuntimeException e) {
                // Wrapping the failure puts the layout's name in the report, which an inflation
                // error alone does not carry.
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
