package app.bridania

import android.content.Intent
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import com.ralrobex.pic_toolslibrary.WelcomeActivity

/** Ends the splash: opens the main screen and closes the splash. */
class OpenMainScreenTask(val activity: WelcomeActivity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, PicToolsMainActivity::class.java))
        activity.finish()
    }
}
