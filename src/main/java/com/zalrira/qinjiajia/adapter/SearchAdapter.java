/*
 * Shows a list of strings as tappable chips and serves one of two host screens. Each constructor
 * sets one host field and leaves the other null, so every click goes to that host alone. With
 * SearchActivity, tapping a chip searches for its text and puts the text in the search box. With
 * UploadMaterialActivity and isShowMore set, rows past index 13 become gray "more" chips that open
 * the label popup. Every other chip copies its text into the label field and closes that popup.
 */
package com.zalrira.qinjiajia.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.SearchActivity;
import com.zalrira.qinjiajia.activity.UploadMaterialActivity;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;

import java.util.List;

public class SearchAdapter extends AbstractAdapter<String> {
    private SearchActivity searchActivity;
    private UploadMaterialActivity uploadMaterialActivity;
    /**
     * Only the second constructor sets this. With the first it stays false, so getItemViewType
     * never returns 1.
     */
    private boolean isShowMore;

    public SearchAdapter(List<String> infos, SearchActivity searchActivity) {
        super(infos);
        this.searchActivity = searchActivity;
    }

    public SearchAdapter(List<String> infos, UploadMaterialActivity uploadMaterialActivity, boolean isShowMore) {
        super(infos);
        this.uploadMaterialActivity = uploadMaterialActivity;
        this.isShowMore = isShowMore;
    }

    @Override
    @SuppressLint("WrongConstant")
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new SearchHolder(v, viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_history_layout;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past 13 gets type 1, not just one row. For example, with isShowMore true,
        // index 13 returns 0 and index 14 onward returns 1.
        if (position > 13 && isShowMore) {
            return 1;
        } else {
            return 0;
        }
    }

    class SearchHolder extends BaseHolder<String> {
        private TextView searchText;
        /**
         * Fixed when the holder is built, from the viewType that getHolder receives. setData uses
         * it and never reads the position.
         */
        private int viewType;

        public SearchHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            searchText = itemView.findViewById(R.id.item_search_btn);
        }

        @Override
        public void setData(String data, int position) {
            searchText.setText(data);
            // The white background is set first on each bind, so a view reused from a type 1 row
            // does not keep the gray background.
            searchText.setBackgroundResource(R.drawable.btn_white_20_radius_bg);
            if (uploadMaterialActivity != null && viewType == 1) {
                searchText.setBackgroundResource(R.drawable.btn_gray_bg);
                Drawable drawable = ContextCompat.getDrawable(uploadMaterialActivity, R.drawable.material_more_img);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // here from its minimum size, or the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchText.setCompoundDrawables(drawable, null, null, null);
                searchText.setCompoundDrawablePadding(10);
                searchText.setText("更多");
            }
            searchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two host checks are independent, but only one host field is non-null, so
                    // exactly one branch runs.
                    if (searchActivity != null) {
                        searchActivity.getSearchData(true, data);
                        searchActivity.searchEdit.setText(data);
                    }
                    if (uploadMaterialActivity != null) {
                        if (viewType == 1) {
                            // The popup is built from the activity's mask view and label list and
                            // anchored below this chip.
                            PopupWindowUtil.showPopupWindow(uploadMaterialActivity.materialLabelPopupWindow.getPopupWindow(uploadMaterialActivity, uploadMaterialActivity.maskView, uploadMaterialActivity.labelList), searchText);
                        } else {
                            uploadMaterialActivity.materialLabelEdit.setText(data);
                            PopupWindowUtil.popupDismiss(uploadMaterialActivity.materialLabelPopupWindow.getPopupWindow());
                        }
                    }
                }
            });
        }
    }
}
