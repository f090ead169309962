/* Stand-in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb), not served by any registry:
 * a WebChromeClient that passes progress and title on to the next client in AgentWeb's chain (in
 * the end the progress indicator), so an override that calls super hands the event on. */
package com.just.agentweb;

import android.webkit.WebView;

public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    /** Set by AgentWeb when it links the chain. */
    android.webkit.WebChromeClient next;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress); else super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title); else super.onReceivedTitle(view, title);
    }
}
