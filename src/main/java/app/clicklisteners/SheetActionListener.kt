/*
 * Click listener for a SheetFragment: switchId 0 forwards to target cast to DialogClickHandler;
 * otherwise it reports onChecked(true) to the fragment's listener, if one is set, and dismisses
 * the fragment.
 */
package app.clicklisteners

import android.view.View
import androidx.fragment.app.DialogFragment
import dialog.SheetFragment

class SheetActionListener(
    val target: DialogFragment,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as DialogClickHandler).onClick(v)
            else -> {
                val self = target as SheetFragment
                self.onCheckedListener?.onChecked(true)
                self.dismiss()
            }
        }
    }
}
