package com.elvivan.module.elnovia

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import elnovia.flutter.ElnoviaEnginePreparer

/**
 * Loading 页：等待 elnovia 引擎准备好后打开 Flutter 页面（目标随 "target" 传入）；准备失败时提示并关闭。
 */
class ElnoviaLoadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elnovia_loading)
        ElnoviaEnginePreparer.prepare(this) { ok ->
            if (isFinishing || isDestroyed) return@prepare
            if (ok) {
                startActivity(Intent(this, ElnoviaGameActivity::class.java).putExtras(intent))
            } else {
                Toast.makeText(this, R.string.elnovia_loading_failed, Toast.LENGTH_SHORT).show()
            }
            finish()
        }
    }
}
