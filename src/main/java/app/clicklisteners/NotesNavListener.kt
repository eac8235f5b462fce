package app.clicklisteners

import android.content.Intent
import android.view.View
import androidx.appcompat.app.b_2
import com.cln.setting.SettSetActivity
import com.example.tallynotes.ui.NotesMainActivity

class NotesNavListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 forwards to the DialogClickHandler, 1 dismisses a b_2 target, and any other value
        // opens settings from the notes screen.
        when (switchId) {
            0 -> (target as DialogClickHandler).onClick(v)
            1 -> (target as b_2).dismiss()
            else -> {
                val activity = target as NotesMainActivity
                activity.startActivity(Intent(activity, SettSetActivity::class.java))
            }
        }
    }
}
