/*
 * Keeps one downloaded skin image in a private app directory and draws it behind an activity's
 * root view, action bar and piano keyboards. downloadSkin fetches the image through Glide and
 * replaces the directory's contents. loadSkinBitmap decodes the first non-empty file there,
 * center-crops it to the screen's long-to-short aspect and caches the result. applyToActivity runs
 * on views that already exist: it refreshes the preloaded bitmap, then saves each view's original
 * background once in a view tag, so the original can be restored when no skin exists.
 */
package app.skin

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import com.bumptech.glide.Glide
import com.fendavo.app.R
import com.fendavo.app.keyboard.PianoView
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlin.math.abs

/**
 * 说明：琴键皮肤管理器。负责皮肤文件管理、装载、应用、下载逻辑。
 */
object PianoSkinManager {

  private const val SKIN_DIR_NAME = "piano_skin"
  private const val PREFS_NAME = "settings"
  private const val KEY_SKIN_EVER_APPLIED = "skin_ever_applied"

  // 默认背景与皮肤混合参数
  private const val DEFAULT_BG_COLOR = -0xe2f3fc
  private const val DEFAULT_ALPHA = 0x4D
  private const val DIM_RATIO = 0.2f

  // 皮肤缓存
  private var cachedBitmap: Bitmap? = null
  /**
   * Key for cachedBitmap, built from path, modification time and long x short screen side; any
   * mismatch forces a fresh decode.
   */
  private var cachedKey: String? = null

  // 预加载位图
  @Volatile
  private var preloadedBitmap: Bitmap? = null

  // ===================== 皮肤状态查询 =====================

  /** 是否曾应用过皮肤，或皮肤文件存在 */
  @JvmStatic
  fun hasSkin(context: Context): Boolean =
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
      .getBoolean(KEY_SKIN_EVER_APPLIED, false) || findSkinFile(context) != null

  /** 找到当前皮肤文件 */
  @JvmStatic
  fun findSkinFile(context: Context): File? {
    val dir = getSkinDir(context)
    // listFiles returns null when the directory is absent, giving null. downloadSkin leaves only
    // one file, so the first non-empty regular file is the current skin.
    return dir.listFiles()?.firstOrNull { it.isFile && it.length() > 0 }
  }

  /** 皮肤文件名（去 query + 取最后一段） */
  fun skinFileName(url: String?): String = url.orEmpty().substringBefore('?').substringAfterLast('/')

  /** 皮肤文件名是否与指定 URL 一致 */
  fun isSkinApplied(context: Context, url: String?): Boolean {
    // For example, "a/b/cover.png?v=2" gives "cover.png". A null or empty URL gives "", which
    // never counts as applied.
    val name = skinFileName(url)
    return name.isNotEmpty() && findSkinFile(context)?.name == name
  }

  /** 当前皮肤位图 */
  @JvmStatic
  fun getSkinBitmap(): Bitmap? = preloadedBitmap

  // ===================== 应用皮肤 =====================

  /**
   * 应用皮肤到 Activity 整体。
   *
   *   本做法：分拆给 [applyRootSkin]（root 背景）/ [applyBarSkin]（action bar + 键盘背景）
   */
  @JvmStatic
  fun applyToActivity(activity: Activity, root: View?) {
    // Decodes first so getSkinBitmap sees the current skin. The load inside applyRootSkin then
    // hits the same cache entry.
    preloadedBitmap = loadSkinBitmap(activity)
    applyRootSkin(root)
    applyBarSkin(activity.findViewById<View>(R.id.cus_action_bar))
    // as? yields null when the view is absent or not a PianoView, and applyBarSkin then returns at
    // once.
    applyBarSkin((activity.findViewById<View>(R.id.piano) as? PianoView)?.backgroundView)
    applyBarSkin((activity.findViewById<View>(R.id.piano2) as? PianoView)?.backgroundView)
    updateSkinButtons(activity)
  }

  /** 应用皮肤到 root 背景。保存原始背景，有皮肤时背景图+半透明，无皮肤时恢复原始背景 */
  private fun applyRootSkin(root: View?) {
    root ?: return
    // Must run before the background changes; otherwise the saved "original" would be a skin
    // layer.
    saveBackground(root)
    val bitmap = loadSkinBitmap(root.context)
    if (bitmap != null) {
      // The solid color sits under the partly transparent image, so the image shows blended over
      // that color.
      val layers = arrayOf(ColorDrawable(DEFAULT_BG_COLOR),
        BitmapDrawable(root.resources, bitmap).apply { alpha = DEFAULT_ALPHA })
      root.background = LayerDrawable(layers)
    } else {
      restoreBackground(root)
    }
  }

  /** 应用皮肤到 action bar / 键盘背景。有皮肤时清除原始背景透出皮肤，无皮肤时恢复原始背景 */
  private fun applyBarSkin(bar: View?) {
    bar ?: return
    saveBackground(bar)
    // Checks only that the file exists. An undecodable file was already deleted by the
    // loadSkinBitmap call in applyToActivity, so bars fall back to their original backgrounds.
    val hasSkin = findSkinFile(bar.context) != null
    if (hasSkin) {
      // Clearing the bar lets the root's skin layer show through it.
      bar.background = null
    } else {
      restoreBackground(bar)
    }
  }

  /** 刷新皮肤按钮状态 */
  private fun updateSkinButtons(activity: Activity) {
    // clearSkin resets the ever-applied flag with the file, so the plain button returns after a
    // reset.
    val hasSkin = hasSkin(activity)
    // Exactly one of the two buttons is visible. hasSkin stays true after the file is gone for as
    // long as the ever-applied flag remains.
    activity.findViewById<View>(R.id.skin_btn)?.visibility = if (hasSkin) View.GONE
    else View.VISIBLE
    activity.findViewById<View>(R.id.skin_btn_skinned)?.visibility =
      if (hasSkin) View.VISIBLE else View.GONE
  }

