package com.zalrira.qinjiajia.views.MZBanner;

/**
 * Gives MZBannerView a new holder for each page.
 */
public interface MZHolderCreator<VH extends MZViewHolder<?>> {

    VH createViewHolder();
}
