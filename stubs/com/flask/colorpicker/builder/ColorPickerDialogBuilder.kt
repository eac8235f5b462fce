// Stands in for QuadFlask colorpicker's ColorPickerDialogBuilder (com.github.QuadFlask:colorpicker, not served): a colour dialog around the HoloColorPicker wheel.
package com.flask.colorpicker.builder

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener
import com.larswerkman.holocolorpicker.OpacityBar
import com.larswerkman.holocolorpicker.ValueBar

class ColorPickerDialogBuilder private constructor(private val context: Context) {

    private val builder = AlertDialog.Builder(context)
    private val pickerView = ColorPickerView(context)
    private var initialColor = Color.WHITE
    private var alphaSliderEnabled = false
    private var colorEditEnabled = false
    private var colorEditTextColor: Int? = null

    fun setTitle(title: String): ColorPickerDialogBuilder {
        builder.setTitle(title)
        return this
    }

    fun initialColor(initialColor: Int): ColorPickerDialogBuilder {
        this.initialColor = initialColor
        return this
    }

    /** The Holo wheel is always a circle. */
    fun wheelType(wheelType: ColorPickerView.WHEEL_TYPE): ColorPickerDialogBuilder = this

    /** The Holo wheel is continuous, so it has no density. */
    fun density(density: Int): ColorPickerDialogBuilder = this

    fun setOnColorSelectedListener(listener: OnColorSelectedListener): ColorPickerDialogBuilder {
        pickerView.setOnColorSelectedListener { listener.onColorSelected(it) }
        return this
    }

    fun setPositiveButton(text: CharSequence, onClickListener: ColorPickerClickListener): ColorPickerDialogBuilder {
        // The listener gets the current wheel colour as its one-element allColors array, while the
        // library's builder passes the colours of all its picker slots.
        builder.setPositiveButton(text) { dialog, _ ->
            onClickListener.onClick(dialog, pickerView.color, arrayOf(pickerView.color))
        }
        return this
    }

    fun setNegativeButton(text: CharSequence, onClickListener: DialogInterface.OnClickListener): ColorPickerDialogBuilder {
        builder.setNegativeButton(text, onClickListener)
        return this
    }

    fun showAlphaSlider(showAlpha: Boolean): ColorPickerDialogBuilder {
        alphaSliderEnabled = showAlpha
        return this
    }

    fun showColorEdit(showEdit: Boolean): ColorPickerDialogBuilder {
        colorEditEnabled = showEdit
        return this
    }

    fun setColorEditTextColor(argb: Int): ColorPickerDialogBuilder {
        colorEditTextColor = argb
        return this
    }

    fun build(): AlertDialog {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, 0)
        }
        layout.addView(pickerView)
        val valueBar = ValueBar(context)
        pickerView.addValueBar(valueBar)
        layout.addView(valueBar)
        if (alphaSliderEnabled) {
            val opacityBar = OpacityBar(context)
            pickerView.addOpacityBar(opacityBar)
            layout.addView(opacityBar)
        }
        pickerView.color = initialColor
        pickerView.oldCenterColor = initialColor
        if (colorEditEnabled) {
            val edit = EditText(context).apply {
                setSingleLine()
                colorEditTextColor?.let { setTextColor(it) }
                setText(hex(initialColor))
            }
            var updating = false
            pickerView.setOnColorChangedListener { color ->
                if (!updating) {
                    updating = true
                    edit.setText(hex(color))
                    updating = false
                }
            }
            edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (updating) return
                    val color = try { Color.parseColor(s.toString()) } catch (e: IllegalArgumentException) { return }
                    updating = true
                    pickerView.color = color
                    updating = false
                }
            })
            layout.addView(edit)
        }
        builder.setView(layout)
        return builder.create()
    }

    private fun hex(color: Int) = String.format("#%08X", color)

    companion object {
        @JvmStatic
        fun with(context: Context): ColorPickerDialogBuilder = ColorPickerDialogBuilder(context)
    }
}
