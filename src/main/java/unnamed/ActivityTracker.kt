/*
 * Orders live activities by last resume; trackBackground records the last one, or null when none
 * is live.
 */
package unnamed

import android.app.Activity

object ActivityTracker {

    // 存活的 Activity, 最后一个是最近 resume 的
    val activities = mutableListOf<Activity>()

    // App 进入后台时位于顶部的 Activity
    var backgroundActivity: Activity? = null

    fun onResumed(activity: Activity) {
        // Removing first moves a re-resumed activity to the end instead of listing it twice.
        activities.remove(activity)
        activities.add(activity)
    }

    fun onDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    fun trackBackground() {
        backgroundActivity = activities.lastOrNull()
    }
}
