package app.coloring.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jyhy.qitubaihuajieyashi.R

class NumbersItemCard (
    private val host: ColoringCategoryFragment,
    private val i: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$item`: LazyItemScope,
        composer: Composer,
        `$changed`: Int
    ) {
        // Composes when (changed and 0x51) is not 16 or the composer cannot skip; otherwise it
        // jumps to the group end.
        if ((`$changed` and 0x51) != 16 || !composer.skipping) {
            val startSpec: Color = Color(4287422052L)
            // 仅在 host 变化或尚无缓存时重新创建点击回调
            composer.startReplaceableGroup(1157296644)
            val invalid: Boolean = composer.changed(host)
            var action: Any? = composer.rememberedValue()
            // The same remembered action is reused until host changes.
            if (invalid || action === Composer.Empty) {
                action = OpenNumbersAction(host)
                composer.updateRememberedValue(action)
            }
            composer.endReplaceableGroup()
            // Within this group the slot is written only here, with an OpenNumbersAction.
            val openAction = action as Function0<Unit>
            host.ItemCard(
                R.mipmap.shuzi_item_img,
                "数字填色",
                "选择数字进行填色",
                R.mipmap.tianse_arrow_2,
                startSpec,
                l0.n_2.a(Modifier, false, null, null, openAction, 7),
                composer,
                (0x380000 and (i shl 18)) or 0x61b0
            )
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
