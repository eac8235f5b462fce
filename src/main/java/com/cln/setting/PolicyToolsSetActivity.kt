package com.cln.setting

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bridania.BackOrFinishClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Legal page: the heading from the extra TITLE, the page at the address in the extra CONTENT. */
class PolicyToolsSetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_tools_set)
        findViewById<View>(R.id.policy_tools_set_back).setOnClickListener(BackOrFinishClickListener(this, 1))
        findViewById<TextView>(R.id.policy_tools_set_title).text = intent.getStringExtra("TITLE")
        findViewById<WebView>(R.id.policy_tools_set_web).loadUrl(intent.getStringExtra("CONTENT") ?: "")
    }
}
