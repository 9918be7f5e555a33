/*
 * Robolectric tests of WebIcpActivity that drive its WebView clients by hand through shadows,
 * since no page really loads: URL and title, the one-off script and reload, SSL refusal, and back
 * handling.
 */
package com.alteno.ticket.easycheck

import android.content.Intent
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.TextView
import com.alteno.ticket.easycheck.feature.web.WebIcpActivity
import com.android.lib.string.decrypt.HexDecryptUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class WebIcpActivityTest {

    private fun open(url: String? = null): WebIcpActivity {
        // The empty Bundle gives the intent an extras bundle even when no url is added; setup()
        // then brings the activity to resumed.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebIcpActivity::class.java).putExtras(Bundle())
        if (url != null) intent.putExtra(HexDecryptUtils.decrypt(byteArrayOf(), 252), url)
        return Robolectric.buildActivity(WebIcpActivity::class.java, intent).setup().get()
    }

    private fun WebIcpActivity.webView() = findViewById<WebView>(R.id.xcoxum_ieeecnu)!!

    private fun WebIcpActivity.title() = findViewById<TextView>(R.id.bfnkf_nfzl)!!.text.toString()

    @Test
    fun loadsUrlAndShowsTitle() {
        val activity = open("https://example.org/")
        assertEquals("https://example.org/", shadowOf(activity.webView()).lastLoadedUrl)
        // Until a page title arrives, the title view shows the loaded URL.
        assertEquals("https://example.org/", activity.title())

        val empty = open()
        // With no url nothing is loaded, and the title then follows onReceivedTitle from the
        // chrome client.
        assertNull(shadowOf(empty.webView()).lastLoadedUrl)
        shadowOf(empty.webView()).webChromeClient.onReceivedTitle(empty.webView(), "Page")
        assertEquals("Page", empty.title())
    }

    @Test
    fun firstPageRunsScriptAndReloadsOnce() {
        val webView = open("https://example.org/").webView()
        val web = shadowOf(webView)
        web.webViewClient.onPageFinished(webView, web.lastLoadedUrl)
        assertNotNull(web.lastEvaluatedJavascript)
        // Two finished loads count only one reload, so the screen does not reload on every finish.
        web.webViewClient.onPageFinished(webView, web.lastLoadedUrl)
        assertEquals(1, web.reloadInvocations)
    }

    @Test
    fun sslErrorIsRefused() {
        val webView = open().webView()
        val handler = Shadow.newInstanceOf(SslErrorHandler::class.java)
        // A null SslError is passed; the handler must be cancelled rather than allowed to proceed.
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, null)
        assertTrue(shadowOf(handler).wasCancelCalled())
    }

    @Test
    fun backGoesBackInHistoryElseCloses() {
        val activity = open()
        val web = shadowOf(activity.webView())
        web.setCanGoBack(true)
        activity.onBackPressed()
        // With history, both system back and the lpbg_bqpq view go back a page, giving two goBack
        // calls while the screen stays open.
        activity.findViewById<TextView>(R.id.lpbg_bqpq)!!.performClick()
        assertEquals(2, web.goBackInvocations)
        assertFalse(activity.isFinishing)

        // Without history, back finishes the screen, and on a fresh screen the same view does so
        // too.
        web.setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        val other = open()
        other.findViewById<TextView>(R.id.lpbg_bqpq)!!.performClick()
        assertTrue(other.isFinishing)
    }
}
