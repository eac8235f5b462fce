/*
 * Sets up the notes home so that each of its three views gets a click handler. Two are listener
 * objects built with this activity and a code. The third is a lambda that builds a new tips dialog
 * and shows it on every tap, so no dialog is kept between taps.
 */
package com.example.tallynotes.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.clicklisteners.NotebookNavListener
import app.clicklisteners.NotesNavListener
import click.ActionClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Notes home: opens the notebook and the settings, and shows the notes tips dialog. */
class NotesMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes_main)
        findViewById<View>(R.id.notes_open_notebook).setOnClickListener(NotebookNavListener(this, 1))
        findViewById<View>(R.id.notes_open_settings).setOnClickListener(NotesNavListener(this, 2))
        findViewById<View>(R.id.notes_tips).setOnClickListener { showTipsDialog() }
    }

    /** The tips dialog; both of its buttons close it. */
    private fun showTipsDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_notes_tips, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        // The buttons' listeners get the dialog, not the activity, so they can only be set after
        // create() has built it. They are set before show(), so they are in place when the dialog
        // first appears.
        view.findViewById<View>(R.id.notes_tips_ok).setOnClickListener(NotesNavListener(dialog, 1))
        view.findViewById<View>(R.id.notes_tips_close).setOnClickListener(ActionClickListener(dialog, 0))
        dialog.show()
    }
}
