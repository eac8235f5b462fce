/*
 * Picks a picture and shows it in text_image. The pick button gets a ToolbarClickListener with
 * this activity and code 2. The picker result returns with request 105 and is decoded by
 * decodePicked. LaunchCallback starts the picker with the same intent and code that
 * onActivityResult checks.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import click.NavigationClickListener
import click.ToolbarClickListener
import com.jyhy.qitubaihuajieyashi.R
import helper.ImageLoadHelper
import toolkit.ActivityLauncher

/** Picture-to-text tool: picks a picture (ToolbarClickListener 2) and shows it. */
class PictureTextActivity : AppCompatActivity() {

    val pickIntent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    /**
     * Must match the code that onActivityResult compares against, or picked pictures are ignored.
     */
    val pickRequestCode = 105

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_text)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(NavigationClickListener(this, 2))
        findViewById<View>(R.id.text_pick).setOnClickListener(ToolbarClickListener(this, 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data?.data != null) {
            // A null decode leaves the previous picture shown. The view is looked up on each
            // result rather than kept in a field.
            val picked = ImageLoadHelper.decodePicked(this, data.data) ?: return
            findViewById<ImageView>(R.id.text_image).setImageBitmap(picked)
        }
    }

    /** Launcher callback: opens the picture picker once storage access is granted. */
    class LaunchCallback(val activity: PictureTextActivity) : ActivityLauncher.Request.Callback {
        override fun requestPermission() {
            activity.startActivityForResult(activity.pickIntent, activity.pickRequestCode)
        }

        override fun showPermissionHint() {
            Toast.makeText(activity, activity.getString(R.string.please_examine_tormero), Toast.LENGTH_SHORT).show()
        }
    }
}
