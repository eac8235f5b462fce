package com.ralrobex.scanlibrary.img

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ToolClickListener
import app.ui.listeners.ImgDetailsClickListener
import app.ui.listeners.LowPolyGenerateClickListener
import com.bumptech.glide.Glide
import com.jyhy.qitubaihuajieyashi.R
import java.io.File

/**
 * Image detail viewer for the picture in extra "path": the tool button shows the picture with
 * its details, the details panel can be closed, and the close button finishes.
 */
class ImgDetailsActivity : AppCompatActivity() {

    var selectedImage: Any? = null
    private var imageView: ImageView? = null
    private var detailsText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_details)
        imageView = findViewById(R.id.img_details_image)
        detailsText = findViewById(R.id.img_details_text)
        selectedImage = intent.getStringExtra("path")
        findViewById<View>(R.id.img_details_tool).setOnClickListener(ToolClickListener(this, 3))
        findViewById<View>(R.id.img_details_hide).setOnClickListener(ImgDetailsClickListener(this, 1))
        findViewById<View>(R.id.img_details_close).setOnClickListener(LowPolyGenerateClickListener(this, 2))
        updateImage(false)
    }

    /** Loads the selected picture, with or without its details. */
    fun updateImage(showDetails: Boolean) {
        Glide.with(this).load(selectedImage).into(imageView!!)
        setDetailsMode(showDetails)
    }

    fun setDetailsMode(showDetails: Boolean) {
        val file = (selectedImage as? String)?.let { File(it) }
        detailsText?.text = if (file != null) file.name + "\n" + file.length() + " B" else ""
        detailsText?.visibility = if (showDetails) View.VISIBLE else View.GONE
    }
}
