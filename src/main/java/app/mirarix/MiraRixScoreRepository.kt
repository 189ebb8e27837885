/*
 * Keeps the best score per song, with the lookup and write done on the io scheduler.
 */
package app.mirarix

import app.piano.db.MiraRixScoreDao
import com.elvivan.module.common.room.entity.MiraRixScoreBean
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import servicecenter.api.ServiceCenterApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MiraRixScoreRepository @Inject constructor(
    private val scoreDao: MiraRixScoreDao
) {
    fun saveScore(songId: Long, value: Int): Single<Int> {
        return Single.fromCallable { computeBestScore(songId, value) }
            .subscribeOn(Schedulers.io())
    }

    private fun computeBestScore(songId: Long, value: Int): Int {
        // Non-positive song ids skip storage and return the given value unchanged.
        if (songId <= 0) {
            return value
        }

        // Server time serves as the user key for both the lookup and the insert.
        val time = ServiceCenterApi.getServerTime()
        val bestScore = scoreDao.findHighScore(time, songId)
        // Example: stored 80 and new 95 gives 95 and a write; new 70 gives 80 and no write.
        val finalScore = maxOf(bestScore ?: 0, value)
        // Store the score when there is no record yet or the best score changed
        if (bestScore == null || finalScore != bestScore) {
            scoreDao.insertScore(
                MiraRixScoreBean(
                    userId = time,
                    songId = songId,
                    highScore = finalScore
                )
            )
        }

        return finalScore
    }
}
