package app.click

import android.view.View
import app.tormero.TormeroDialog
import com.base.toolslibrary.activity.light.MultiLightActivity
import com.jyhy.qitubaihuajieyashi.R

// kind 0 selects the yellow light; any other kind confirms the dialog and closes it.
class ColorDialogConfirmListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a MultiLightActivity owner, other kinds a TormeroDialog; a mismatch
                // throws ClassCastException.
                val activity = owner as MultiLightActivity
                val color = activity.yellowColor
                activity.selectColor(color)
                activity.colorView.setBackgroundColor(activity.resources.getColor(R.color.color_ffff00))
            }
            else -> {
                val dialog = owner as TormeroDialog
                // A null callback is skipped, and the dialog is dismissed only after onAgree has
                // run.
                dialog.callback?.onAgree()
                dialog.dismiss()
            }
        }
    }
}
