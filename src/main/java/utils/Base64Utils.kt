package utils

import android.util.Base64

object Base64Utils {
    /** Base64 of [bytes], without line wraps. */
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
