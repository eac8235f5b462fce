/*
 * Handles view clicks by key, casting the held target to the type that key expects. Key 0 opens a
 * color picker for an LedActivity's background color. Key 1 forwards to a ClickDelegateBase, and
 * key 2 launches through ActivityLauncher with a PictureHideActivity permission callback. Any
 * other key dismisses a DiscernTipsDialog.
 */
package app.listeners

import android.graphics.Color
import android.view.View
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import app.dialog.DiscernTipsDialog
import toolkit.ActivityLauncher
import app.ui.listeners.ClickDelegateBase
import com.base.toolslibrary.activity.LedActivity
import com.ralrobex.pic_toolslibrary.PictureHideActivity
import com.jyhy.qitubaihuajieyashi.R

class ColorPickClickListener(val target: Any?, val key: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (key) {
            0 -> {
                val activity = target as LedActivity
                // A null view throws here, because the picker is built from the clicked view's
                // context.
                val context = v!!.context
                val builder = ColorPickerDialogBuilder.with(context)
                val title = activity.getString(R.string.背景颜色)
                builder.setTitle(title)
                // backgroundColor must be a string that Color.parseColor accepts, such as
                // "#FF0000"; otherwise this throws IllegalArgumentException before the picker is
                // shown.
                builder.initialColor(Color.parseColor(activity.backgroundColor))
                builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                builder.density(12)
                builder.setOnColorSelectedListener(ColorSelectedListener)
                builder.setPositiveButton(activity.getString(R.string.确定), BackgroundColorListener(activity))
                val cancelText = activity.getString(R.string.取消)
                builder.setNegativeButton(cancelText, NegativeClickListener)
                builder.showColorEdit(true)
                builder.showAlphaSlider(true)
                val color = activity.resources.getColor(R.color.editTextColor)
                builder.setColorEditTextColor(color)
                builder.build().show()
            }
            1 -> (target as ClickDelegateBase).onClick(v)
            2 -> {
                val activity = target as PictureHideActivity
                ActivityLauncher.launch(activity, PictureHideActivity.PermissionCallback(activity))
            }
            else -> (target as DiscernTipsDialog).dismiss()
        }
    }

}
