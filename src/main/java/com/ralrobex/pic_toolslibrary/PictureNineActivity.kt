/*
 * Cuts a picked picture into a 3 by 3 grid and saves the pieces. The pick button goes through
 * ActivityLauncher with an inline callback and request 105. onActivityResult decodes the picture
 * and fills sliceBitmaps. A worker thread passes each slice to NineSliceFileWriter and collects
 * the results through NineSliceImageAppender. On success NineSliceSaveDone runs on the UI thread;
 * on failure NineSliceErrorHandler does.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.bridania.NineSliceErrorHandler
import app.bridania.NineSliceFileWriter
import app.bridania.NineSliceImageAppender
import app.bridania.NineSliceSaveDone
import com.jyhy.qitubaihuajieyashi.R
import helper.LoadingDialogHelper
import helper.ImageLoadHelper
import toolkit.ActivityLauncher
import java.io.File

/** Nine-grid slicer: the NineSlice* steps save sliceBitmaps and show where they went. */
class PictureNineActivity : AppCompatActivity() {

    /** The nine slices, row by row. */
    @JvmField
    val sliceBitmaps: MutableList<Bitmap> = ArrayList()
    /** Shown once the slices are saved. */
    lateinit var resultLayout: View
    /** The folder the slices went to; its tag holds the saved files. */
    lateinit var pathText: TextView
    val pickIntent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    val pickRequestCode = 105

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_nine)
        resultLayout = findViewById(R.id.nine_result_layout)
        pathText = findViewById(R.id.nine_path_text)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<View>(R.id.nine_pick).setOnClickListener {
            // An anonymous callback takes the place of a named class. It starts the picker once
            // access is granted and shows the hint otherwise.
            ActivityLauncher.launch(this, object : ActivityLauncher.Request.Callback {
                override fun requestPermission() = startActivityForResult(pickIntent, pickRequestCode)

                override fun showPermissionHint() =
                    Toast.makeText(this@PictureNineActivity, getString(R.string.please_examine_tormero), Toast.LENGTH_SHORT).show()
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early on another request code, a cancelled pick or a result without a uri.
        if (requestCode != pickRequestCode || resultCode != RESULT_OK || data?.data == null) return
        val path = ImageLoadHelper.getPath(applicationContext, data.data)
        val picked = ImageLoadHelper.decodeBitmap(path, 1024, 1024)
        if (picked == null) {
            Toast.makeText(this, getString(R.string.please_select_pic), Toast.LENGTH_SHORT).show()
            return
        }
        // Three rows of three, each a third of the picture.
        val w = picked.width / 3
        // Integer division drops leftover pixels. Example: 1000 x 700 gives slices of 333 x 233,
        // so the last column and row of one pixel each are not in any slice.
        val h = picked.height / 3
        sliceBitmaps.clear()
        // Row-major order, so slice index = row * 3 + col, and index 4 is the centre piece.
        // sliceBitmaps is cleared first, so a new pick replaces the previous slices instead of
        // adding to them.
        for (row in 0 until 3) for (col in 0 until 3) sliceBitmaps.add(Bitmap.createBitmap(picked, col * w, row * h, w, h))
        // File joins the parent and the child despite the child's leading slash. Every pick writes
        // into this same fixed folder.
        val outputDir = File(Environment.getExternalStorageDirectory(), "/示例相册/九宫格/")
        val writer = NineSliceFileWriter(this, outputDir, File(path).nameWithoutExtension)
        // saved is filled on the worker thread and handed to NineSliceSaveDone only after the loop
        // finishes, through runOnUiThread.
        val saved = ArrayList<File>()
        val appender = NineSliceImageAppender(this, saved)
        LoadingDialogHelper.show(this)
        Thread {
            try {
                outputDir.mkdirs()
                // An exception from any slice stops the loop. Files written before it stay on disk
                // and in saved, but the done step is not run; the error handler runs instead.
                for (slice in sliceBitmaps) appender.accept(writer.apply(slice))
                runOnUiThread { NineSliceSaveDone(this, outputDir, saved).run() }
            } catch (e: Exception) {
                runOnUiThread { NineSliceErrorHandler(this).accept(e) }
            }
        }.start()
    }
}
