/*
 * Finds the decoder's input, layouts and result views in onCreate and exposes them as public
 * fields. It then gives the decode button a UrlDecodeClickListener built from this activity and
 * kind 0.
 */
package com.base.toolslibrary.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.UrlDecodeClickListener
import com.google.android.material.textfield.TextInputLayout
import com.jyhy.qitubaihuajieyashi.R

/** URL decoder: the decode button shows the UTF-8 decoded input in the result layout. */
class Utf8Activity : AppCompatActivity() {

    /**
     * These are lateinit: reading any of them before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputEdit: EditText
    lateinit var inputLayout: TextInputLayout
    lateinit var contentLayout: ViewGroup
    lateinit var resultLayout: View
    lateinit var resultText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_utf8)
        inputEdit = findViewById(R.id.utf8_input)
        inputLayout = findViewById(R.id.utf8_input_layout)
        contentLayout = findViewById(R.id.utf8_content)
        resultLayout = findViewById(R.id.utf8_result_layout)
        resultText = findViewById(R.id.utf8_result)
        // Wired last, so every field above is set before a tap can reach the listener.
        findViewById<View>(R.id.utf8_decode).setOnClickListener(UrlDecodeClickListener(this, 0))
    }
}
