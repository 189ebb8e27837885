/*
 * Drives the home screen of a piano-tile game. It sets up three lists (rank, history, hot songs),
 * asks the presenter for their data, and sends every song tap through startSong. The presenter
 * answers through showRank, showHistory and showHotSongs. Each of these sets a loaded flag and a
 * has-items flag, and once all three loaded flags are set, refreshEmptyState chooses between the
 * empty-state views and the rank section. startSong holds a click lock across either an ad flow or
 * a permission request, and the callbacks that release the lock may call openPianoActivity, which
 * packs the song into Intent extras.
 */
package com.elvivan.module.mirarix.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.PlayerCallback
import app.mirarix.home.MiraRixHomePresenter
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.module.common.room.entity.MiraRixHistoryBean
import com.elvivan.module.common.utils.AdHelper
import com.elvivan.module.common.utils.AppStateHolder
import com.elvivan.module.mirarix.MiraRixActivity
import com.elvivan.module.mirarix.R
import com.elvivan.module.mirarix.databinding.MirarixActivityHomeBinding
import com.elvivan.module.mirarix.home.adapter.PianoHistoryAdapter
import com.elvivan.module.mirarix.home.adapter.PianoHotSongAdapter
import com.elvivan.module.mirarix.home.adapter.PianoRankAdapter
import com.elvivan.module.mirarix.home.bean.PianoHotSongBean
import com.elvivan.module.mirarix.home.bean.PianoRankBean
import analytics.AnalyticsHelper
import contract.PianoTilesHomeContract.PianoTilesHomeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.charity.core.frame.RoundImageView
import me.charity.core.frame.decoration.GridSpaceItemDecoration
import toast.ToastUtil

/**
 * 钢琴块游戏首页。
 *
 * 页面结构：
 * - 顶部为 Banner 视觉区，其上为返回栏；
 * - 底部模块按“挑战榜单 -> 玩过的 -> 大家正在玩”从上到下展示；
 * - 挑战榜单的背景是由 Banner 画面生成的模糊位图；
 * - 玩过的为单行横向滑动，大家正在玩为 2 列网格；
 * - 点击歌曲后统一经 [startSong] 进入游戏。
 */
@AndroidEntryPoint
class MiraRixHomeActivity : Hilt_MiraRixHomeActivity<MirarixActivityHomeBinding, PianoTilesHomeView, MiraRixHomePresenter>(), PianoTilesHomeView {

    @Inject
    lateinit var rankAdapter: PianoRankAdapter

    @Inject
    lateinit var historyAdapter: PianoHistoryAdapter

    @Inject
    lateinit var hotSongAdapter: PianoHotSongAdapter

    /**
     * Click lock set in startSong after the MIDI URL check. It is cleared by the ad or permission
     * callbacks, or straight away when the request cannot start; while it is true, further song
     * taps are ignored.
     */
    private var loading = false
    /**
     * The three loaded flags start false and only the matching show callback sets them. Nothing
     * resets them, so after the first full round every later history or rank update re-runs
     * refreshEmptyState.
     */
    private var rankLoaded = false
    private var historyLoaded = false
    private var hotSongsLoaded = false
    /**
     * Each has-items flag records whether the last list delivered for its section was non-empty.
     * refreshEmptyState treats the page as empty only when all three are false.
     */
    private var hasRankItems = false
    private var hasHistoryItems = false
    private var hasHotSongs = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 沉浸式状态栏设置。
        ImmersionBar.setTitleBar(this, mBinding.homeTitleBar)
        val homeStatusBar = ImmersionBar.with(this, false)
        homeStatusBar.statusBarDarkFont(true)
        homeStatusBar.init()

