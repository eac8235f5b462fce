/*
 * Viewer for the picture-style tool: start puts the picture's path into the "path" extra, onCreate
 * loads that path with Glide into the image view, and the close view gets a
 * UrlDecodeClickListener.
 */
package com.ralrobex.scanlibrary.img

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.UrlDecodeClickListener
import com.bumptech.glide.Glide
import com.jyhy.qitubaihuajieyashi.R

/** Shows a captured picture (extra "path") for the picture-style tool; the close button finishes. */
class PicStyleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_style)
        Glide.with(this).load(intent.getStringExtra("path")).into(findViewById<ImageView>(R.id.pic_style_image))
        findViewById<ImageView>(R.id.pic_style_close).setOnClickListener(UrlDecodeClickListener(this, 2))
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, path: String) {
            // Callers open the screen through this, so the extra key always matches the "path"
            // that onCreate reads.
            activity.startActivity(Intent(activity, PicStyleActivity::class.java).putExtra("path", path))
        }
    }
}
