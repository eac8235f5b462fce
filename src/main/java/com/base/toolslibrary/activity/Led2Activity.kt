package com.base.toolslibrary.activity

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jyhy.qitubaihuajieyashi.R

/** Static LED banner: the text (nr) centred over the background colour (bjys) in the text colour (wzys) and size dx. */
class Led2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_led2)
        val text = findViewById<TextView>(R.id.led2_text)
        text.setBackgroundColor(Color.parseColor(intent.getStringExtra("bjys") ?: "#FF000000"))
        text.setTextColor(Color.parseColor(intent.getStringExtra("wzys") ?: "#FFFF0000"))
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (20 + intent.getIntExtra("dx", 50)).toFloat())
        text.text = intent.getStringExtra("nr")
    }
}
