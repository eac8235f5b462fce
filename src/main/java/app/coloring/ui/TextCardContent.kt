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
 * 卡片中显示一段文字的内容。
 */
class TextCardContent(
    private val text: String,
    private val box: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$Card`: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // Skips and keeps the previous text when (changed and 0x51) equals 16 and the composer is
        // skipping.
        if ((`$changed` and 0x51) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        val e: Modifier = androidx.compose.foundation.layout.c_2.a(Modifier, 0f, 1)
        val alignment = k1.b_2.a_2.c
        val start: String = text
        // 内联展开的 Box 布局
        `$composer`.startReplaceableGroup(733328855)
        val measurePolicy = o0.d_2.d(alignment, false, `$composer`, 6)
        `$composer`.startReplaceableGroup(-1323940314)
        val compositeKeyHash: Int = z0.i_2.a(`$composer`, 0)
        val localMap: CompositionLocalMap = `$composer`.currentCompositionLocalMap
        val constructor = e2.e_2.a_2.b_4
        val skippableUpdate = c2.o_2.a(e)
        // When the applier is not an Applier, z0.i_2.b() runs and a NullPointerException is thrown
        // before anything is emitted.
        if (`$composer`.applier !is Applier<*>) {
            z0.i_2.b()
            throw NullPointerException()
        } else {
            `$composer`.startReusableNode()
            // The node is created on first composition and reused afterwards.
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            l3_2.a(`$composer`, measurePolicy, e2.e_2.a_2.f_4)
            l3_2.a(`$composer`, localMap, e2.e_2.a_2.e_4)
            val setCompositeKeyHash = e2.e_2.a_2.i
            // The hash is rewritten only on insert or when it differs from the remembered value.
            if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                j0_2.a(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
            }
            val updater: SkippableUpdater<*> = i0_2.b(`$composer`, "composer", `$composer`)
            skippableUpdate.invoke(updater, `$composer`, 0)
            `$composer`.startReplaceableGroup(2058660585)
            // The flag keeps bits 10 to 12 of box as bits 1 to 3 over 0x30d80. For example, box
            // 0x400 gives 0x30d82, and box 0xC00 gives 0x30d86.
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
                (box shr 9) and 0xe or 0x30d80,
                0,
                131026
            )
            kotlin.collections.unsigned.a_2.b(`$composer`)
            return
        }
    }
}
