/*
 * When invoked, starts OffLineTypeActivity from the host fragment with a fixed "classify" label;
 * requireContext throws unless the fragment is attached.
 */
package app.coloring.ui

import android.content.Intent
import com.example.coloring_book.activity.OffLineTypeActivity

internal class OpenFruitsAction(
    private val host: ColoringCategoryFragment
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(host.requireContext(), OffLineTypeActivity::class.java)
        intent.putExtra("classify", "水果")
        host.startActivity(intent)
    }
}
