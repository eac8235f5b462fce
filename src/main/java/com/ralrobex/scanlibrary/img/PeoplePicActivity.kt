/*
 * Result viewer for a person photo: Glide loads the path from the "path" extra into the image
 * view, and the close view gets a PeoplePicClickListener. Nothing else is set up, and the screen
 * keeps no state of its own.
 */
package com.ralrobex.scanlibrary.img

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.PeoplePicClickListener
import com.bumptech.glide.Glide
import com.jyhy.qitubaihuajieyashi.R

/** Shows a person photo result (extra "path"); the close button finishes. */
class PeoplePicActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people_pic)
        Glide.with(this).load(intent.getStringExtra("path")).into(findViewById<ImageView>(R.id.people_pic_image))
        findViewById<ImageView>(R.id.people_pic_close).setOnClickListener(PeoplePicClickListener(this, 1))
    }
}
