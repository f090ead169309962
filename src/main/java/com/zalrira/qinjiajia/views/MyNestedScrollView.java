/*
 * Enlarges the header, the first child of the scroll content, while the user drags down at the
 * top, and springs it back on release. onSizeChanged or setHeaderView record the header's base
 * size. onTouchEvent turns drag distance into extra width for setZoom, which resizes the header at
 * a fixed aspect ratio and keeps it centred with a negative left margin. replyView animates the
 * extra width back to zero. A release after a scaled pull above 400 calls the refresh listener,
 * and every scroll change is passed on to the scroll listener.
 */
package com.zalrira.qinjiajia.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * NestedScrollView实现下拉缩放、回弹效果
 */

public class MyNestedScrollView extends NestedScrollView {

    private View mHeaderView;

    //图片开始的宽高
    private int mHeaderHeight;
    private int mHeaderWidth;
    private boolean mIsPulling = false;
    //开始下拉时的Y值
    private int mLastY;

    /**
     * mScaleRatio turns finger travel into extra width (0.8 px per px), mScaleTimes caps width at
     * twice the base, and mReplyRatio gives spring-back milliseconds per pixel of extra width.
     */
    private float mScaleRatio = 0.8f;
    private float mScaleTimes = 2.0f;
    private float mReplyRatio = 0.5f;
    private OnScrollChanged mOnScrollChanged;
    private onRefreshData monRefreshData;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void replyView() {
        // Extra width above the base size; with a base of 1000 and a measured 1200, the animation
        // runs from 200 to 0 over 100 ms.
        final float distance = mHeaderView.getMeasuredWidth() - mHeaderWidth;
        // 设置动画
        ValueAnimator anim = ObjectAnimator.ofFloat(distance, 0.0F).setDuration((long) (distance * mReplyRatio));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                setZoom(cVal);
            }
        });
        anim.start();
    }

    /**
     * 缩放HeaderView的大小
     *
     * @param s
     */
    private void setZoom(float s) {
        // Past the cap the update is skipped rather than clamped: with base 1000, s = 1200 gives
        // 2.2 > 2.0, so the header keeps its last size.
        if ((float) ((mHeaderWidth + s) / (mHeaderWidth * 1.0)) > mScaleTimes) {
            return;
        }
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.width = (int) (mHeaderWidth + s);
        // Height grows by the same factor: base 1000x500 with s = 200 becomes 1200x600 with a left
        // margin of -100, which keeps it centred. The cast below requires the header's parent to
        // supply margin layout params.
        lp.height = (int) (mHeaderHeight * ((mHeaderWidth + s) / mHeaderWidth));
        ((MarginLayoutParams) lp).setMargins(-(lp.width - mHeaderWidth) / 2, 0, 0, 0);
        mHeaderView.setLayoutParams(lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 到达顶部或者底部 留一段空隙 过度
        // never 没有空隙
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The header is a grandchild, the first child of the single inner ViewGroup; if the inner
        // child is not a ViewGroup, mHeaderView stays null and touches scroll normally.
        View inner = getChildAt(0);
        if (inner != null) {
            if (inner instanceof ViewGroup) {
                mHeaderView = ((ViewGroup) inner).getChildAt(0);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(this, l, t, oldl, oldt);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 获取HeaderView初始宽高
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeaderView == null)
            return super.onTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // 要在子布局到达顶部的情况下 才触发下拉放大
                // getScrollY scrollview滚动的距离
                if (!mIsPulling) {
                    // A pull can only start at scroll position 0; mLastY is fixed on the first
                    // move at the top and kept for the whole pull.
                    if (getScrollY() == 0) {
                        mLastY = (int) ev.getY();
                    } else {
                        break;
                    }
                }
                // 过度下拉
                int scale = (int) ((ev.getY() - mLastY) * mScaleRatio);
                // A drag above the anchor goes to normal scrolling instead of zooming.
                if (ev.getY() - mLastY < 0) {
                    return super.onTouchEvent(ev);
                }
                // distance keeps the latest scaled pull for the release check; returning true
                // consumes the move so the content does not scroll.
                distance = scale;
                mIsPulling = true;
                setZoom(scale);
                return true;
            case MotionEvent.ACTION_UP:
                mIsPulling = false;
                // Runs on every release, even with no pull, when the extra width is 0 and the
                // animation lasts 0 ms.
                replyView();
                // A pull of, say, 500 triggers a refresh; distance is reset afterwards so a later
                // plain tap cannot trigger it again.
                if (distance > 400 && monRefreshData != null)
                    monRefreshData.refreshData();
                distance = 0;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    int distance = 0;

    /**
     * 供外界设置HeaderView
     */
    public void setHeaderView(View HeaderView) {
        mHeaderView = HeaderView;
        // Base size comes from the view's current measurement; onSizeChanged overwrites it later.
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        mOnScrollChanged = onScrollChanged;
    }

    public void setOnRefreshData(onRefreshData onRefreshData) {
        monRefreshData = onRefreshData;
    }

    public interface onRefreshData {
        void refreshData();
    }


    public interface OnScrollChanged {
        /**
         * 滑动变化监听
         *
         * @param scrollView
         * @param x
         * @param y
         * @param oldx
         * @param oldy
         */
        void onScroll(View scrollView, int x, int y, int oldx, int oldy);
    }

}
