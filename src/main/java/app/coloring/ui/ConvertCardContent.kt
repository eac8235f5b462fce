package app.coloring.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import l0.i0_2
import l0.j0_2
import z0.l3_2

/**
 * “点击转换”卡片中的文字内容。提取成单例避免匿名 Lambda。
 */
object ConvertCardContent : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$Card`: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // Skips the whole card and keeps the previous output when (changed and 0x51) equals 16 and
        // the composer allows skipping.
        if ((`$changed` and 0x51) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        val e: Modifier = androidx.compose.foundation.layout.c_2.a(Modifier, 0f, 1)
        val alignment = k1.b_2.a_2.c
        // 内联展开的 Box 布局
        `$composer`.startReplaceableGroup(733328855)
        val measurePolicy = o0.d_2.d(alignment, false, `$composer`, 6)
        `$composer`.startReplaceableGroup(-1323940314)
        val compositeKeyHash: Int = z0.i_2.a(`$composer`, 0)
        val localMap: CompositionLocalMap = `$composer`.currentCompositionLocalMap
        val constructor = e2.e_2.a_2.b_4
        val skippableUpdate = c2.o_2.a(e)
        // When the applier is not an Applier, z0.i_2.b() runs and a NullPointerException is thrown
        // before any node is emitted.
        if (`$composer`.applier !is Applier<*>) {
            z0.i_2.b()
            throw NullPointerException()
        } else {
            `$composer`.startReusableNode()
            // The first composition creates the node; later passes reuse the existing one at this
            // position.
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            l3_2.a(`$composer`, measurePolicy, e2.e_2.a_2.f_4)
            l3_2.a(`$composer`, localMap, e2.e_2.a_2.e_4)
            val setCompositeKeyHash = e2.e_2.a_2.i
            // The hash is written only on insert or when it differs from the remembered value, so
            // unchanged recompositions skip the write.
            if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                j0_2.a(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
            }
            val updater: SkippableUpdater<*> = i0_2.b(`$composer`, "composer", `$composer`)
            skippableUpdate.invoke(updater, `$composer`, 0)
            `$composer`.startReplaceableGroup(2058660585)
            val start: String = "点击转换"
            // The flag 200070 (0x30d86) equals what TextCardContent computes when bits 10 to 12 of
            // box give 6.
            androidx.compose.material3.t_2.b(
                start,
                null,
                p1.w_2.f,
                14.sp,
                null,
                p2.q_2.h,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                `$composer`,
                200070,
                0,
                131026
            )
            kotlin.collections.unsigned.a_2.b(`$composer`)
            return
        }
    }
}
