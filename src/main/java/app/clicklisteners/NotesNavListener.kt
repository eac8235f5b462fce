package app.clicklisteners

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cln.setting.SettSetActivity
import com.example.tallynotes.ui.NotesMainActivity

class NotesNavListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 forwards to the DialogClickHandler, 1 dismisses an AlertDialog target, and any other value
        // opens settings from the notes screen.
        when (switchId) {
            0 -> (target as DialogClickHandler).onClick(v)
            1 -> (target as AlertDialog).dismiss()
            else -> {
                val activity = target as NotesMainActivity
                activity.startActivity(Intent(activity, SettSetActivity::class.java))
            }
        }
    }
}
