// Stand-in for the ad SDK's config: it keeps what it is given.
package com.kotlin.core.config

class ProxyConfig private constructor() {

    var app_source: String? = null
    var app_channel: String? = null
    var app_theme: String? = null
    var source = 0
    var debugMode = false
    var ttAppId: String? = null

    fun setDefaultSource(source: Int) {
        this.source = source
    }

    fun setDebug(debug: Boolean) {
        debugMode = debug
    }

    fun setTTAppId(appId: String) {
        ttAppId = appId
    }

    companion object {
        private val config = ProxyConfig()

        fun instance() = config
    }
}
