/*
 * A RelativeLayout that inflates spell_member_layout into itself and shows a member's avatar as a
 * rounded image with a loading placeholder, plus a marker text. setMemberInfo loads the image only
 * for a non-empty URL. It shows the marker only when shopMember is exactly 1; any other value,
 * including 0, sets it to GONE, so it takes no space.
 */
package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.ImageViewUtils;

/**
 * 类名:SpellMemberView
 **/
public class SpellMemberView extends RelativeLayout {

    private Context mContext;
    private ImageView memberIv;
    private TextView memberTv;
    public SpellMemberView(Context context) {
        this(context, null);
    }

    public SpellMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is attached to this view, so findViewById on the returned root searches the
        // inflated children.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.spell_member_layout, this);
        memberIv = rootView.findViewById(R.id.spell_member_iv);
        memberTv = rootView.findViewById(R.id.spell_member_tv);
    }

    public void setMemberInfo(String imgUrl, int shopMember) {
        if (memberIv != null && !TextUtils.isEmpty(imgUrl)) {
            ImageViewUtils.displayRoundedImage(mContext, imgUrl, memberIv, R.drawable.loading_img);
        }
        if (memberTv != null) {
            memberTv.setVisibility(shopMember == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