  // ===================== 下载与清除 =====================

  /**
   * 根据 cover image 地址下载并装载皮肤图。
   */
  @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
  fun downloadSkin(context: Context, coverImageUrl: String): Boolean {
    val fileName = skinFileName(coverImageUrl)
    if (fileName.isEmpty()) return false
    // Blocks until Glide finishes, so it belongs off the main thread; download failures surface as
    // ExecutionException.
    val source: File = Glide.with(context.applicationContext).downloadOnly().load(coverImageUrl).submit().get()
    val targetDir: File = getSkinDir(context)
    // Wiping the directory leaves a single skin file, which findSkinFile then returns.
    targetDir.deleteRecursively()
    // Returns false only when the directory can neither be created nor already exists.
    if (!targetDir.mkdirs() && !targetDir.isDirectory) {
      return false
    }
    source.copyTo(File(targetDir, fileName),
      true
    )
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
      .putBoolean(KEY_SKIN_EVER_APPLIED, true)
      .apply()
    return true
  }


  /** 清除当前皮肤文件 */
  fun clearSkin(context: Context) {
    getSkinDir(context).deleteRecursively()
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
      .remove(KEY_SKIN_EVER_APPLIED)
      .apply()
    preloadedBitmap = null
  }

  // 原始背景为空时保存的占位标记
  private val NO_BACKGROUND = Any()

  /** 恢复原始背景 */
  private fun restoreBackground(root: View) {
    val saved = root.getTag(R.id.tag_skin_default_bg) ?: return
    // NO_BACKGROUND marks an originally null background, because a null tag would look as if
    // nothing had been saved.
    root.background = if (saved === NO_BACKGROUND) null else saved as Drawable
  }

  /** 保存原始背景 */
    private fun saveBackground(root: View) {
        // Saves only once, so repeated applies never record a skin layer or a cleared background
        // as the original.
        if (root.getTag(R.id.tag_skin_default_bg) == null) {
            root.setTag(
                R.id.tag_skin_default_bg,
                root.background ?: NO_BACKGROUND
            )
        }
    }

  // ===================== 内部辅助 =====================

  /** 根据宽高比例裁剪 */
  private fun cropToAspect(bitmap: Bitmap, targetAspect: Float): Bitmap {
    val bitmapAspect = bitmap.width.toFloat() / bitmap.height
    // For example, a 2000x1000 image (2.0) against a 2.0 screen is returned unchanged.
    if (abs(bitmapAspect - targetAspect) < ASPECT_TOLERANCE) return bitmap
    val cropped = if (bitmapAspect > targetAspect) {
      // 太宽 -> 裁左右
      val w = (bitmap.height * targetAspect).toInt().coerceIn(1, bitmap.width)
      Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, 0, w, bitmap.height)
    } else {
      // 太高 -> 裁上下
      val h = (bitmap.width / targetAspect).toInt().coerceIn(1, bitmap.height)
      Bitmap.createBitmap(bitmap, 0, (bitmap.height - h) / 2, bitmap.width, h)
    }
    // 如果裁剪后产生了新 Bitmap,回收原始对象
    if (cropped != bitmap) bitmap.recycle()
    return cropped
  }

  /**
   * 宽高比例裁剪容差（1%）。超过容差时居中裁剪。
   */
  private const val ASPECT_TOLERANCE = 0.01f

  /**
   * 读取 [skinFile]，[ASPECT_TOLERANCE] 跳过，跨比例时居中裁剪，结果缓存在 [cachedBitmap]，尺寸变更后缓存失效。
   */
  private fun decodeSkinBitmap(skinFile: File, context: Context): Bitmap? {
    val dm = context.resources.displayMetrics
    // 横竖屏不同分辨率下长边和短边分开，缓存不发生误判
    val longSide = maxOf(dm.widthPixels, dm.heightPixels)
    val shortSide = minOf(dm.widthPixels, dm.heightPixels)
    val currentKey = "${skinFile.absolutePath}:${skinFile.lastModified()}:${longSide}x${shortSide}"
    val cached = cachedBitmap
    // A recycled cache entry is decoded again.
    if (cached != null && currentKey == cachedKey && !cached.isRecycled) return cached
    // Returns null for unreadable or non-image data, leaving the cache unchanged.
    val bitmap = BitmapFactory.decodeFile(skinFile.absolutePath) ?: return null
    // The target aspect is at least 1; for example, 2400x1080 gives about 2.22.
    val cropped = cropToAspect(bitmap, longSide.toFloat() / shortSide)
    cachedKey = currentKey
    cachedBitmap = cropped
    return cropped
  }

  /**
   * 读取当前皮肤文件，居中裁剪为当前屏幕宽高比例（长宽）；解码失败时删除该文件。
   */
  @JvmStatic
  fun loadSkinBitmap(context: Context): Bitmap? {
    val skinFile = findSkinFile(context) ?: return null
    val bitmap = decodeSkinBitmap(skinFile, context)
    if (bitmap == null) {
      // Deleting the file makes findSkinFile return null from now on, so the bars fall back to
      // their original backgrounds.
      skinFile.delete()
      return null
    }
    return bitmap
  }

  /** 皮肤文件存放目录 */
  private fun getSkinDir(context: Context): File = File(context.filesDir, SKIN_DIR_NAME)
}