        mBinding.homeBack.setOnClickListener { v ->
            onBackClick(v)
        }
        initRankList()
        initHistoryList()
        initHotSongList()
        // The blur is drawn once, from a post() queued here, so later changes to the banner's
        // content are not reflected in the background.
        setupBlurBackground()
        // Hot songs are requested once per creation. onResume also runs after onCreate, so all
        // three requests go out when the page first opens.
        presenter.loadHotSongs()
    }

    override fun onResume() {
        super.onResume()
        // 每次回页都刷新玩过记录与排行榜数据。
        presenter.loadHistory()
        // Each reload re-enters showRank and showHistory, which repeat the empty-state check with
        // fresh data.
        presenter.loadRankList()
    }

    fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * 初始化排行榜列表：条目点击与“挑战”按钮点击都进入游戏。
     */
    private fun initRankList() {
        mBinding.homeRankList.layoutManager = LinearLayoutManager(this)
        mBinding.homeRankList.adapter = rankAdapter
        // Both a row tap and a child tap lead to startRankSong; onRankChallengeClick filters child
        // taps by view id.
        rankAdapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int -> onRankItemClick(adapter1, view, position) }
        // 点击“挑战”按钮同样进入游戏。
        rankAdapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int -> onRankChallengeClick(adapter1, view, position) }
    }

    override fun showRank(list: List<PianoRankBean>) {
        rankLoaded = true
        // Unlike the other two sections, the rank list's own visibility is not set here;
        // refreshEmptyState decides it.
        hasRankItems = !list.isEmpty()
        rankAdapter.setList(list)
        refreshEmptyState()
    }

    /**
     * 初始化最近玩过列表：单行横向滑动。
     */
    private fun initHistoryList() {
        mBinding.homeHistoryList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.homeHistoryList.adapter = historyAdapter
        historyAdapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int -> onHistoryItemClick(adapter1, view, position) }
    }

    override fun showHistory(list: List<MiraRixHistoryBean>) {
        historyLoaded = true
        hasHistoryItems = !list.isEmpty()
        // The label and the list are hidden together when the list is empty, so no header is left
        // without rows.
        mBinding.homeHistoryLabel.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        mBinding.homeHistoryList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        historyAdapter.setList(list)
        refreshEmptyState()
    }

    /**
     * 初始化大家正在玩列表：两列网格。
     */
    private fun initHotSongList() {
        // Two columns with spacing taken from a dimen resource. The decoration is added once
        // because this method is called only from onCreate.
        mBinding.homeHotList.layoutManager = GridLayoutManager(this, 2)
        mBinding.homeHotList.adapter = hotSongAdapter
        mBinding.homeHotList.addItemDecoration(
            GridSpaceItemDecoration(
                this,
                R.dimen.mirarix_code_dp_10,
                false,
            ),
        )
        hotSongAdapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int -> onHotSongItemClick(adapter1, view, position) }
    }

    override fun showHotSongs(list: List<PianoHotSongBean>) {
        hotSongsLoaded = true
        hasHotSongs = !list.isEmpty()
        mBinding.homeHotLabel.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        mBinding.homeHotList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        hotSongAdapter.setList(list)
        refreshEmptyState()
    }

    /**
     * 设置模糊背景：用 Banner 画面生成排行榜区域的模糊背景。
     */
    private fun setupBlurBackground() {
        val blurView = mBinding.homeRankBlur
        // post runs after the view is laid out, so width and height are normally known. If they
        // are still zero, drawBlurredBackground returns without setting an image.
        blurView.post { drawBlurredBackground(blurView) }
    }

    /**
     * 绘制并设置模糊背景。
     *
     * 把 Banner 绘制到与模糊视图同尺寸的位图上，模糊处理后设为模糊视图的图片。
     */
    private fun drawBlurredBackground(blurView: RoundImageView) {
        // The posted runnable can run after the activity has started finishing, so drawing stops
        // here.
        if (isFinishing || isDestroyed) {
            return
        }
        val width = blurView.width
        val height = blurView.height
        if (width <= 0 || height <= 0) {
            return
        }
        // The bitmap matches the blur view's size. For example, a 1080×600 view gives an ARGB_8888
        // bitmap of 1080·600·4 = 2,592,000 bytes.
        val source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(source)
        // 先铺页面底色。
        canvas.drawColor(ContextCompat.getColor(this, R.color.mirarix_home_bg))
        // 平移到模糊视图的坐标系后绘制 Banner。
        canvas.translate(
            (mBinding.homeBanner.left - blurView.left).toFloat(),
            (mBinding.homeBanner.top - blurView.top).toFloat(),
        )
        // left and top are relative to each view's parent. When both views share a parent, a
        // banner top of 0 and a blur top of 400 shift the canvas by −400, so the part of the
        // banner behind the blur area lands at the bitmap origin.
        mBinding.homeBanner.draw(canvas)
        // The blurred result, made with scale 0.25 and radius 20, replaces the view's image.
        blurView.setImageBitmap(ImageUtils.fastBlur(source, BLUR_SCALE, BLUR_RADIUS))
    }

    /**
     * 三个列表都加载完成后，根据数据刷新空态与内容容器显隐。
     */
    private fun refreshEmptyState() {
        // Until all three sections have answered, visibility is left unchanged, so one early empty
        // result cannot show the empty state.
        if (!rankLoaded || !historyLoaded || !hotSongsLoaded) {
            return
        }
        // Example: no rank rows, one history row, no hot songs gives isEmpty false. The blur,
        // mask, rank list and rule button are then shown even though the rank list has no rows.
        val isEmpty = !hasRankItems && !hasHistoryItems && !hasHotSongs
        mBinding.homeEmptyImage.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.homeEmptyText.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // 非空时展示模糊背景、遮罩、榜单与规则按钮。
        mBinding.homeRankBlur.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding.homeRankMask.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding.homeRankList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding.homeRankRule.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRankChallengeClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The child-click listener can fire for any registered child view; only the challenge
        // button starts a song.
        if (view.id == R.id.rank_challenge) {
            startRankSong(position)
        }
    }

    private fun onRankItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startRankSong(position)
    }

    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position comes from the adapter's click callback, so it indexes the list most
        // recently passed to setList.
        val item = historyAdapter.getItem(position)
        startSong(item.songId, item.songName, item.midiUrl, item.coverUrl, item.difficulty)
    }

    private fun onHotSongItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = hotSongAdapter.getItem(position)
        // Hot songs pass no difficulty, so startSong's default of 0 is used. The URLs come from
        // the bean's resolve methods, not from raw fields.
        startSong(item.materialId, item.materialTitle, item.resolveMidiUrl(), item.resolveCoverUrl())
    }

    private fun startRankSong(position: Int) {
        val item = rankAdapter.getItem(position)
        // Rank entries use materialImage as the cover URL.
        startSong(item.materialId, item.materialTitle, item.midiUrl, item.materialImage, item.difficulty)
    }

    /**
     * 统一的开始游戏入口。
     *
     * [AnalyticsHelper.getVipLoginFacade] 有返回值时先走功能广告流程；否则先发起授权请求，成功后再进入游戏页。
     */
    fun startSong(songId: Long, title: String?, midiUrl: String?, coverUrl: String?, difficulty: Int = 0) {
        // 防止连续点击导致重复进入页面。
        if (loading) {
            return
        }
        // A null or empty MIDI URL shows a toast and returns before the lock is taken, so the user
        // can tap again.
        if (midiUrl.isNullOrEmpty()) {
            ToastUtil.show(R.string.mirarix_home_song_not_ready)
            return
        }
        // The lock is taken before branching, so it covers both the ad path and the permission
        // path.
        loading = true

        // A non-null facade selects the ad flow, and the return below keeps the permission request
        // from also running.
        if (AnalyticsHelper.getVipLoginFacade() != null) {
            AdHelper.showFunctionAd(this, 2172L,
                "黑白块游戏落地页",
                "钢琴块游戏",
                object : PlayerCallback {
                    fun onLooping() {
                        loading = false
                    }

                    // onResume, onPause and onStop each release the lock and open the game;
                    // onLooping, onCompleted and onUrlChanged only release it.
                    override fun onResume() {
                        loading = false
                        openPianoActivity(songId, title, midiUrl, coverUrl, difficulty)
                    }

                    override fun onPause() {
                        loading = false
                        openPianoActivity(songId, title, midiUrl, coverUrl, difficulty)
                    }

                    override fun onStop() {
                        loading = false
                        openPianoActivity(songId, title, midiUrl, coverUrl, difficulty)
                    }

                    override fun onCompleted() {
                        loading = false
                    }

                    override fun onUrlChanged(url: String?) {
                        loading = false
                    }
                })
            return
        }

        // 先发起授权请求，结果回调切回主线程处理。
        val requested = AppStateHolder.requestPermission(this, object : AppStateHolder.PermissionCallback {
            // The rationale and granted callbacks switch to the UI thread before touching the
            // lock, the toast or the activity start. The rationale toast is skipped once the page
            // is finishing.
            override fun onShowRationale() {
                runOnUiThread {
                    loading = false
                    if (!isFinishing && !isDestroyed) {
                        ToastUtil.show(R.string.mirarix_home_auth_failed)
                    }
                }
            }

            override fun onGranted() {
                runOnUiThread {
                    loading = false
                    openPianoActivity(songId, title, midiUrl, coverUrl, difficulty)
                }
            }

            // onDenied clears the lock on whatever thread calls it and shows no message.
            override fun onDenied() {
                loading = false
            }
        })
        if (!requested) {
            // 无法发起授权时释放点击锁并提示失败。
            loading = false
            ToastUtil.show(R.string.mirarix_home_auth_failed)
        }
    }

    /**
     * 跳转到钢琴块游戏页。
     */
    private fun openPianoActivity(songId: Long, title: String?, midiUrl: String?, coverUrl: String?, difficulty: Int) {
        // The song id is stored as a Long and the difficulty as an Int, so the receiving screen
        // must read each extra under the same key and type.
        val intent = Intent(this, MiraRixActivity::class.java)
        intent.putExtra("piano_midi_url", midiUrl)
        intent.putExtra("piano_title", title)
        intent.putExtra("piano_song_id", songId)
        intent.putExtra("piano_cover_url", coverUrl)
        intent.putExtra("piano_difficulty", difficulty)
        // 页面已结束时改用 Application 上下文以新任务启动。
        if (isFinishing || isDestroyed) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
        } else {
            startActivity(intent)
        }
    }

    companion object {
        // 模糊处理的缩放比例与半径。
        private const val BLUR_SCALE = 0.25f
        private const val BLUR_RADIUS = 20f
    }
}
