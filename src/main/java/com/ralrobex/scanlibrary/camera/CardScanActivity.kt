/*
 * Pass recognition screen: the user picks a pass photo, the screen copies it into the cache, shows
 * it and keeps its path for the recognition model. onCreate reads cardType, binds the views,
 * attaches the scan and recognise listeners, and observes the OcrResultHandler's card-info, error
 * and token LiveData. It then shows a loading dialog and sets the API keys. The error observer
 * dismisses that dialog and shows the message as a toast. The copied file's path is stored in
 * imagePath and Glide shows the file in cardImage.
 */
package com.ralrobex.scanlibrary.camera

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.camera.helpers.CardInfoObserver
import app.camera.helpers.CardScanFunctionObserver
import app.camera.helpers.TokenResultHandler
import app.clicklisteners.CardScanClickListener
import app.clicklisteners.OcrRecognizeListener
import com.bumptech.glide.Glide
import com.jyhy.qitubaihuajieyashi.R
import com.ralrobex.scanlibrary.bean.DiscernTokenBean
import dialog.LoadingDialog
import ocr.OcrResultHandler
import java.io.File

/**
 * Recognition of a Hong Kong/Macau (cardType 0) or Taiwan pass. The scan button (after consent
 * and permissions) picks the pass picture; the recognise button sends it, and the read fields
 * are shown below.
 */
class CardScanActivity : AppCompatActivity() {

    var infoBinding: InfoBinding? = null
    var cameraPermissionGranted = false
    var isProtocolAgreed = false
    var tokenDialog: Dialog? = null
    var tokenBean: DiscernTokenBean? = null
    var imagePath: String = ""
    var cardType: Int = 0
    var ocrModel: OcrResultHandler? = null
    private var cardImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_scan)
        // A missing extra yields 0.
        cardType = intent.getIntExtra("cardType", 0)
        infoBinding = InfoBinding(findViewById(R.id.info_text))
        cardImage = findViewById(R.id.card_image)
        findViewById<View>(R.id.card_scan_button).setOnClickListener(CardScanClickListener(this, 1))
        findViewById<View>(R.id.card_recognize_button).setOnClickListener(OcrRecognizeListener(this, 1))
        ocrModel = ViewModelProvider(this)[OcrResultHandler::class.java]
        ocrModel?.cardInfoLiveData?.observe(this, CardInfoObserver(this))
        ocrModel?.errorLiveData?.observe(this, CardScanFunctionObserver {
            tokenDialog?.dismiss()
            // The error value is cast to String? for the toast, and the loading dialog is closed
            // first so the toast is not left behind it.
            Toast.makeText(this, it as String?, Toast.LENGTH_SHORT).show()
        })
        val tokenHandler = TokenResultHandler(this)
        // One handler instance is built here and reused for each token value the LiveData
        // delivers.
        ocrModel?.tokenLiveData?.observe(this, Observer { tokenHandler(it) })
        tokenDialog = LoadingDialog(this, R.style.dialog)
        // Shown before the keys are set; the error observer is one place that dismisses it.
        tokenDialog?.show()
        ocrModel?.setApiKeys("YOUR_API_KEY", "YOUR_SECRET_KEY")
    }

    /** Opens the picker for the pass picture. */
    fun startScan() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other request codes, a cancelled pick and a reply with no URI all return here and leave
        // imagePath and the preview as they were.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || uri == null) return
        // The picture is copied into the cache, so the recognition reads a plain file.
        val file = File(cacheDir, "card_" + System.currentTimeMillis() + ".jpg")
        // If the resolver gives no stream, the method returns before imagePath or the preview
        // change.
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        imagePath = file.absolutePath
        // cardImage is assigned in onCreate, which runs before any picker result, so the non-null
        // assertion holds.
        Glide.with(this).load(file).into(cardImage!!)
    }

    /** The views of the result block. */
    class InfoBinding(val infoText: TextView)

    companion object {
        /**
         * Request code for the picker, matched in onActivityResult to recognise its reply.
         */
        private const val PICK_IMAGE = 1
    }
}
