/*
 * Supplies the column lists passed as projections to MediaStore audio queries: fixed arrays for
 * songs, artists and id-name pairs, and getAudioProjection, which builds the full audio column
 * list at call time because some columns exist only on newer Android releases. The arrays are
 * shared top-level values, so a caller that changes an element changes it for every later query.
 */
package app.audio

import android.annotation.SuppressLint
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.BaseColumns
import android.provider.MediaStore

val songProjection = arrayOf(
    MediaStore.Audio.AudioColumns.DATA,
    MediaStore.Audio.AudioColumns._ID,
    MediaStore.Audio.AudioColumns.DATE_ADDED,
    MediaStore.Audio.AudioColumns.DATE_MODIFIED,
    MediaStore.Audio.PlaylistsColumns.NAME,
)

val artistProjection = arrayOf(
    BaseColumns._ID,
    MediaStore.Audio.AudioColumns.ARTIST,
    MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS,
    MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS
)

val nameProjection = arrayOf(
    BaseColumns._ID,
    MediaStore.Audio.GenresColumns.NAME,
)

/**
 * Lint flags the newer constants used here, but each is only read behind its SDK_INT check below,
 * so the warning is suppressed.
 */
@SuppressLint("InlinedApi")
fun getAudioProjection(): Array<String> {
    val audioProjection = arrayOf(
        MediaStore.Audio.AudioColumns.DATA,
        MediaStore.Audio.AudioColumns.DISPLAY_NAME,
        MediaStore.Audio.AudioColumns._ID,
        MediaStore.Audio.AudioColumns.SIZE,
        MediaStore.Audio.AudioColumns.ALBUM,
        MediaStore.Audio.AudioColumns.ALBUM_ARTIST,
        MediaStore.Audio.AudioColumns.ALBUM_ID,
        MediaStore.Audio.AudioColumns.ARTIST,
        MediaStore.Audio.AudioColumns.ARTIST_ID,
        MediaStore.Audio.AudioColumns.BOOKMARK,
        MediaStore.Audio.AudioColumns.COMPOSER,
        MediaStore.Audio.AudioColumns.DATE_ADDED,
        MediaStore.Audio.AudioColumns.DATE_MODIFIED,
        MediaStore.Audio.AudioColumns.DURATION,
        MediaStore.Audio.AudioColumns.TITLE,
        MediaStore.Audio.AudioColumns.TRACK,
        MediaStore.Audio.AudioColumns.YEAR,
        MediaStore.Audio.AudioColumns.IS_ALARM,
        MediaStore.Audio.AudioColumns.IS_MUSIC,
        MediaStore.Audio.AudioColumns.IS_NOTIFICATION,
        MediaStore.Audio.AudioColumns.IS_PODCAST,
        MediaStore.Audio.AudioColumns.IS_RINGTONE
    ).toMutableList()
    // Version-dependent columns are appended after the 22 fixed ones, so positions 0 to 21 stay
    // the same on every release: a device on API 29 gets 23 columns, and one on API 30 or later
    // gets 25.
    if (VERSION.SDK_INT >= VERSION_CODES.Q) {
        audioProjection.add(MediaStore.Audio.AudioColumns.IS_AUDIOBOOK)
    }
    if (VERSION.SDK_INT >= VERSION_CODES.R) {
        audioProjection.add(MediaStore.Audio.AudioColumns.GENRE)
        audioProjection.add(MediaStore.Audio.AudioColumns.GENRE_ID)
    }
    return audioProjection.toTypedArray()
}
