package com.zalrira.qinjiajia.base;

/**
 * Base of the presenters: holds the activity that requests run for and the view that gets the
 * results.
 */
public class BasePresenterImpl {
    protected BaseActivity activity;
    protected BasePresenter view;

    public BasePresenterImpl(BaseActivity activity, BasePresenter view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * True while the activity is still alive, so a result may still be handed to the view. False
     * once it has been destroyed, or when there is no activity.
     */
    public boolean isContentDestroy() {
        return activity != null && !activity.isDestroyed;
    }
}
