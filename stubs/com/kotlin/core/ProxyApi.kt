// Stand-in for the ad SDK, not rebuilt: init keeps the config, no install is marked.
package com.kotlin.core

import android.app.Application
import com.kotlin.core.config.ProxyConfig

object ProxyApi {

    var config: ProxyConfig? = null

    fun init(application: Application, config: ProxyConfig) {
        this.config = config
    }

    fun isMarker() = false
}
