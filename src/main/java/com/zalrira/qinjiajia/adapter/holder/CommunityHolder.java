/*
 * setData does nothing, so each community row shows its layout as inflated, whatever the data or
 * position.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.annotation.SuppressLint;
import android.view.View;

import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.CommunityData;

public class CommunityHolder extends BaseHolder<CommunityData> {

    private String videoUrls="http://video.example/c494b340ff704015bb6682ffde3cd302/64929c369124497593205a4190d7d128-5287d2089db37e62345123a1be272f8b.mp4";
    private String title="test";

    public CommunityHolder(View rootView) {
        super(rootView);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void setData(CommunityData data, int position) {

    }
}
