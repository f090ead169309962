/*
 * Empty dialog fragment with no members beyond those DialogFragment provides.
 */
package com.zalrira.qinjiajia.views;

import android.app.DialogFragment;

public class ShareShopDialog extends DialogFragment {
}
