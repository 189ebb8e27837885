/*
 * Loads three lists for a home screen (hot songs, play history and the top rank) and sends each to
 * the view. Each list also fills in missing cover images from the other lists. The three loads run
 * independently and may finish in any order. Each stores its result in a field and re-renders the
 * dependent lists it already holds, so covers fill in as later results arrive. Hot songs come from
 * a hot endpoint, falling back to a scene material endpoint. Every request is tied to the view's
 * lifecycleOwner through life.
 */
package app.mirarix.home

import com.rxjava.rxlife.life
import com.elvivan.module.common.room.entity.MiraRixHistoryBean
import com.elvivan.module.mirarix.home.bean.PianoHotSongBean
import com.elvivan.module.mirarix.home.bean.PianoRankBean
import contract.PianoTilesHomeContract
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import app.mirarix.MiraRixHistoryRepository
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class MiraRixHomePresenter @Inject constructor(
    private val historyRepository: MiraRixHistoryRepository,
) : BasePresenter<PianoTilesHomeContract.PianoTilesHomeView>(), PianoTilesHomeContract.Presenter {

    /**
     * Stays empty until loadHistory succeeds and is read by both filters as a cover source.
     */
    private var historyList: List<MiraRixHistoryBean> = emptyList()
    /**
     * Holds at most RANK_TOP_COUNT items.
     */
    private var rankList: List<PianoRankBean> = emptyList()
    /**
     * Set only in showHotSongs, so a failed fallback leaves the previous value in place.
     */
    private var hotSongList: List<PianoHotSongBean> = emptyList()

    /**
     * 先尝试 piano/game/hot/page，若返回空或失败则降级为 scene/material/page
     */
    override fun loadHotSongs() {
        // Asks for page 1 of 50; this literal 50 is separate from PAGE_LIMIT.
        val request = RxHttp.get("/open/common/piano/game/hot/page")
            .add("page", 1)
            .add("limit", 50)
            .toObservableResponseBasePagingBean(PianoHotSongBean::class.java)
        request.life(view.lifecycleOwner)
            .subscribe({ data: BasePagingBean<PianoHotSongBean> ->
                val list = data.list.orEmpty()
                // An empty list and an error both fall back to loadMidiSongs, so each call falls
                // back at most once.
                if (list.isEmpty()) {
                    loadMidiSongs()
                } else {
                    showHotSongs(list)
                }
            }) {
                loadMidiSongs()
            }
    }

    /**
     * Re-renders history and rank only when they are already loaded, so lists that arrived before
     * the hot songs get their covers filled again here.
     */
    private fun showHotSongs(list: List<PianoHotSongBean>) {
        hotSongList = list
        view.showHotSongs(list)
        if (historyList.isNotEmpty()) {
            view.showHistory(filterHistoryList(historyList))
        }
        if (rankList.isNotEmpty()) {
            view.showRank(filterRankList(rankList))
        }
    }

    private fun filterHistoryList(list: List<MiraRixHistoryBean>): List<MiraRixHistoryBean> {
        if (hotSongList.isEmpty()) return list
        // Maps materialId to trimmed cover and skips blank covers; on duplicate ids, toMap keeps
        // the last one.
        val coverMap = hotSongList.mapNotNull { song ->
            val cover = song.resolveCoverUrl()?.trim().orEmpty()
            if (cover.isEmpty()) null else song.materialId to cover
        }.toMap()
        return list.map { item ->
            if (item.coverUrl.isNullOrBlank()) {
                val filledCover = coverMap[item.songId]
                item.copy(coverUrl = filledCover)
            } else {
                item
            }
        }
    }

    private fun filterRankList(list: List<PianoRankBean>): List<PianoRankBean> {
        if (historyList.isEmpty() && hotSongList.isEmpty()) return list
        val historyCoverMap = historyList.mapNotNull { item ->
            val cover = item.coverUrl?.trim().orEmpty()
            if (cover.isEmpty()) null else item.songId to cover
        }.toMap()
        val hotCoverMap = hotSongList.mapNotNull { song ->
            val cover = song.resolveCoverUrl()?.trim().orEmpty()
            if (cover.isEmpty()) null else song.materialId to cover
        }.toMap()
        return list.map { item ->
            if (item.materialImage.isNullOrBlank()) {
                // History covers win over hot-song covers: an id found in both maps takes the
                // history cover.
                val filledCover = historyCoverMap[item.materialId] ?: hotCoverMap[item.materialId]
                item.copy(materialImage = filledCover)
            } else {
                item
            }
        }
    }

    private fun loadMidiSongs() {
        val request = RxHttp.get("/open/common/scene/material/page")
            .add("sceneId", MIDI_SCENE_ID)
            .add("page", 1)
            .add("limit", PAGE_LIMIT)
            .toObservableResponseBasePagingBean(PianoHotSongBean::class.java)
        request.life(view.lifecycleOwner)
            .subscribe({ data: BasePagingBean<PianoHotSongBean> ->
                val list = data.list.orEmpty().filter { !it.resolveMidiUrl().isNullOrBlank() }
                showHotSongs(list)
            }) {
                // The view gets an empty list, but hotSongList is left unchanged.
                view.showHotSongs(emptyList())
            }
    }

    override fun loadHistory() {
        historyRepository.loadHistory().toObservable().life(view.lifecycleOwner)
            .subscribe({ list ->
                historyList = list
                // Rank is re-rendered after history arrives because history covers take priority
                // when filling rank images.
                view.showHistory(filterHistoryList(list))
                if (rankList.isNotEmpty()) {
                    view.showRank(filterRankList(rankList))
                }
            }) {
                view.showHistory(emptyList())
            }
    }

    override fun loadRankList() {
        val request = RxHttp.get("/open/common/piano/game/rank/top")
            .toObservableResponseList(PianoRankBean::class.java)
        request.life(view.lifecycleOwner)
            .subscribe({ list: List<PianoRankBean> ->
                rankList = list.take(RANK_TOP_COUNT)
                view.showRank(filterRankList(rankList))
            }) {
                view.showRank(emptyList())
            }
    }

    companion object {
        private const val MIDI_SCENE_ID = "2164"
        const val PAGE_LIMIT = 50
        const val RANK_TOP_COUNT = 3
    }
}
