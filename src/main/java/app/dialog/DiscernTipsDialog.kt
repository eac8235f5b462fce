/*
 * A dialog that shows recognized text with a copy button and a close button. The constructor
 * inflates the layout, keeps the views in nullable fields and attaches shared listener classes to
 * both buttons. After that, showWords fills in the text and shows the dialog, so the copy listener
 * can read text from this instance.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ColorPickClickListener
import app.ui.listeners.HideAndCopyClickListener
import com.jyhy.qitubaihuajieyashi.R

class DiscernTipsDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var dialogContext: Context? = null;
    var discernList: RecyclerView? = null
    var copyText: TextView? = null;
    var wordsScroll: NestedScrollView? = null;
    var wordsText: TextView? = null;
    var text :String = "";
    var discernImage:ImageView?=null;

    init {
        this.dialogContext = context
        // window不为空时设置弹窗动画
        val window = window
        window?.setWindowAnimations(R.style.dialog_anim)
        val view = LayoutInflater.from(context).inflate(R.layout.discerntips_dialog_layout, null)
        setContentView(view)
        discernList = view.findViewById<RecyclerView>(R.id.dialog_discern_list)
        copyText = view.findViewById<TextView>(R.id.copy_tv)
        wordsScroll = view.findViewById(R.id.words_scroll_view)
        wordsText = view.findViewById(R.id.words_tv)
        discernImage = view.findViewById(R.id.discern_img)
        copyText?.setOnClickListener(
            HideAndCopyClickListener(this,2)
        )
        // Key 3 falls into the else branch of ColorPickClickListener, which casts the target to
        // DiscernTipsDialog and dismisses it.
        view.findViewById<ImageView>(R.id.scan_close).setOnClickListener(ColorPickClickListener(this,3))
    }

    /** Shows [words] as the read text, which the copy button copies. */
    fun showWords(words: String) {
        // The text is stored before show(), so it is already in place when the copy button is
        // tapped.
        text = words
        wordsText?.text = words
        show()
    }
    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
