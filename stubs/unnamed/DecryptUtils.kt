// Stand-in: the same string-hiding library under its other names.
package unnamed

import com.android.lib.string.decrypt.HexDecryptUtils

typealias DecryptUtils = HexDecryptUtils

typealias StringDecryptUtils = HexDecryptUtils
