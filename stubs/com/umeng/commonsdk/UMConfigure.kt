// Stand-in for Umeng's analytics SDK, not served: it keeps what it was given.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {

    var appKey: String? = null
    var channel: String? = null
    var deviceType = 0
    var processEventEnabled = false

    fun preInit(context: Context, appKey: String, channel: String?) {
        this.appKey = appKey
        this.channel = channel
    }

    /**
     * Ignores context and pushSecret and starts nothing, unlike Umeng's init, which starts its
     * SDK.
     */
    fun init(context: Context, appKey: String, channel: String?, deviceType: Int, pushSecret: String) {
        preInit(context, appKey, channel)
        this.deviceType = deviceType
    }

    fun setProcessEvent(enable: Boolean) {
        processEventEnabled = enable
    }
}
