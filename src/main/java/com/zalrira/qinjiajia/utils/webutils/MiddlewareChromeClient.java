package com.zalrira.qinjiajia.utils.webutils;

import com.just.agentweb.MiddlewareWebChromeBase;

/**
 * WebActivity's WebChromeClient middleware. It adds nothing: every callback passes on down the
 * AgentWeb chain; screens override what they need.
 */
public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
}
