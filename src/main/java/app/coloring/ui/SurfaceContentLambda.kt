package app.coloring.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier

/**
 * HomeFragment 页面最外层容器的内容。
 */
internal class SurfaceContentLambda(
    private val screen: HomeFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // When (changed and 0xB) equals 2 and the composer is skipping, the previous surface is
        // kept.
        if ((`$changed` and 0xB) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        val e: Modifier = androidx.compose.foundation.layout.c_2.a(Modifier, 0f, 1)
        // The inner lambda is keyed -353554140 in this composer. A new InnerContentLambda on each
        // pass updates that remembered lambda instead of adding another.
        w0.u_2.a(
            e,
            null,
            0L,
            0L,
            0f,
            composableLambda(`$composer`, -353554140, true, InnerContentLambda(screen)),
            `$composer`,
            1572870,
            62
        )
    }
}
