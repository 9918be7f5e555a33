// Stand-in for Umeng's analytics SDK, not served: it keeps the page collection mode.
package com.umeng.analytics

object MobclickAgent {

    /**
     * Only AUTO here; Umeng's real PageMode also offers MANUAL and legacy modes.
     */
    enum class PageMode { AUTO }

    var pageMode: PageMode? = null

    fun setPageCollectionMode(mode: PageMode) {
        pageMode = mode
    }
}
