/*
 * Click listener: switchId 0 forwards the click to target as a DialogClickHandler; otherwise
 * target is a NotesMainActivity, which opens NotebookActivity through an explicit intent.
 */
package app.clicklisteners

import android.content.Intent
import android.view.View
import com.example.tallynotes.ui.NotebookActivity
import com.example.tallynotes.ui.NotesMainActivity

class NotebookNavListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as DialogClickHandler).onClick(v)
            else -> {
                val activity = target as NotesMainActivity
                activity.startActivity(Intent(activity, NotebookActivity::class.java))
            }
        }
    }
}
