/*
 * Holds the low-poly tool's state, which its listeners share: selectedImage, currentImage,
 * processed and the preview binding. A pick launched by Callback with request 103 comes back in
 * onActivityResult. There the new picture becomes both images and processed is cleared, so each
 * new pick starts from an unprocessed preview. Generating and saving are done by the listeners
 * given this activity.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.listeners.ToolClickListener
import app.ui.listeners.LowPolyClickListener
import app.ui.listeners.LowPolyGenerateClickListener
import app.ui.listeners.LowPolyToggleClickListener
import com.jyhy.qitubaihuajieyashi.R
import databinding.PreviewBinding
import helper.ImageLoadHelper
import toolkit.ActivityLauncher

/**
 * Low-poly picture: pick (LowPolyClickListener 1), generate (LowPolyGenerateClickListener 1, which
 * runs ImageProcessTask) and save (ToolClickListener 2) the preview.
 */
class PictureLowPolyActivity : AppCompatActivity() {

    lateinit var binding: PreviewBinding
    /** The picked picture. */
    var selectedImage: Bitmap? = null
    /** The picture in the preview: the picked one, then the generated one. */
    var currentImage: Bitmap? = null
    /** Whether the picked picture has been generated already. */
    var processed: Boolean = false
    /**
     * Callback starts the picker with this intent and code, and onActivityResult accepts only this
     * code, so the two must match.
     */
    val pickIntent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    val pickRequestCode = 103

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_low_poly)
        binding = PreviewBinding(findViewById(R.id.preview_image))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(LowPolyToggleClickListener(this, 1))
        findViewById<View>(R.id.low_poly_pick).setOnClickListener(LowPolyClickListener(this, 1))
        findViewById<View>(R.id.low_poly_generate).setOnClickListener(LowPolyGenerateClickListener(this, 1))
        findViewById<View>(R.id.low_poly_save).setOnClickListener(ToolClickListener(this, 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data?.data != null) {
            // A null decode returns quietly with no message, leaving the earlier picture and flags
            // in place.
            val picked = ImageLoadHelper.decodePicked(this, data.data) ?: return
            selectedImage = picked
            currentImage = picked
            // Reset so the new pick counts as not yet generated, whatever was done to the previous
            // one.
            processed = false
            binding.previewImage.setImageBitmap(picked)
        }
    }

    /** Launcher callback: opens the picture picker once storage access is granted. */
    class Callback(val activity: PictureLowPolyActivity) : ActivityLauncher.Request.Callback {
        override fun requestPermission() {
            activity.startActivityForResult(activity.pickIntent, activity.pickRequestCode)
        }

        override fun showPermissionHint() {
            Toast.makeText(activity, activity.getString(R.string.please_examine_tormero), Toast.LENGTH_SHORT).show()
        }
    }
}
