/* Stand-in for AgentWeb (com.just.agentweb), not served by any registry: a real android.webkit.WebView
 * with a thin progress bar on top, added to the given parent, its clients chained as
 * middleware -> app client -> DefaultWebClient / progress indicator. */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stands in for the library with a plain WebView and a 3dp top progress bar, set into the
 * builder's parent. Chrome callbacks run from the middleware to the app's client and then to the
 * progress updater. Page callbacks run from the middleware to the app's client and then to
 * DefaultWebClient.
 */
public class AgentWeb {
    private final WebView webView;

    private AgentWeb(AgentBuilder b) {
        Activity activity = b.activity;
        webView = new WebView(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgressDrawable(new ClipDrawable(new ColorDrawable(b.indicatorColor), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
        frame.addView(bar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        b.parent.addView(frame, b.layoutParams);

        android.webkit.WebChromeClient chrome = new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        };
        if (b.chromeClient != null) {
            b.chromeClient.next = chrome;
            chrome = b.chromeClient;
        }
        if (b.middlewareChrome != null) {
            b.middlewareChrome.next = chrome;
            chrome = b.middlewareChrome;
        }
        webView.setWebChromeClient(chrome);

        android.webkit.WebViewClient client = new DefaultWebClient(b.openOtherPageWays, b.interceptUnknownUrl);
        if (b.webViewClient != null) {
            b.webViewClient.next = client;
            client = b.webViewClient;
        }
        if (b.middlewareClient != null) {
            b.middlewareClient.next = client;
            client = b.middlewareClient;
        }
        webView.setWebViewClient(client);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Turns on the settings h5 pages need (the app injects javascript: URLs after each load). */
    public AgentWeb ready() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Forwards the host activity's lifecycle to the WebView. */
    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    /** Collects where the WebView goes and which clients it gets. */
    public static class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor;
        WebChromeClient chromeClient;
        WebViewClient webViewClient;
        MiddlewareWebChromeBase middlewareChrome;
        MiddlewareWebClientBase middlewareClient;
        boolean interceptUnknownUrl;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        public AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            indicatorColor = color;
            return new CommonBuilder(this);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder b;

        public CommonBuilder(AgentBuilder builder) {
            b = builder;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            b.chromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            b.webViewClient = client;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            b.middlewareChrome = middleware;
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            b.middlewareClient = middleware;
            return this;
        }

        /** Links no app can open are swallowed instead of being loaded (and failing) in the WebView. */
        public CommonBuilder interceptUnkownUrl() {
            b.interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            b.openOtherPageWays = ways;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(b);
        }
    }
}
