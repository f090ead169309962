/*
 * Callback that hands a BuyInfoBtnAdapter to the implementer when a check happens.
 */
package com.zalrira.qinjiajia.interfaces;

import com.zalrira.qinjiajia.adapter.BuyInfoBtnAdapter;

public interface BuyPopupLister {

    void onCheck(BuyInfoBtnAdapter goodsAttr);
}
