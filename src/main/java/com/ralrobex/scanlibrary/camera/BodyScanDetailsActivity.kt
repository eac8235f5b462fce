/*
 * Shows one scan result: the image from the "imageUrl" extra is loaded with Glide, and the
 * "scanInfo" list is turned into label and object lines in a text view. The window is drawn edge
 * to edge under a transparent status bar. The close button gets a BodyScanCloseListener built from
 * this activity.
 */
package com.ralrobex.scanlibrary.camera

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.bean.DiscernInfoBean
import databinding.ActivityBodyScanBinding
import app.clicklisteners.BodyScanCloseListener

class BodyScanDetailsActivity : AppCompatActivity() {

    private var binding: ActivityBodyScanBinding? = null

    companion object {

        const val defaultIndex = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * 设置透明状态栏,使 ContentView 内容延伸到状态栏下
         */
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            //需要设置这个 flag 才能设置状态栏颜色
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏颜色
            statusBarColor = Color.TRANSPARENT
        }
        binding = ActivityBodyScanBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The extra must be present and hold an ArrayList of DiscernInfoBean, because the cast to
        // a non-null type fails on null before anything is shown.
        val scanInfo = intent.getSerializableExtra("scanInfo") as ArrayList<DiscernInfoBean>
        val imageUrl = intent.getStringExtra("imageUrl")
        Glide.with(this@BodyScanDetailsActivity)
            .load(imageUrl)
            .into(binding!!.imageView)
        //显示
        val contentBuilder: StringBuilder = StringBuilder()
        // Each entry with a non-empty root adds a label line, an object line and a blank line.
        // Entries whose root is null or empty are skipped, so a list made only of those leaves the
        // builder empty.
        for (bean in scanInfo) {
            if (!TextUtils.isEmpty(bean.root)) {
                contentBuilder.append("识别标签：" + bean.root + "\n")
                contentBuilder.append("识别物体：" + bean.keyword + "\n\n")
            }
        }
        // An empty builder means no entry qualified, which includes an empty list, so the fallback
        // message is shown instead.
        if (!TextUtils.isEmpty(contentBuilder.toString())) {
            binding!!.textView.text = contentBuilder.toString()
        } else {
            binding!!.textView.text = "暂无识别到相关标签与物体信息"
        }
        binding!!.closeButton.setOnClickListener(BodyScanCloseListener(this, 1))
    }

}
