package com.ralrobex.pic_toolslibrary

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jyhy.qitubaihuajieyashi.R

/** Nine-grid slicer: the NineSlice* steps save sliceBitmaps and show where they went. */
class PictureNineActivity : AppCompatActivity() {

    /** The nine slices, row by row. */
    @JvmField
    val sliceBitmaps: MutableList<Bitmap> = ArrayList()
    /** Shown once the slices are saved. */
    lateinit var resultLayout: View
    /** The folder the slices went to; its tag holds the saved files. */
    lateinit var pathText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_nine)
        resultLayout = findViewById(R.id.nine_result_layout)
        pathText = findViewById(R.id.nine_path_text)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }
}
