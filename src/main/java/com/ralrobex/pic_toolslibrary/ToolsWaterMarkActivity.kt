/*
 * Lets the user pick one or more images, decodes the first pick into a bitmap, and shows a preview
 * with a text watermark drawn on it. The text, colour, alpha, rotation and size for the watermark
 * come from the input field and the seek bars. onCreate builds the binding by hand from required
 * child views, sets up the system bars and toolbar, and configures pickIntent. It then passes this
 * activity to each listener from app.bridania and to SaveBitmapTask. The bitmap, text and
 * parameter fields are public and mutable, and onActivityResult uses binding!! throughout, so
 * onCreate must have run before a result arrives.
 */
package com.ralrobex.pic_toolslibrary

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jyhy.qitubaihuajieyashi.R
import androidx.viewbinding.ViewBindings
import app.bridania.BackOrFinishClickListener
import app.bridania.ColorPickerClickListener
import app.bridania.DiscreteSeekListener
import app.bridania.DiscreteSeekRefreshListener
import app.bridania.FeedbackOrBackClickListener
import app.bridania.SaveBitmapTask
import app.bridania.WatermarkTextWatcher
import app.bridania.WatermarkTypeListener
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.gyf.immersionbar.ImmersionBar
import com.watermark.androidwm_light.Watermark
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText
import databinding.WaterMarkBinding
import helper.ImageLoadHelper
import helper.LoadingDialogHelper
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class ToolsWaterMarkActivity : AppCompatActivity() {

    /**
     * Null until onCreate assigns it; every binding!! in this class relies on that having happened
     * first.
     */
    var binding: WaterMarkBinding? = null
    @JvmField
    val pickRequestCode = 101
    /**
     * Holds whatever decodeBitmap returned for the latest pick, so a failed decode sets it back to
     * null.
     */
    var sourceBitmap: Bitmap? = null
    @JvmField
    val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
    /**
     * Rebuilt on each preview, and stays null until an image has been picked while the input held
     * text.
     */
    var watermarkParams: WatermarkText? = null
    /**
     * Opaque white at first; copied into the watermark parameters on every preview.
     */
    var watermarkColor: Int = Color.WHITE
    /**
     * Reassigned only when a line-break button is checked, so it can lag behind the current input
     * text.
     */
    var watermarkText: String = ""

    /**
     * Does nothing for other request codes, for a non-OK result, or when data is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            val result = ArrayList<String>()
            if (data != null) {
                // With clipData, each item's path is collected, but only result[0] is decoded
                // below.
                if (data.clipData != null) {
                    for (j in 0 until data.clipData!!.itemCount) {
                        val item = data.clipData!!.getItemAt(j)
                        result.add(ImageLoadHelper.getPath(applicationContext, item.uri))
                    }
                } else {
                    result.add(ImageLoadHelper.getPath(applicationContext, data.data))
                }

                // Animates the select button's move to the bottom-end corner; the cast requires
                // its parent to be a RelativeLayout.
                TransitionManager.beginDelayedTransition(binding!!.contentLayout, AutoTransition())
                val layoutParams = binding!!.selectButton.layoutParams
                (layoutParams as RelativeLayout.LayoutParams).addRule(
                        RelativeLayout.ALIGN_PARENT_END,
                        RelativeLayout.TRUE
                )
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                binding!!.selectButton.layoutParams = layoutParams
                binding!!.selectButton.setText(R.string.reelect_pic)
                binding!!.preview.visibility = View.VISIBLE
                // Decoded with bounds of 1024 by 1024. The preview is already visible at this
                // point, so on a null result it keeps showing its earlier content, and a toast
                // asks for a smaller image.
                sourceBitmap = ImageLoadHelper.decodeBitmap(result[0], 1024, 1024)
                if (sourceBitmap == null) {
                    Toast.makeText(
                            this,
                            "图片尺寸过大，无法使用，请更换小尺寸的图",
                            Toast.LENGTH_SHORT
                    )
                            .show()
                    return
                }

                // With empty text, the input shows an error and the plain source bitmap is
                // previewed without building any parameters.
                if (TextUtils.isEmpty(binding!!.watermarkInput.text.toString())) {
                    binding!!.watermarkInputLayout.error = getString(R.string.please_input_shuiying)
                    binding!!.watermarkInputLayout.isErrorEnabled = true
                    binding!!.preview.setImageBitmap(sourceBitmap)
                    return
                }

                // Example: input "abc" becomes "abc" with b1, "abc\n" with b2 and "abc\n\n" with
                // b3. With no button checked, the previous text is kept.
                watermarkText = when (binding!!.lineBreakGroup.checkedButtonId) {
                    R.id.b1 -> binding!!.watermarkInput.text.toString()
                    R.id.b2 -> binding!!.watermarkInput.text.toString() + '\n'
                    R.id.b3 -> binding!!.watermarkInput.text.toString() + "\n\n"
                    else -> watermarkText
                }
                // Alpha, size and rotation are taken directly from the seek bars' progress, with
                // rotation converted to Double, and the colour comes from watermarkColor.
                watermarkParams = WatermarkText(watermarkText).apply {
                    textColor = this@ToolsWaterMarkActivity.watermarkColor
                    textAlpha = binding!!.alphaSeekBar.progress
                    position.rotation = binding!!.rotationSeekBar.progress.toDouble()
                    textSize = binding!!.textSizeSeekBar.progress
                }

                // Renders using only this text's parameters, with both list arguments empty; the
                // output bitmap is read from outputImage.
                val renderer = Watermark(
                        this,
                        sourceBitmap,
                        null,
                        ArrayList<WatermarkImage>(),
                        watermarkParams!!,
                        ArrayList<WatermarkText>(),
                        true
                )

                // The preview shows the rendered output, not sourceBitmap.
                binding!!.preview.setImageBitmap(renderer.outputImage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_water_mark, null, false)

        // Looks up a required child of the inflated layout, failing with its resource name when absent.
        fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<View>(view, id) as T?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val b1: MaterialButton = requireChild(R.id.b1)
        val b2: MaterialButton = requireChild(R.id.b2)
        val b3: MaterialButton = requireChild(R.id.b3)
        val img: ImageView = requireChild(R.id.img)
        val rootLayout: LinearLayout = requireChild(R.id.root)
        val seekbar1: DiscreteSeekBar = requireChild(R.id.seekbar1)
        val seekbar2: DiscreteSeekBar = requireChild(R.id.seekbar2)
        val seekbar3: DiscreteSeekBar = requireChild(R.id.seekbar3)
        val textInputEditText: TextInputEditText = requireChild(R.id.textInputEditText)
        val textInputLayout: TextInputLayout = requireChild(R.id.textInputLayout)
        val toggle: MaterialButtonToggleGroup = requireChild(R.id.toggle)
        val toolbar: Toolbar = requireChild(R.id.toolbar)
        val xztp: MaterialButton = requireChild(R.id.xztp)
        val ys: CardView = requireChild(R.id.ys)
        val ys1: CardView = requireChild(R.id.ys1)
        // The root of the inflated layout must be a CoordinatorLayout.
        val layout = view as CoordinatorLayout
        // The arguments are positional, so their order must match the WaterMarkBinding
        // constructor.
        binding = WaterMarkBinding(
                layout, b1, b2, b3, img, rootLayout, seekbar1, seekbar2, seekbar3,
                textInputEditText, textInputLayout, toggle, toolbar, xztp, ys, ys1
        )
        setContentView(layout)

        // Nothing takes effect on the system bars until init() is called at the end.
        val systemBars = ImmersionBar.with(this)
        systemBars.fitsSystemWindows(true)
        systemBars.statusBarColor(R.color.appbarColor)
        systemBars.navigationBarColor(R.color.backgroundColor)
        systemBars.autoDarkModeEnable(true)
        systemBars.init()
        binding!!.toolbar.title = getString(R.string.water_pic)
        setSupportActionBar(binding!!.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        binding!!.toolbar.setNavigationOnClickListener(BackOrFinishClickListener(this, 0))

        // Must be set before the intent is launched, so that the chooser offers images and allows
        // multi-select.
        pickIntent.type = "image/*"
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        // Each listener receives this activity so it can reach the binding and the public fields.
        binding!!.lineBreakGroup.addOnButtonCheckedListener(WatermarkTypeListener(this))
        binding!!.selectButton.setOnClickListener(FeedbackOrBackClickListener(this, 0))
        binding!!.watermarkInput.addTextChangedListener(WatermarkTextWatcher(this))
        binding!!.colorButton.setOnClickListener(ColorPickerClickListener(this, 0))
        // Text size and alpha share DiscreteSeekListener, while rotation uses
        // DiscreteSeekRefreshListener.
        binding!!.textSizeSeekBar.setOnProgressChangeListener(DiscreteSeekListener(this))
        binding!!.rotationSeekBar.setOnProgressChangeListener(DiscreteSeekRefreshListener(this))
        binding!!.alphaSeekBar.setOnProgressChangeListener(DiscreteSeekListener(this))
    }

    /**
     * A missing read permission only shows a toast and does not stop the save. Items are matched
     * by their title string.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val requestPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (requestPermission != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, getString(R.string.please_examine_tormero), Toast.LENGTH_SHORT)
                .show()
        }

        if (menuItem.title as String == getString(R.string.save_pic)) {
            // The loading dialog is shown before the save task starts on a new thread. Either way,
            // the result of super is returned.
            LoadingDialogHelper.show(this)
            try {
                Thread(SaveBitmapTask(this)).start()
                return super.onOptionsItemSelected(menuItem)
            } catch (e: Exception) {
                return super.onOptionsItemSelected(menuItem)
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the save item that onOptionsItemSelected matches by title.
        menuInflater.inflate(R.menu.menu_picture_water, menu)
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
