/*
 * Swaps a content view in its parent for state views and back. Each show method builds its view on
 * first use and keeps it, in a field or in customLayouts keyed by layout resource id. It then
 * hands the view to replaceLayout, which moves it into the slot the previous view held and records
 * it in currentLayout for the next swap. Clicks on the empty, error and custom views go to the
 * single listener given to the Builder, and are ignored when none was set.
 */
package com.zalrira.qinjiajia.views.statuesLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * description：
 * 状态布局管理: switches one content view between loading, empty, error and custom states.
 * The state view takes the content view's place in its parent (same index, same LayoutParams),
 * and showSuccessLayout puts the content view back. The built-in states are made in code.
 */
public class StatusLayoutManager {

    private final View contentLayout;
    private final String emptyText;
    private final int emptyImg;
    private final OnStatusChildClickListener listener;

    private View loadingLayout;
    private LinearLayout emptyLayout;
    private View errorLayout;
    /**
     * Inflated custom layouts keyed by their layout resource id, so each resource is inflated
     * once.
     */
    private final SparseArray<View> customLayouts = new SparseArray<>();
    /**
     * The view now sitting where the content view was: the content itself or one state view.
     */
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        emptyText = builder.emptyText;
        emptyImg = builder.emptyImg;
        listener = builder.listener;
        // Starts as the content view, so the first swap removes the content from its parent.
        currentLayout = contentLayout;
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            LinearLayout layout = newStateLayout();
            layout.addView(new ProgressBar(getContext()));
            loadingLayout = layout;
        }
        replaceLayout(loadingLayout);
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            // setEmpty reads child 0 as the ImageView and child 1 as the TextView, so the two
            // addView calls must stay in this order.
            emptyLayout = newStateLayout();
            emptyLayout.addView(new ImageView(getContext()));
            emptyLayout.addView(newText(emptyText));
            // Applies the builder's defaults only once; later calls to showEmptyLayout keep
            // whatever setCustomer last set.
            setEmpty(emptyText, emptyImg);
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onEmptyChildClick(view);
                    }
                }
            });
        }
        replaceLayout(emptyLayout);
    }

    public void showErrorLayout() {
        if (errorLayout == null) {
            LinearLayout layout = newStateLayout();
            layout.addView(newText("网络异常，点击重试"));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onErrorChildClick(view);
                    }
                }
            });
            errorLayout = layout;
        }
        replaceLayout(errorLayout);
    }

    /**
     * Shows the content view again.
     */
    public void showSuccessLayout() {
        replaceLayout(contentLayout);
    }

    /**
     * Shows the given layout, inflated once and reused. Clicks on the views with clickViewIds go
     * to onCustomerChildClick.
     *
     * @return the inflated layout
     */
    public View showCustomLayout(int customLayoutID, int... clickViewIds) {
        // Cached per layout id, so clickViewIds take effect only on the call that inflates it; ids
        // passed on later calls for the same layout are not looked up.
        View customLayout = customLayouts.get(customLayoutID);
        if (customLayout == null) {
            // Inflated with no parent, so the root's own layout_ attributes are not applied;
            // replaceLayout gives it the content view's LayoutParams instead.
            customLayout = LayoutInflater.from(getContext()).inflate(customLayoutID, null);
            customLayouts.put(customLayoutID, customLayout);
            for (int id : clickViewIds) {
                View clickView = customLayout.findViewById(id);
                if (clickView != null) {
                    clickView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onCustomerChildClick(view);
                            }
                        }
                    });
                }
            }
        }
        replaceLayout(customLayout);
        return customLayout;
    }

    public View getViewByID(View layout, int id) {
        return layout.findViewById(id);
    }

    /**
     * Shows the empty layout with this text and image instead of the builder's defaults.
     */
    public void setCustomer(String text, int imgRes) {
        // Builds the empty view if needed and swaps it in before overwriting the defaults, since
        // setEmpty needs emptyLayout to exist.
        showEmptyLayout();
        setEmpty(text, imgRes);
    }

    private void setEmpty(String text, int imgRes) {
        ImageView imageView = (ImageView) emptyLayout.getChildAt(0);
        if (imgRes != 0) {
            imageView.setImageResource(imgRes);
        }
        // A resource id of 0 hides the image: with the Builder's default emptyImg of 0, only the
        // text shows until setDefaultEmptyImg or setCustomer supplies an image.
        imageView.setVisibility(imgRes != 0 ? View.VISIBLE : View.GONE);
        ((TextView) emptyLayout.getChildAt(1)).setText(text);
    }

    /**
     * Puts newLayout where the current view sits. Nothing happens while that view has no parent.
     */
    private void replaceLayout(View newLayout) {
        // Showing the view already shown does nothing, which also keeps a view from being removed
        // and re-added to its own slot.
        if (newLayout == currentLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        // A content view not yet attached leaves currentLayout unchanged, so a later call still
        // swaps from the content view.
        if (parent == null) {
            return;
        }
        // Index and params are read before removal; content at index 2 of a LinearLayout gives the
        // new view index 2 and the same params object, so siblings keep their order and weights.
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = currentLayout.getLayoutParams();
        parent.removeViewAt(index);
        // A view still attached elsewhere must be detached first, or addView throws
        // IllegalStateException.
        if (newLayout.getParent() != null) {
            ((ViewGroup) newLayout.getParent()).removeView(newLayout);
        }
        parent.addView(newLayout, index, params);
        currentLayout = newLayout;
    }

    private Context getContext() {
        return contentLayout.getContext();
    }

    private LinearLayout newStateLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    private TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(14);
        // Converts 12 dp to pixels: at density 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    public static class Builder {

        private final View contentLayout;
        private String emptyText = "暂无数据";
        /**
         * Left at 0 unless setDefaultEmptyImg is called, which hides the empty image.
         */
        private int emptyImg;
        private OnStatusChildClickListener listener;

        /**
         * @param contentLayout the view the states take turns with; it must have a parent by the
         *                      time a state is shown
         */
        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setDefaultEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder setDefaultEmptyImg(int emptyImg) {
            this.emptyImg = emptyImg;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
