/*
 * Helpers for drawing beneath a transparent status bar: applyStatusBar lets content extend under
 * the bar, and applyLayout pads a view down by the bar's height to keep it clear.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

object WindowUtils {

    // 顶部留出状态栏的高度
    fun applyLayout(view: View) {
        val height = view.resources.getDimensionPixelSize(
            view.resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        // The height adds to the existing top padding, so calling this twice on one view pads
        // twice.
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    // 透明状态栏, 内容延伸到状态栏下; dark 为 true 时状态栏图标为深色
    fun applyStatusBar(activity: Activity, dark: Boolean) {
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (dark) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity.window.decorView.systemUiVisibility = flags
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
