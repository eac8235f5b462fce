package app.coloring.ui

import android.content.Intent
import com.example.coloring_book.activity.OffLineTypeActivity

internal class OpenFruitsAction(
    private val host: ColoringCategoryFragment
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // Same as the letters action except for the "classify" value.
        val intent = Intent(host.i0(), OffLineTypeActivity::class.java)
        intent.putExtra("classify", "水果")
        host.u0(intent)
    }
}
