/*
 * Sets up the app process. onCreate stores the application context, initialises MMKV and, on
 * Android P and later, gives WebView a per-process data directory. It then continues only in the
 * process whose name matches PROCESS_NAME. In that process it starts Koin, fills a ProxyConfig and
 * passes it to ProxyApi, and registers itself for per-activity callbacks and whole-process
 * foreground/background events. initUmengSdk is public and is left for callers to invoke.
 */
package com.alteno.ticket.easycheck.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.android.lib.string.decrypt.HexDecryptUtils
import com.kotlin.core.ProxyApi
import com.kotlin.core.config.ProxyConfig
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.properties.Delegates
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import unnamed.ActivityTracker
import unnamed.ChannelHelper

class MyApplication : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Delegates.notNull makes any read of appContext before onCreate assigns it throw
     * IllegalStateException.
     */
    companion object {
        // 对外暴露的属性
        var appContext: Context by Delegates.notNull()
    }

    /**
     * onCreate compares this value with the current process name to decide whether to finish
     * initialisation.
     */
    @JvmField
    val PROCESS_NAME = HexDecryptUtils.decrypt(byteArrayOf(), 137)

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by everything initialised afterwards.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Runs before the process check, so every process of the app initialises MMKV.
        MMKV.initialize(this)

        /**
         * WebView 独立进行适配
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android P and later refuse to share one WebView data directory across processes.
            // Every process whose name differs from packageName therefore gets its own suffix. A
            // null name skips this step.
            val processName: String? = getProcessName(this@MyApplication)
            if (processName != null && this.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)

            }
        }

        // TextUtils.equals treats a null name as unequal to a non-null PROCESS_NAME, so a failed
        // read also stops here. Every non-matching process returns, which means Koin, ProxyApi and
        // the callbacks are set up in one process only.
        if (!TextUtils.equals(
                PROCESS_NAME,
                getProcessName(this@MyApplication)
            )
        ) {
            return
        }

        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MyApplication)
        }

        initBasicConfig()

        // These registrations come after initBasicConfig, so activity and process events reach
        // ActivityTracker only once ProxyApi is initialised.
        registerActivityLifecycleCallbacks(this)
        // 监听整个应用的前后台状态
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }

    /**
     * Fields are set on the shared ProxyConfig.instance() before ProxyApi.init receives it, so it
     * sees the finished configuration.
     */
    private fun initBasicConfig() {
        val config: ProxyConfig = ProxyConfig.instance()
        config.app_source = HexDecryptUtils.decrypt(byteArrayOf(), 25)
        config.app_channel = ChannelHelper.getChannel(this)
        config.app_theme = HexDecryptUtils.decrypt(byteArrayOf(), 93)
        config.setDefaultSource(5)
        config.setDebug(false)
        config.setTTAppId(HexDecryptUtils.decrypt(byteArrayOf(), 219))

        ProxyApi.init(this, config)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
        // App 进入前台
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP a short delay after the last activity stops. This marks
     * the whole app leaving the foreground, not a single activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @RequiresApi(Build.VERSION_CODES.O)
    private fun onAppBackgrounded() {
        // App 进入后台
        if (ProxyApi.isMarker()) {
            ActivityTracker.trackBackground()
        }
    }

    /**
     * preInit comes before init. Both use the channel from ChannelHelper, and init also passes
     * device type 1 and an empty push secret.
     */
    fun initUmengSdk() {

        UMConfigure.preInit(
            this,
            HexDecryptUtils.decrypt(byteArrayOf(), 156),
            ChannelHelper.getChannel(this)
        )

        UMConfigure.init(
            this,
            HexDecryptUtils.decrypt(byteArrayOf(), 187),
            ChannelHelper.getChannel(this),
            1, // device type
            ""

        )

        //设置AUTO页面收集模式,页面数据的产生由SDK自动完成
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        //启用子进程数据采集
        UMConfigure.setProcessEvent(true)
    }

    /**
     * Reads the first line of a file whose path comes from HexDecryptUtils. Any exception is
     * printed and yields null, and the finally block closes the reader either way.
     */
    private fun getProcessName(context: Context): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(File(HexDecryptUtils.decrypt(byteArrayOf(), 31))))
            // At end of file readLine returns null; assigning that to a non-null String throws,
            // and the catch below turns it into a null result.
            var processName: String = reader.readLine()
            val start: Int
            val end: Int
            // trim leading and trailing characters <= ' '
            run {
                var len2 = processName.length - 1
                var len1 = 0
                var found = false
                while (len1 <= len2) {
                    val c = if (found) processName[len2] else processName[len1]
                    val zeroOrSpace = c.code <= 0x20
                    if (!found) {
                        if (!zeroOrSpace) {
                            found = true
                        } else {
                            len1++
                        }
                    } else {
                        if (!zeroOrSpace) {
                            break
                        }
                        len2--
                    }
                }
                start = len1
                end = len2
            }
            // end + 1 is needed because subSequence excludes its end index.
            processName = processName.subSequence(start, end + 1).toString()
            return processName
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            reader?.close()
        }
        return null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityTracker.onResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityTracker.onDestroyed(activity)
    }

}
