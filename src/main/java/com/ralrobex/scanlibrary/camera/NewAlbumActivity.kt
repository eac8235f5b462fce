/*
 * Full-screen viewer for the images in the app's external pictures folder, paged by horizontal
 * flings. onCreate and onResume both read photoPaths from the folder through ImageFileUtils and
 * load the entry at currentIndex into imageView with Glide. The gesture listener moves
 * currentIndex and loads the new entry. Every touch reaches that listener through onTouchEvent and
 * the GestureDetector. currentIndex, photoPaths and imageView are public, and the delete button
 * gets a DeleteImageListener built from this activity.
 */
package com.ralrobex.scanlibrary.camera

import android.os.Bundle
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jyhy.qitubaihuajieyashi.R
import app.clicklisteners.DeleteImageListener
import utils.ImageFileUtils
import com.blankj.utilcode.util.PathUtils

class NewAlbumActivity : AppCompatActivity() {

    /**
     * Created in onCreate from gestureListener, and onTouchEvent relies on it being set.
     */
    private var gestureDetector :GestureDetector? = null
    /**
     * Index into photoPaths of the image on screen. It starts at 0 and is kept within 0 to size-1
     * by the fling checks and by the clamp in onResume.
     */
    var currentIndex = defaultIndex
    var photoPaths: List<String> = ArrayList()
    private var deleteButton: ImageButton? = null
    var imageView: ImageView ? = null

    companion object{

        const val defaultIndex = 0

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 全屏设置，隐藏窗口所有装饰
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_album)
        // gestureListener is a property initialised when the activity is constructed, so it
        // already exists when onCreate hands it to the detector here.
        gestureDetector =  GestureDetector(gestureListener)
        deleteButton = findViewById(R.id.delete_btn)
        imageView = findViewById(R.id.imageView)
        deleteButton?.setOnClickListener(DeleteImageListener(this, 1))
        // 获取相机图片目录下的所有图片文件
        val folder = PathUtils.getExternalAppPicturesPath()
        photoPaths = ImageFileUtils.listImagePaths(folder)
        // An empty or missing picture folder gives an empty list; the activity then toasts and
        // closes instead of indexing into it.
        if(photoPaths.isNotEmpty()){
            // 加载第一张图片
            Glide.with(this@NewAlbumActivity)
                .load(photoPaths[currentIndex])
                .into(imageView!!)
        }else{
            Toast.makeText(this@NewAlbumActivity,"没有照片了！",Toast.LENGTH_SHORT).show()
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        val folder = PathUtils.getExternalAppPicturesPath()
        // The folder is re-read on every resume, so files added or removed while away are picked
        // up; currentIndex is kept, or moved to the last photo if fewer are left.
        photoPaths = ImageFileUtils.listImagePaths(folder)
        if(photoPaths.isNotEmpty()){
            // Example: with five photos and currentIndex 4, deleting two while away gives minOf(4,
            // 2) = 2, the new last photo.
            currentIndex = minOf(currentIndex, photoPaths.size - 1)
            // 加载当前图片
            Glide.with(this@NewAlbumActivity)
                .load(photoPaths[currentIndex])
                .into(imageView!!)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every touch on the activity goes through the detector, and its return value becomes the
        // activity's result.
        return gestureDetector!!.onTouchEvent(event!!)
    }

    val gestureListener = object : SimpleOnGestureListener() {
        // Only the sign of the horizontal travel matters; speed and vertical movement are ignored.
        // A fling ending left of where it started moves to the next photo, and one ending right
        // moves to the previous one. At either end of the list it returns without reloading. When
        // both x values are equal, neither branch runs and the current photo is simply loaded
        // again.
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // 左滑
            if (e1!!.x - e2.x > 0) {
                // The bound uses the size read at the last onCreate or onResume.
                if (currentIndex == photoPaths.size-1) {
                    // 最后一张情况不处理
                    return true
                } else {
                    currentIndex++
                }
            } else if (e1.x - e2.x < 0) {// 右滑
                if (currentIndex == 0) {
                    return true
                } else {
                    currentIndex--
                }
            }
            Glide.with(this@NewAlbumActivity)
                .load(photoPaths[currentIndex])
                .into(imageView!!)
            return true
        }
    }


}
