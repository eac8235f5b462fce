/*
 * Keeps the banner choices in public fields and views, and mirrors them in a preview text. Every
 * text edit, every text-colour button and the background colour set by BackgroundColorListener end
 * in refreshPreview. The size bar, the speed bar and the mode group do not change the preview; the
 * mode only shows or hides the speed row.
 */
package com.base.toolslibrary.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ColorPickClickListener
import app.listeners.LedClickListener
import app.listeners.LedPreviewClickListener
import com.jyhy.qitubaihuajieyashi.R

/**
 * LED banner editor: text, background and text colour, size, and scrolling (with a speed) or
 * static display. The preview button opens Led1Activity (scrolling) or Led2Activity (static).
 */
class LedActivity : AppCompatActivity() {

    /** Colours as strings that Color.parseColor accepts; they travel as the extras bjys and wzys. */
    var backgroundColor = "#FF000000"
    var textColor = "#FFFF0000"

    lateinit var contentEdit: EditText
    lateinit var speedLayout: View
    lateinit var speedSeekBar: SeekBar
    lateinit var sizeSeekBar: SeekBar
    /**
     * Private: only refreshPreview writes to it.
     */
    private lateinit var previewText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_led)
        contentEdit = findViewById(R.id.led_content)
        speedLayout = findViewById(R.id.led_speed_layout)
        speedSeekBar = findViewById(R.id.led_speed)
        sizeSeekBar = findViewById(R.id.led_size)
        previewText = findViewById(R.id.led_preview_text)
        findViewById<View>(R.id.led_back).setOnClickListener(LedClickListener(this, 0))
        findViewById<View>(R.id.led_background_color).setOnClickListener(ColorPickClickListener(this, 0))
        findViewById<View>(R.id.led_preview).setOnClickListener(LedPreviewClickListener(this, 0))
        // Only the scroll mode shows the speed row. Any other checked id hides it with GONE, so it
        // takes no space.
        findViewById<RadioGroup>(R.id.led_mode).setOnCheckedChangeListener { _, checkedId ->
            speedLayout.visibility = if (checkedId == R.id.led_mode_scroll) View.VISIBLE else View.GONE
        }
        // Each text-colour button stores its own string, so led_text_green sets "#FF00FF00", and
        // then redraws the preview.
        val textColors = mapOf(
            R.id.led_text_red to "#FFFF0000", R.id.led_text_yellow to "#FFFFFF00",
            R.id.led_text_green to "#FF00FF00", R.id.led_text_white to "#FFFFFFFF"
        )
        for ((id, color) in textColors) {
            findViewById<View>(id).setOnClickListener {
                textColor = color
                refreshPreview()
            }
        }
        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit refreshes the preview, including deletions down to empty text.
            override fun afterTextChanged(s: Editable?) = refreshPreview()
        })
        // Runs once at start, so the preview shows the defaults (black background, red text)
        // before any input.
        refreshPreview()
    }

    /** Shows the text in the chosen colours. */
    fun refreshPreview() {
        // Reads the editor's text as it is now, so callers need not pass it in.
        previewText.text = contentEdit.text
        previewText.setBackgroundColor(Color.parseColor(backgroundColor))
        previewText.setTextColor(Color.parseColor(textColor))
    }
}
