/*
 * Reads a string from the app's own manifest meta-data; getString gives null when that key is
 * absent.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

object ChannelHelper {

    // 渠道: manifest 中的 UMENG_CHANNEL
    fun getChannel(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("UMENG_CHANNEL")
}
