// Stand-in for webview_flutter's WebViewClient proxy: its Dart side is the list of what it received.
package io.flutter.plugins.webviewflutter

import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

class WebViewClientProxyApi {
    class WebViewClientImpl {
        val dartSide = mutableListOf<Any?>()

        companion object {
            fun e(client: WebViewClientImpl?, view: WebView?, request: WebResourceRequest?) = client!!.dartSide.add(request)
            fun s(client: WebViewClientImpl?, view: WebView?, request: ClientCertRequest?) = client!!.dartSide.add(request)
        }
    }
}
