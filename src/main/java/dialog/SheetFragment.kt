package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.clicklisteners.SheetActionListener
import app.clicklisteners.SheetConfirmListener
import com.jyhy.qitubaihuajieyashi.R

/**
 * First-run agreement sheet: agree reports true, decline reports false, then it dismisses.
 */
class SheetFragment : DialogFragment() {

    interface SheetCallback {
        fun onChecked(checked: Boolean)
    }

    var onCheckedListener: SheetCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val view = inflater.inflate(R.layout.sheet_agreement, container, false)
        view.requireViewById<View>(R.id.sheet_agree).setOnClickListener(SheetActionListener(this, 1))
        view.requireViewById<View>(R.id.sheet_decline).setOnClickListener(SheetConfirmListener(this, 1))
        return view
    }

    /** The sheet takes the screen's width (a dialog would wrap it narrow); its text scrolls if it must. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
