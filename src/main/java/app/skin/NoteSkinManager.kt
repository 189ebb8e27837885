/*
 * Stores the chosen note skin number, 1 to 8, in the "settings" preferences and turns it into an
 * image file name such as ic_note_skin_images3.png. Reads fall back to 1 when the value is missing
 * or out of range, and writes clamp it into range.
 */
package app.skin

import android.content.Context

/**
 * 音符皮肤管理器。
 * 8 种皮肤对应图片 ic_note_skin_images1.png ~ ic_note_skin_images8.png。
 * 默认皮肤为 1。
 */
object NoteSkinManager {

    private const val PREFS_NAME = "settings"
    private const val KEY_NOTE_SKIN_INDEX = "note_skin_index"
    private const val IMAGE_PREFIX = "ic_note_skin_images"
    private const val MAX_SKIN_INDEX = 8
    private const val DEFAULT_SKIN_INDEX = 1

    @JvmStatic
    fun getSkinImageName(context: Context): String =
        "$IMAGE_PREFIX${getSkinIndex(context)}.png"

    @JvmStatic
    fun getSkinIndex(context: Context): Int {
        // A missing key yields 1, and a stored 0 or 9 also yields 1.
        val value = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getInt(KEY_NOTE_SKIN_INDEX, DEFAULT_SKIN_INDEX)
        // 超出范围时回退到默认皮肤
        return if (value in 1..MAX_SKIN_INDEX) value else DEFAULT_SKIN_INDEX
    }

    @JvmStatic
    fun setSkinIndex(context: Context, index: Int) {
        // coerceIn clamps rather than rejects, so setSkinIndex(12) stores 8 and setSkinIndex(0)
        // stores 1.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_NOTE_SKIN_INDEX, index.coerceIn(1, MAX_SKIN_INDEX))
            .apply()
    }
}
