package com.example.coloring_book.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coloring.ui.ColoringCategoryFragment
import com.jyhy.qitubaihuajieyashi.R

/**
 * The offline colouring pictures of one category: "classify" is 字母, 数字 or 水果 (the cards), or
 * "categoryId" is a tile's id (ColoringCategoryFragment.categoryIdOf).
 */
class OffLineTypeActivity : AppCompatActivity() {
    var categoryId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_off_line_type)
        categoryId = intent.getIntExtra("categoryId", 0)
        findViewById<TextView>(R.id.classifyTitle)!!.text = intent.getStringExtra("classify")
            ?: ColoringCategoryFragment.categoryIds.entries.firstOrNull { it.value == categoryId }?.key
    }
}
