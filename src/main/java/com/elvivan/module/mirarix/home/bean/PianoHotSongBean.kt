/*
 * Turns a song record whose JSON may use several field spellings into one object, and works out
 * its cover and MIDI URLs. Each resolve method prefers its explicit field. Otherwise it parses
 * multipleMaterialUrl through materialUrls and sorts the entries by file suffix using isImage and
 * isMidi. Nothing is cached, so every call parses the list again.
 */
package com.elvivan.module.mirarix.home.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 接口返回的可能是 materialId+materialTitle+coverImage，
 * 也可能是 id+name+image，这里通过别名兼容。
 * [multipleMaterialUrl] 为逗号分隔的多个素材 URL（如 png + mid），用于没有独立封面/MIDI 字段时自动识别。
 */
@Keep
data class PianoHotSongBean(
    @SerializedName(value = "materialId", alternate = ["id"])
    val materialId: Long = 0,
    @SerializedName(value = "materialTitle", alternate = ["name", "materialName"])
    val materialTitle: String? = null,
    @SerializedName(value = "coverImage", alternate = ["materialCoverImage", "image"])
    val coverImage: String? = null,
    /** 多个素材 URL，可能用逗号分隔，也可能包在 [] 里（如 ["a.png","b.mid"]），用于自动识别封面和 MIDI 地址 */
    val multipleMaterialUrl: String? = null,
    val peopleCount: Long = 0,
    @SerializedName(value = "midiUrl", alternate = ["materialUrl"])
    val midiUrl: String? = null
) {
    /** 从 [multipleMaterialUrl] 解析出的 URL 列表（兼容 [\"url1\",\"url2\"] 与 url1,url2 两种格式） */
    private fun materialUrls(): List<String> {
        val raw = multipleMaterialUrl?.trim().orEmpty()
        // Both null and whitespace-only input give an empty list.
        if (raw.isEmpty()) return emptyList()
        // Only one outer bracket pair is removed. For ["a.png","b.mid"] this gives a.png and
        // b.mid. Blank pieces, such as those from a trailing comma, are dropped.
        return raw.removePrefix("[").removeSuffix("]")
            .split(',')
            .map { it.trim().trim('"') }
            .filter { it.isNotEmpty() }
    }

    private fun isImage(url: String): Boolean {
        // The query string is cut off and the path is lower-cased, so a.PNG?v=1 counts as an
        // image.
        val path = url.substringBefore('?').lowercase()
        return IMAGE_SUFFIXES.any { path.endsWith(it) }
    }

    private fun isMidi(url: String): Boolean {
        val path = url.substringBefore('?').lowercase()
        return path.endsWith(".mid") || path.endsWith(".midi")
    }

    /** 重点：解析出可用的封面图 URL（优先 [coverImage]，否则从列表中取第一个图片格式的地址） */
    fun resolveCoverUrl(): String? {
        // An empty coverImage is treated as missing.
        if (!coverImage.isNullOrEmpty()) return coverImage
        return materialUrls().firstOrNull { isImage(it) }
    }

    /** 重点：解析出可用的 MIDI/乐谱 URL（优先 [midiUrl]，再从列表中取 .mid/.midi，最后取列表最后一项，前提是它不是图片地址） */
    fun resolveMidiUrl(): String? {
        if (!midiUrl.isNullOrEmpty()) return midiUrl
        val urls = materialUrls()
        // For a.png,b.dat this returns b.dat. For a.png alone it returns null, because the last
        // entry is an image.
        return urls.firstOrNull { isMidi(it) } ?: urls.lastOrNull()?.takeIf { !isImage(it) }
    }

    companion object {
        private val IMAGE_SUFFIXES = arrayOf(".png", ".jpg", ".jpeg", ".webp", ".gif")
    }
}
