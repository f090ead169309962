/* Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb), not served by any registry: the last
 * client in the chain; web URLs load in the WebView, other schemes (tel:, intent://, app links) are
 * handed to the app that opens them. */
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {
    /** How a link for another app is opened: straight away, or after asking the user. */
    public enum OpenOtherPageWays { DERECT, ASK }

    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        this.ways = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        if (URLUtil.isValidUrl(url)) {
            return false;
        }
        final Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (java.net.URISyntaxException e) {
            return interceptUnknownUrl;
        }
        if (intent.resolveActivity(view.getContext().getPackageManager()) == null) {
            return interceptUnknownUrl;
        }
        if (ways == OpenOtherPageWays.DERECT) {
            view.getContext().startActivity(intent);
        } else {
            new AlertDialog.Builder(view.getContext())
                    .setMessage("是否打开其他应用？")
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            view.getContext().startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
        return true;
    }
}
