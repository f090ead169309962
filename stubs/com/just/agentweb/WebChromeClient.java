/* Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), not served by any registry: the app's
 * own chrome client; inside AgentWeb its super calls reach the progress indicator. */
package com.just.agentweb;

public class WebChromeClient extends MiddlewareWebChromeBase {
}
