/*
 * Calling invoke opens OffLineTypeActivity via the host fragment, tagging the intent with its own
 * "classify" value; the fragment must be attached.
 */
package app.coloring.ui

import android.content.Intent
import com.example.coloring_book.activity.OffLineTypeActivity

internal class OpenLettersAction(
    private val host: ColoringCategoryFragment
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(host.requireContext(), OffLineTypeActivity::class.java)
        intent.putExtra("classify", "字母")
        host.startActivity(intent)
    }
}
