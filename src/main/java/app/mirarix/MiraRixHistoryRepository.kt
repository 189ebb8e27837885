/*
 * Reads and writes a user's recent song history through the DAO, running each call on the RxJava
 * io scheduler. The user id comes from getUserId, which prefers AppStateHolder.timestamp, then the
 * analytics facade's server time, then 0. Loading copies records kept under id 0 to the current
 * user when that user has none. Saving keeps the previously stored cover when no new one is given.
 * Both paths call deleteOldHistory with a limit of 10 after inserting.
 */
package app.mirarix

import analytics.AnalyticsHelper
import app.piano.db.MiraRixHistoryDao
import com.elvivan.module.common.room.entity.MiraRixHistoryBean
import com.elvivan.module.common.utils.AppStateHolder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MiraRixHistoryRepository @Inject constructor(
    private val historyDao: MiraRixHistoryDao
) {
    companion object {
        private const val DEFAULT_SONG_ID = 0L
        private const val HISTORY_TAG = "MiraRixHistory"
    }

    /**
     * Errors still reach the subscriber; the doOnError consumer does nothing with them.
     */
    fun loadHistory(): Single<List<MiraRixHistoryBean>> {
        return Single.fromCallable { queryHistory() }
            .doOnError(IgnoreErrorConsumer)
            .subscribeOn(Schedulers.io())
    }

    private fun queryHistory(): List<MiraRixHistoryBean> {
        val userId = getUserId()
        val list = historyDao.getRecentHistory(userId, 10)
        // A non-empty list, or the fallback id 0 itself, is returned directly, so guest records
        // are only copied for a real user id.
        if (list.isNotEmpty() || userId == DEFAULT_SONG_ID) {
            return list
        }

        val guestList = historyDao.getRecentHistory(DEFAULT_SONG_ID, 10)
        if (guestList.isEmpty()) {
            return emptyList()
        }

        // Move the records stored without a user to the current user
        val migrated = guestList.map { item ->
            item.copy(userId = userId)
        }
        // Copies are inserted under the new id; the rows under id 0 are not deleted here.
        migrated.forEach(historyDao::insertHistory)
        historyDao.deleteOldHistory(userId, 10)
        return migrated
    }

    fun saveHistory(
        songId: Long,
        title: String?,
        score: Int,
        stars: Int,
        coverUrl: String?,
        remark: String?
    ): Single<Boolean> {
        return Single.fromCallable {
            saveHistoryRecord(songId, coverUrl, title, score, stars, remark)
        }
            .doOnError(SongErrorConsumer(songId))
            .subscribeOn(Schedulers.io())
    }

    private fun saveHistoryRecord(
        songId: Long,
        coverUrl: String?,
        title: String?,
        score: Int,
        stars: Int,
        remark: String?
    ): Boolean {
        // Non-positive song ids are rejected with false and nothing is stored.
        if (songId <= 0) {
            return false
        }

        val userId = getUserId()
        // Blank or whitespace-only URLs become null, so "  " falls back to the cover already
        // stored for this user and song.
        val normalizedCoverUrl = coverUrl?.trim()?.takeIf { it.isNotEmpty() }
        // Without a new cover, keep the one stored for this song
        val finalCoverUrl = if (normalizedCoverUrl != null) {
            normalizedCoverUrl
        } else {
            historyDao.findHistory(userId, songId)?.coverUrl
        }
        historyDao.insertHistory(
            MiraRixHistoryBean(
                userId = userId,
                songId = songId,
                songName = title.orEmpty(),
                score = score,
                difficulty = stars,
                coverUrl = finalCoverUrl,
                midiUrl = remark,
                updateTime = System.currentTimeMillis()
            )
        )
        historyDao.deleteOldHistory(userId, 10)
        return true
    }

    /**
     * A zero timestamp counts as unset; a null facade or null server time yields 0.
     */
    fun getUserId(): Long {
        val localTimestamp = AppStateHolder.timestamp
        if (localTimestamp != 0L) {
            return localTimestamp
        }

        val facade = AnalyticsHelper.getVipLoginFacade()
        return facade?.getServerTime() ?: DEFAULT_SONG_ID
    }

    private class SongErrorConsumer(
        private val songId: Long
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // no-op
        }
    }
}
