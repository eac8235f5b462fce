package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.bridania.SketchSaveTask
import com.jyhy.qitubaihuajieyashi.R
import fa.PreviewBinding
import helper.ImageProcessingHelper

/** Photo-to-sketch tool; SketchSaveTask saves its preview. */
class PictureSketchActivity : AppCompatActivity() {

    lateinit var binding: PreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_sketch)
        binding = PreviewBinding(findViewById(R.id.preview_image))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<View>(R.id.sketch_save).setOnClickListener {
            ImageProcessingHelper.trackStatus(this)
            Thread(SketchSaveTask(this)).start()
        }
    }
}
