/*
 * Saves every checked-state change of the switch to the activity's enabledPref and confirms with a
 * short toast; the button argument is not used.
 */
package app.bridania

import android.widget.CompoundButton
import android.widget.Toast
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity

class ToggleCheckedListener(
    val context: PicToolsSettingActivity,
) : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        context.enabledPref = isChecked
        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show()
    }

}
