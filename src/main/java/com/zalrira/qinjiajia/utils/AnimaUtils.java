/*
 * Animates an add-to-cart effect and small scale pulses. addToBuyCar snapshots a view into a
 * temporary ImageView inside the given container and places it at the screen centre. The copy
 * flies along a quadratic Bezier curve to the cart view's position while spinning once. Once the
 * flight ends, it removes the copy, and an AnimatorSet then scales the cart view back up from 60%.
 * BezierTypeEvaluator supplies the curve points, and scaleView gives a quicker pulse from 80%.
 */
package com.zalrira.qinjiajia.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.zalrira.qinjiajia.R;

public class AnimaUtils {
    public static void addToBuyCar(final Activity activity, View v, final ViewGroup conditions, final View carImg, View comentImg) {
        // Measuring with UNSPECIFIED specs and laying out at the origin gives the view a size, so
        // the drawing cache has content to render.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        final ImageView imageView = new ImageView(activity);
        conditions.addView(imageView);
        imageView.setImageBitmap(v.getDrawingCache());
        // The size is set after addView because addView gives the ImageView default layout params;
        // before that call getLayoutParams returns null.
        imageView.getLayoutParams().width = activity.getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        int w_screen = ScreenUtil.getWidth(activity);
        int h_screen = ScreenUtil.getHeight(activity);
        // Centres the copy on the screen: with a width of 1080 and a size of 100, x = 540 - 50 =
        // 490.
        int startLoc[] = {w_screen / 2 - imageView.getLayoutParams().width / 2, h_screen / 2 - imageView.getLayoutParams().height / 2};
        int carLoc[] = new int[2];
        int comentLoc[] = new int[2];
        carImg.getLocationInWindow(carLoc);
        comentImg.getLocationInWindow(comentLoc);
        final PointF startP = new PointF();
        final PointF endP = new PointF();
        final PointF controllP = new PointF();

        startP.x = startLoc[0];
        startP.y = startLoc[1];
        endP.x = carLoc[0];
        // Subtracting comentImg's window y measures the end height from that view's top rather
        // than from the window's top.
        endP.y = carLoc[1] - comentLoc[1];
        // With the control point at (end x, start y), the path leaves horizontally and bends down
        // into the cart.
        controllP.x = endP.x;
        controllP.y = startP.y;
        imageView.setVisibility(View.VISIBLE);
        imageView.setX(startP.x);
        imageView.setY(startP.y);
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(imageView, "rotation",
                0.0F, 180.0F, 0.0F);
        // The rotation runs on its own, started right away, alongside the flight.
        rotationAnim.setDuration(400);
        rotationAnim.start();
        // The flight has no duration of its own; set.setDuration(400) below applies to every
        // animation in the set, including this one.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controllP), startP, endP);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pf = (PointF) animation.getAnimatedValue();
                imageView.setX(pf.x);
                imageView.setY(pf.y);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The copy is hidden and removed from the container only when the flight ends, so
                // each call cleans up its own ImageView.
                imageView.setVisibility(View.GONE);
                conditions.recomputeViewAttributes(imageView);
                conditions.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(carImg, "scaleX", 0.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(carImg, "scaleY", 0.6f, 1f);
        scaleX.setInterpolator(new AccelerateInterpolator());
        scaleY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        // after(valueAnimator) makes the cart scale start only when the flight finishes, so the
        // effect lasts 800 ms in total.
        set.play(scaleX).with(scaleY).after(valueAnimator);
        set.setDuration(400);
        set.start();
    }

    public static void scaleView(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        scaleX.setInterpolator(new AccelerateInterpolator());
        scaleY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setDuration(100);
        set.start();
    }

    /**
     * Computes B(t) = (1-t)²·P0 + 2t(1-t)·C + t²·P2 for each axis. For example, at t = 0.5 with
     * P0.x = 490 and C.x = P2.x = 900, x = 122.5 + 450 + 225 = 797.5.
     */
    public static class BezierTypeEvaluator implements TypeEvaluator<PointF> {
        private PointF mControllPoint;

        public BezierTypeEvaluator(PointF mControllPoint) {
            this.mControllPoint = mControllPoint;
        }

        @Override
        public PointF evaluate(float t, PointF p0, PointF p2) {
            // Each frame gets a fresh PointF, so a value already handed to the update listener is
            // never overwritten.
            PointF point = new PointF();
            point.x = p0.x * (1 - t) * (1 - t) + 2 * t * (1 - t) * mControllPoint.x + p2.x * t * t;
            point.y = p0.y * (1 - t) * (1 - t) + 2 * t * (1 - t) * mControllPoint.y + p2.y * t * t;
            return point;
        }
    }
}
