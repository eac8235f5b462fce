package app.coloring.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * 以静态字段缓存的可组合 Lambda。
 */
internal class ConvertPreviewComposables {
    companion object {
        /**
         * Built once when the companion initializes and shared by all readers; reassigning this
         * var changes what every later reader gets.
         */
        var convertButtonContent: Function3<ColumnScope, Composer, Int, Unit> =
            composableLambdaInstance(1141317154, false, ConvertCardContent) as Function3<ColumnScope, Composer, Int, Unit>
    }
}
