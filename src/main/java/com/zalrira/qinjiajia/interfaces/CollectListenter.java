/*
 * Callback with a single onCollect event carrying an int position.
 */
package com.zalrira.qinjiajia.interfaces;

public interface CollectListenter {

    void onCollect(int position);
}
