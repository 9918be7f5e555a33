/*
 * Runs the web screen by hand rather than checking it: it loads a URL taken from a system
 * property, fakes one finished page load, and prints the title, loaded URL, last script run and
 * reload count.
 */
package com.alteno.ticket.easycheck

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.alteno.ticket.easycheck.feature.web.WebIcpActivity
import com.android.lib.string.decrypt.HexDecryptUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// 示例启动: Robolectric 创建 MyApplication, 用 -Durl= 打开 WebIcpActivity
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebIcpActivity::class.java)
            .putExtra(HexDecryptUtils.decrypt(byteArrayOf(), 252), System.getProperty("url"))
        // setup() takes the activity through create, start and resume, so its views and WebView
        // clients exist before they are read.
        val activity = Robolectric.buildActivity(WebIcpActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.xcoxum_ieeecnu)!!
        val web = shadowOf(webView)
        // Robolectric 的 WebView 不加载页面: 像引擎一样报告页面加载完成
        web.webViewClient.onPageFinished(webView, web.lastLoadedUrl)
        println("title: " + activity.findViewById<TextView>(R.id.bfnkf_nfzl)!!.text)
        println("url: " + web.lastLoadedUrl)
        println("script: " + web.lastEvaluatedJavascript)
        println("reloads: " + web.reloadInvocations)
    }
}
