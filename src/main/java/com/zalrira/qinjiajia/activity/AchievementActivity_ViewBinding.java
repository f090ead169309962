/*
 * Connects AchievementActivity's fields and click handler to views found under a root view, and
 * undoes that in unbind. The one-argument constructor uses the activity window's decor view as the
 * root. The image and two text fields are looked up and cast to their types. Each of the three
 * clickable views gets a DebouncingOnClickListener that forwards to target.onViewClicked, and each
 * is kept in a field so unbind can clear its listener.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class AchievementActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null in unbind, which is how a second unbind is
     * detected.
     */
    private AchievementActivity target;

    private View view7f080029;
    private View view7f080025;
    private View view7f08002a;

    @UiThread
    public AchievementActivity_ViewBinding(AchievementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
        this.target = target;

        View view;
        // This is a required lookup, and the quoted text describes the binding in the error
        // ButterKnife raises when the view is absent.
        target.achievementImg = Utils.findRequiredViewAsType(source, R.id.achievement_img, "field 'achievementImg'", ImageView.class);
        target.achievementNameText = Utils.findRequiredViewAsType(source, R.id.achievement_name_text, "field 'achievementNameText'", TextView.class);
        target.achievementLevelText = Utils.findRequiredViewAsType(source, R.id.achievement_level_text, "field 'achievementLevelText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.achievement_vip, "method 'onViewClicked'");
        view7f080029 = view;
        // The debouncing listener collapses rapid repeat taps, so onViewClicked receives only one
        // of them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.achievement_fans, "method 'onViewClicked'");
        view7f080025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.achievement_visit_list, "method 'onViewClicked'");
        view7f08002a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Runs at most once. It clears the activity's view fields and the listeners, so no view keeps
     * a path back to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        AchievementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.achievementImg = null;
        target.achievementNameText = null;
        target.achievementLevelText = null;

        // Each listener is detached before its stored view reference is dropped.
        view7f080029.setOnClickListener(null);
        view7f080029 = null;
        view7f080025.setOnClickListener(null);
        view7f080025 = null;
        view7f08002a.setOnClickListener(null);
        view7f08002a = null;
    }
}
