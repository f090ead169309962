package com.zalrira.qinjiajia.utils.webutils;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * WebActivity's WebViewClient middleware. It adds nothing: every callback, including
 * shouldOverrideUrlLoading, passes on down the AgentWeb chain; screens override what they need.
 */
public class MiddlewareWebViewClient extends MiddlewareWebClientBase {
}
