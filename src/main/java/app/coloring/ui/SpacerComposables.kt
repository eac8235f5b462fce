package app.coloring.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * 列表项之间使用的三个间距块。
 */
internal object SpacerComposables {
    /**
     * Each lambda is created once, when the object initializes, with its own fixed key.
     */
    var spacer20: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-577146748, false, Spacer20Item) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * spacer10 and spacer10Alt render the same thing but wrap different objects under different
     * keys; keep the keys distinct.
     */
    var spacer10: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-447282170, false, Spacer10Item) as Function3<LazyItemScope, Composer, Int, Unit>
    var spacer10Alt: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-317417592, false, Spacer10ItemSecond) as Function3<LazyItemScope, Composer, Int, Unit>
}
