package com.dalrira.milb.ui.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import java.net.URL
import org.mozilla.javascript.BaseFunction
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * The host has no browser engine, so this web view loads pages from the local stub servers and
 * runs their scripts with Rhino, as a browser would: the page gets the web view's JavaScript
 * interfaces (their @JavascriptInterface methods), `javascript:` URLs and evaluateJavascript run in
 * the current page, and the web view client is told when a page starts and finishes. Pages on
 * other hosts stay blank (there is no network).
 */
@Implements(WebView::class)
class ShadowPageWebView : ShadowWebView() {

    @RealObject
    private lateinit var realView: WebView

    private val interfaces = LinkedHashMap<String, Any>()
    private var page: ScriptableObject? = null

    /** Every page this view opened, in order. */
    val pagesLoaded = mutableListOf<String>()

    @Implementation
    override fun addJavascriptInterface(obj: Any, name: String) {
        super.addJavascriptInterface(obj, name)
        interfaces[name] = obj
    }

    @Implementation
    override fun removeJavascriptInterface(name: String) {
        super.removeJavascriptInterface(name)
        interfaces.remove(name)
    }

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        if (url.startsWith("javascript:")) {
            run(url.removePrefix("javascript:"))
            return
        }
        super.loadUrl(url, additionalHttpHeaders)
        Handler(Looper.getMainLooper()).post { open(url) }
    }

    @Implementation
    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        super.evaluateJavascript(script, resultCallback)
        val result = run(script)
        resultCallback?.onReceiveValue(result)
    }

    /** Evaluates [script] in the page shown and gives its result as JSON ("null" with no page). */
    fun run(script: String): String {
        val scope = page ?: return "null"
        val cx = Context.enter()
        try {
            val value = cx.evaluateString(scope, script, "page", 1, null)
            return (org.mozilla.javascript.NativeJSON.stringify(cx, scope, value, null, null) as? String) ?: "null"
        } finally {
            Context.exit()
        }
    }

    private fun open(url: String) {
        if (lastLoadedUrl != url) return
        val host = URL(url).host
        if (host != "127.0.0.1" && host != "localhost") {
            page = null
            return
        }
        val client = webViewClient
        client?.onPageStarted(realView, url, null)
        val html = URL(url).readText()
        page = newPage()
        pagesLoaded.add(url)
        SCRIPT.findAll(html).forEach { run(it.groupValues[1]) }
        client?.onPageFinished(realView, url)
    }

    private fun newPage(): ScriptableObject {
        val cx = Context.enter()
        try {
            val scope = cx.initStandardObjects()
            scope.put("window", scope, scope)
            interfaces.forEach { (name, obj) -> scope.put(name, scope, bridgeObject(cx, scope, obj)) }
            // What the app's injected scripts use of the document: a head to append a script to.
            val document = scope
            scope.put("appendScript", scope, object : BaseFunction() {
                override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any? =
                    cx.evaluateString(document, Context.toString(args[0]), "script", 1, null)
            })
            cx.evaluateString(scope, DOCUMENT, "document", 1, null)
            return scope
        } finally {
            Context.exit()
        }
    }

    /** The page's view of a JavaScript interface: only its @JavascriptInterface methods, taking strings. */
    private fun bridgeObject(cx: Context, scope: Scriptable, obj: Any): Scriptable {
        val bridge = cx.newObject(scope)
        obj.javaClass.methods.filter { it.isAnnotationPresent(JavascriptInterface::class.java) }.forEach { method ->
            bridge.put(method.name, bridge, object : BaseFunction() {
                override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any? {
                    val values = Array<Any?>(method.parameterCount) { i -> args.getOrNull(i)?.let { Context.toString(it) } }
                    return method.invoke(obj, *values)?.toString()
                }
            })
        }
        return bridge
    }

    private companion object {
        val SCRIPT = Regex("<script>(.*?)</script>", RegexOption.DOT_MATCHES_ALL)
        const val DOCUMENT = """
            var document = {
              createElement: function (tag) { return { tagName: tag }; },
              getElementsByTagName: function () {
                return { item: function () { return { appendChild: function (el) { appendScript(el.innerHTML); } }; } };
              }
            };
            function atob(s) { return String(new java.lang.String(java.util.Base64.getDecoder().decode(s), 'ISO-8859-1')); }
        """
    }
}
