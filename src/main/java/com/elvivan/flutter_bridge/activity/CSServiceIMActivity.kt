/*
 * Shows a centred text naming the service group from the serviceGroup extra. If the extra is
 * missing, the group name is left blank.
 */
package com.elvivan.flutter_bridge.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * 在线客服页面：按传入的客服组（serviceGroup）打开会话。
 */
class CSServiceIMActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "在线客服"
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "在线客服 · 客服组 " + intent.getStringExtra("serviceGroup").orEmpty()
        })
    }
}
