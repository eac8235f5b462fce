package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.media.MediaScannerConnection
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The system's media scanner as the app meets it: every scanned path is reported back (Robolectric's never calls back). */
@Implements(MediaScannerConnection::class)
class ScanCallbackShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            paths?.forEach { callback?.onScanCompleted(it, null) }
        }
    }
}
