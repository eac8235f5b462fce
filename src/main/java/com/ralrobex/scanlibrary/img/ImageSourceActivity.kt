/*
 * Full-screen viewer of one source picture: Glide loads the file path from the "path" extra into
 * the image view, and the close view gets a LedPreviewClickListener. The screen keeps no state of
 * its own.
 */
package com.ralrobex.scanlibrary.img

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.LedPreviewClickListener
import com.bumptech.glide.Glide
import com.jyhy.qitubaihuajieyashi.R

/** Shows a source picture (extra "path"); the close button finishes. */
class ImageSourceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_source)
        Glide.with(this).load(intent.getStringExtra("path")).into(findViewById<ImageView>(R.id.image_source_image))
        findViewById<ImageView>(R.id.image_source_close).setOnClickListener(LedPreviewClickListener(this, 2))
    }
}
