/*
 * Collects two pictures and starts the composition once both are in place. The picker is opened
 * through PermissionCallback with request 104 and allows several picks. onActivityResult gathers
 * the returned uris, decodes up to two and fills the two ImageViews, which are the state
 * PictureHideThread starts from. When both views hold bitmaps it resets the progress bar, shows
 * the loading dialog and starts the thread, which reports back through showProgress.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.bridania.PictureHideThread
import app.listeners.LedClickListener
import app.ui.listeners.HideAndCopyClickListener
import com.jyhy.qitubaihuajieyashi.R
import helper.LoadingDialogHelper
import helper.ImageLoadHelper
import toolkit.ActivityLauncher

/**
 * Hidden picture: pick two pictures (HideAndCopyClickListener 1); PictureHideThread composes one
 * that shows the first on a light background and the second on a dark one, and HideResultTask
 * shows and saves it.
 */
class PictureHideActivity : AppCompatActivity() {

    lateinit var firstImageView: ImageView
    lateinit var secondImageView: ImageView
    lateinit var resultImageView: ImageView
    lateinit var progressBar: ProgressBar
    /**
     * EXTRA_ALLOW_MULTIPLE lets a picker return several items in clipData. A picker that ignores
     * it returns one item in data.
     */
    val pickIntent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    val pickRequestCode = 104

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_hide)
        firstImageView = findViewById(R.id.hide_first_image)
        secondImageView = findViewById(R.id.hide_second_image)
        resultImageView = findViewById(R.id.hide_result_image)
        progressBar = findViewById(R.id.hide_progress)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(LedClickListener(this, 2))
        findViewById<View>(R.id.hide_pick).setOnClickListener(HideAndCopyClickListener(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
            val uris = ArrayList<android.net.Uri>()
            // A multiple selection arrives in clipData and may leave data empty, so clipData is
            // checked first and data is the fallback.
            if (data.clipData != null) {
                for (j in 0 until data.clipData!!.itemCount) {
                    uris.add(data.clipData!!.getItemAt(j).uri)
                }
            } else if (data.data != null) {
                uris.add(data.data!!)
            }
            // take(2) drops any picks past the second. Each is decoded within 1024 x 1024 and is
            // null when unreadable. Example: three picks give a list of two; one pick gives a list
            // of one.
            val picked = uris.take(2).map { ImageLoadHelper.decodeBitmap(ImageLoadHelper.getPath(applicationContext, it), 1024, 1024) }
            // A single null rejects the whole batch, so a bad second pick also discards a good
            // first one, and neither view changes.
            if (picked.isEmpty() || picked.contains(null)) {
                Toast.makeText(this, getString(R.string.please_select_pic), Toast.LENGTH_SHORT).show()
                return
            }
            // Two picks fill both pictures; a single pick fills the first, or the second once the
            // first is there.
            if (picked.size == 2) {
                firstImageView.setImageBitmap(picked[0])
                secondImageView.setImageBitmap(picked[1])
            } else if (firstImageView.drawable == null) {
                firstImageView.setImageBitmap(picked[0])
            } else {
                secondImageView.setImageBitmap(picked[0])
            }
            // Checks the views rather than picked, so one pick can complete a pair started
            // earlier. Example: the first single pick fills the first view and nothing starts; the
            // next fills the second, both views now hold a BitmapDrawable from setImageBitmap, and
            // the thread starts.
            if (firstImageView.drawable is BitmapDrawable && secondImageView.drawable is BitmapDrawable) {
                progressBar.progress = 0
                LoadingDialogHelper.show(this)
                PictureHideThread(this).start()
            }
        }
    }

    /** Progress of PictureHideThread, from 0 to 1. */
    fun showProgress(progress: Float) {
        // Scales the 0 to 1 fraction to the bar's default maximum of 100, truncating; for example
        // 0.375 shows as 37.
        progressBar.progress = (progress * 100).toInt()
    }

    /** Launcher callback: opens the picture picker once storage access is granted. */
    class PermissionCallback(val activity: PictureHideActivity) : ActivityLauncher.Request.Callback {
        /**
         * Starts the multi-pick intent; the result returns to onActivityResult with the same
         * request code.
         */
        override fun requestPermission() {
            activity.startActivityForResult(activity.pickIntent, activity.pickRequestCode)
        }

        override fun showPermissionHint() {
            Toast.makeText(activity, activity.getString(R.string.please_examine_tormero), Toast.LENGTH_SHORT).show()
        }
    }
}
