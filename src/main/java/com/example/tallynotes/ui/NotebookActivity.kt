/*
 * Inflates the notebook layout and gives its close view a ClickDispatcher that holds this activity
 * and the code 1, so the listener gets the activity it acts on.
 */
package com.example.tallynotes.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.clicklisteners.ClickDispatcher
import com.jyhy.qitubaihuajieyashi.R

/** Notebook page; the close button finishes it. */
class NotebookActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notebook)
        findViewById<View>(R.id.notebook_close).setOnClickListener(ClickDispatcher(this, 1))
    }
}
