/* Stand-in for AgentWeb's WebViewClient (com.just.agentweb), not served by any registry: the app's
 * own client; inside AgentWeb its super calls reach DefaultWebClient, set straight on a WebView it
 * behaves as android.webkit.WebViewClient. */
package com.just.agentweb;

public class WebViewClient extends MiddlewareWebClientBase {
}
