// Stand-in for MMKV, whose native library can't load on the JVM: it makes MMKV's root folder.
package com.tencent.mmkv

import android.content.Context
import java.io.File

object MMKV {

    fun initialize(context: Context): String {
        val root = File(context.filesDir, "mmkv")
        root.mkdirs()
        return root.absolutePath
    }
}
