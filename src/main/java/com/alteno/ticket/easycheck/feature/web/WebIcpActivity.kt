/*
 * Shows a web page in a WebView, with the address and title taken from the launching intent's
 * extras, under a title bar with a back control. initView calls initWebSetting before loadUrl, so
 * the clients and settings are in place before the first load. The first page that finishes
 * loading gets a script run on it and is then reloaded, with isLoad guarding this. The back key
 * and the back control both walk the WebView history before leaving the screen, and onResume and
 * onDestroy pass lifecycle events on to the WebView.
 */
package com.alteno.ticket.easycheck.feature.web

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.android.lib.string.decrypt.HexDecryptUtils
import com.alteno.ticket.easycheck.R
import com.alteno.ticket.easycheck.feature.base.BaseActivity

import kotlinx.android.synthetic.main.hxmszjv_ummta_uspgs.*

import unnamed.WindowUtils

class WebIcpActivity: BaseActivity() {
    private var mWebUrl: String? = null
    private var mWebTitle: String? = null
    private var mWebType = 0
    /**
     * Set after the first onPageFinished, so the reload's own finish skips the script step;
     * without it every finish would trigger another reload.
     */
    private var isLoad = false

    val webClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Inject the script once, then reload the page
            if (!isLoad) {
                xcoxum_ieeecnu.evaluateJavascript(HexDecryptUtils.decrypt(
                    byteArrayOf(),
                    203
                ), null)
                xcoxum_ieeecnu.reload()
                isLoad = true
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Rejects the load on any certificate error rather than proceeding.
            handler?.cancel()
        }
    }

    val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A non-empty title from the intent wins over the page's own title; with the default
            // "" the page title is shown.
            if (mWebTitle.isNullOrEmpty()) {
                bfnkf_nfzl.text = title
            } else {
                bfnkf_nfzl.text = mWebTitle
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun initWebSetting() {
        val webSettings = xcoxum_ieeecnu.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        xcoxum_ieeecnu.webViewClient = webClient
        xcoxum_ieeecnu.webChromeClient = webChromeClient
        // Caching is off and the cache, form data, history and cookies are cleared, so each visit
        // starts with no stored state; the same clearing runs again after the interface is
        // registered.
        webSettings.setAppCacheEnabled(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        xcoxum_ieeecnu.clearCache(true)
        xcoxum_ieeecnu.clearFormData()
        xcoxum_ieeecnu.clearHistory()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.displayZoomControls = true
        webSettings.defaultFontSize = 12
        // Remote inspection is enabled only when the installed build has the debuggable flag.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        // Makes this activity reachable from page scripts under the decrypted name.
        xcoxum_ieeecnu.addJavascriptInterface(this, HexDecryptUtils.decrypt(
            byteArrayOf(),
            217
        ))
        xcoxum_ieeecnu.clearCache(true)
        xcoxum_ieeecnu.clearFormData()
        xcoxum_ieeecnu.clearHistory()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override fun onBackPressed() {
        if (xcoxum_ieeecnu.canGoBack()) {
            xcoxum_ieeecnu.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Child views are removed before destroy, and any exception during teardown is
            // swallowed so it cannot disrupt finishing.
            xcoxum_ieeecnu.removeAllViews()
            xcoxum_ieeecnu.destroy()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers affects JavaScript timers of every WebView in the process, not just this
        // one.
        xcoxum_ieeecnu.resumeTimers()
        xcoxum_ieeecnu.onResume()
    }

    override val layoutId: Int
        get() = R.layout.hxmszjv_ummta_uspgs

    override fun initView(savedInstanceState: Bundle?) {
        WindowUtils.applyLayout(toeavbp_hwzbu)
        WindowUtils.applyStatusBar(this, true)
        initWebSetting()
        val bundle = intent.extras
        mWebUrl = bundle?.getString(HexDecryptUtils.decrypt(
            byteArrayOf(),
            252
        ), "")
        mWebTitle = bundle?.getString(HexDecryptUtils.decrypt(
            byteArrayOf(),
            244
        ), "")
        // Unlike the ?. calls above, this requires the intent to carry extras, or it throws.
        mWebType = bundle!!.getInt(HexDecryptUtils.decrypt(
            byteArrayOf(),
            36
        ), 0)
        // An empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(mWebUrl)) {
            xcoxum_ieeecnu.loadUrl(mWebUrl!!)
        }
        if (!TextUtils.isEmpty(mWebTitle)) {
            bfnkf_nfzl.text = mWebTitle
        }
        // Mirrors onBackPressed, but it closes the screen with finish() once there is no history
        // left.
        lpbg_bqpq.setOnClickListener {
            if (xcoxum_ieeecnu.canGoBack()) {
                xcoxum_ieeecnu.goBack()
            } else {
                finish()
            }
        }
    }

    override fun initData() {
    }
}
