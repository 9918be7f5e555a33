package com.alteno.ticket.easycheck

import org.robolectric.RuntimeEnvironment
import com.alteno.ticket.easycheck.common.MyApplication
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun appStarts() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertTrue(MyApplication.appContext === app)
        assertTrue(File(app.filesDir, "mmkv").isDirectory)
    }
}
