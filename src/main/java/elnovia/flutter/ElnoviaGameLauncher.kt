/*
 * Opens the game screen with the path of a score JSON passed as the "score_path" extra; blank
 * paths are ignored, and a non-Activity context gets FLAG_ACTIVITY_NEW_TASK because startActivity
 * needs a task to launch into.
 */
package elnovia.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elvivan.module.elnovia.ElnoviaGameActivity
import kotlin.jvm.JvmStatic

/**
 * 入口：跳转 [ElnoviaGameActivity]，避免外部直接依赖 Activity 细节。
 */
object ElnoviaGameLauncher {
    /**
     * 启动古筝播放 Activity；路径为空白时不做任何事
     * @param context 上下文，用于 startActivity
     * @param scoreJsonAbsolutePath 生成好的 score.json 的绝对路径
     */
    @JvmStatic
    fun startGameActivity(
        context: Context,
        scoreJsonAbsolutePath: String
    ) {
        if (scoreJsonAbsolutePath.isBlank()) return
        val intent =
            Intent(context, ElnoviaGameActivity::class.java)
                .putExtra("score_path", scoreJsonAbsolutePath)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
