package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import click.ActionClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Shows a policy page: the extra TITLE holds its URL (CONTENT is sent empty). */
class PolicyToolsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_tools)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ActionClickListener(this, 2))
        findViewById<WebView>(R.id.policy_web).loadUrl(intent.getStringExtra("TITLE") ?: "")
    }
}
