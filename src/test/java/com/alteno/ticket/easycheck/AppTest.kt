/*
 * Robolectric tests of MyApplication: start-up sets the shared context and creates the mmkv
 * folder, activity callbacks reach ActivityTracker, and the Umeng set-up passes on its channel and
 * settings.
 */
package com.alteno.ticket.easycheck

import android.app.Activity
import com.alteno.ticket.easycheck.common.MyApplication
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ActivityTracker

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication() as MyApplication

    @Test
    fun appStarts() {
        assertTrue(MyApplication.appContext === app)
        // The MMKV stub's initialize creates this folder, so its presence shows start-up called
        // it.
        assertTrue(File(app.filesDir, "mmkv").isDirectory)
    }

    @Test
    fun activitiesReachTracker() {
        val first = Activity()
        val second = Activity()
        app.onActivityResumed(first)
        app.onActivityResumed(second)
        // Resuming first again moves it to the end, giving second then first, so first is what
        // trackBackground records; destroying it then leaves only second.
        app.onActivityResumed(first)
        ActivityTracker.trackBackground()
        assertEquals(first, ActivityTracker.backgroundActivity)
        app.onActivityDestroyed(first)
        assertEquals(listOf(second), ActivityTracker.activities)
    }

    @Test
    fun umengGetsChannel() {
        app.initUmengSdk()
        assertEquals("official", UMConfigure.channel)
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode)
        assertTrue(UMConfigure.processEventEnabled)
    }
}
