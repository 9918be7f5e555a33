// Stand-in for the string-hiding library: it decodes nothing and answers empty text.
package com.android.lib.string.decrypt

object HexDecryptUtils {

    fun decrypt(data: ByteArray, key: Int): String = ""
}
