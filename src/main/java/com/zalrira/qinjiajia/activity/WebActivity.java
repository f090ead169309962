/*
 * Opens the URL given in "in_url" inside an AgentWeb view placed in web_layout, with a share
 * action when "in_int" is nonzero. The page title replaces the screen title only when no
 * "in_web_title" was passed. Two middleware clients log URL overrides, the chrome client tracks
 * the title and progress, and mWebViewClient stretches every image to the page width once a page
 * finishes loading. The AgentWeb instance is built in initView, and onPause, onResume and
 * onDestroy forward to its lifecycle, so it must exist before the first onResume.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.PopupWindowUtil;
import com.zalrira.qinjiajia.utils.webutils.MiddlewareChromeClient;
import com.zalrira.qinjiajia.utils.webutils.MiddlewareWebViewClient;
import com.zalrira.qinjiajia.views.SharePopupWindow;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebViewClient;

/**
 * 通用界面， 展示h5页面
 */

public class WebActivity extends BaseActivity {


    private AgentWeb mAgentWeb;

    private MiddlewareWebChromeBase mMiddleWareWebChrome;

    private MiddlewareWebClientBase mMiddleWareWebClient;
    private String url;
    private LinearLayout mLinearLayout;
    private View maskView;
    private String titleString;
    private String shareId;
    private String shareWebContent;
    /**
     * Zero means no share action: initView then shows no "分享" text, and the click handler returns
     * at once.
     */
    private int shareType=0;
    private SharePopupWindow sharePopupWindow = new SharePopupWindow();

    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        // Stores the instance in the field as well as returning it. The anonymous subclass
        // overrides nothing, so MiddlewareChromeClient's behaviour is used unchanged.
        return mMiddleWareWebChrome = new MiddlewareChromeClient() {

        };
    }

    protected MiddlewareWebClientBase getMiddlewareWebClient() {

        return mMiddleWareWebClient = new MiddlewareWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "MiddlewareWebClientBase#shouldOverrideUrlLoading url:" + url);
                // Whichever branch is taken, the method returns the parent's decision, so the
                // override only adds the log line.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return false;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e(TAG, "MiddlewareWebClientBase#shouldOverrideUrlLoading request url:" + request.getUrl().toString());
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        super.init();
        url = getIntent().getStringExtra("in_url");
        titleString = getIntent().getStringExtra("in_web_title");
        shareId = getIntent().getStringExtra("in_id");
        shareWebContent = getIntent().getStringExtra("in_string");
        shareType = getIntent().getIntExtra("in_int", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(titleString);
        if (shareType != 0) {
            setRightText("分享");
        }
        mLinearLayout = findViewById(R.id.web_layout);
        maskView = findViewById(R.id.mask_view);

        // -1 in both LayoutParams arguments is MATCH_PARENT, so the web view fills web_layout.
        // mWebViewClient is already set, because it is a field initializer and runs when the
        // activity is constructed. go(url) starts loading the page straight away.
        mAgentWeb = AgentWeb
                .with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorPrimary))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .setWebChromeClient(new WebChromeClient())
                .setWebViewClient(mWebViewClient)
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void initListener() {
        // Wired on every screen, so the handler checks shareType itself.
        findViewById(R.id.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareType == 0) {
                    return;
                }
                // The popup is built for the activity that ActivityManager reports as current,
                // with the mask view, share type, title, content, URL, two empty strings and the
                // share id. It is anchored to mLinearLayout.
                PopupWindowUtil.showPopupWindow(sharePopupWindow.getPopupWindow
                        (ActivityManager.getInstance().currentActivity(),
                                maskView, shareType, titleString, shareWebContent, url, "", "", shareId), mLinearLayout);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before this line, and mAgentWeb is then set to null, so nothing may
        // use it afterwards.
        mAgentWeb.getWebLifeCycle().onDestroy();
        mAgentWeb = null;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause runs, and in onResume it is
        // resumed before super.onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    public class WebChromeClient extends com.just.agentweb.WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only the first non-empty page title is used when no title came in through the
            // intent. Storing it in titleString makes the check fail for later pages, and the
            // share popup then uses this title.
            if (title != null && !TextUtils.isEmpty(title) && (titleString ==null || titleString.isEmpty())) {
                setTitle(title);
                titleString = title;
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.i("CommonWebChromeClient", "onProgressChanged:" + newProgress + "  view:" + view);
        }
    }
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "mUrl:" + url + " onPageFinished  target:" + url);
            // Injects a script that sets every img element to width 100% and height auto, which
            // scales images to the page width while keeping their aspect ratio.
            view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{var img = objs[i];   " +
                    "img.style.width = '100%';   " +
                    "img.style.height = 'auto';  " +
                    "}" +
                    "})()");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returns the parent's result, which decides how the requested URL is handled.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Logs the WebView's hit-test result serialized to JSON with Gson.
            Log.i(TAG, "view:" + new Gson().toJson(view.getHitTestResult()));
            Log.i(TAG, "mWebViewClient shouldOverrideUrlLoading:" + url);
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) { // 优酷
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
}
