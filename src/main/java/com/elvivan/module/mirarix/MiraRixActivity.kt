/*
 * Runs one round of the piano game for a single song, from finding its MIDI file to showing and
 * reporting the result. onCreate collects the song arguments from router injection or intent
 * extras and tries a local file first, then a cached or freshly downloaded copy of the URL. Once a
 * file parses, the sheet is stored, the UI is wired and play starts through applyDifficultyUi,
 * which every start, restart, retry and speed change goes through. When the game view reports it
 * has finished, the score is scaled by difficulty, saved to history and best-score storage, posted
 * to the server and shown in a result dialog. All Rx work is collected in one CompositeDisposable
 * that onDestroy disposes.
 */
package com.elvivan.module.mirarix

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.FileUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.module.common.utils.AdHelper
import com.elvivan.module.common.utils.AppLocalStore
import com.elvivan.module.common.utils.AppStateHolder
import com.elvivan.module.common.utils.MobClickAgentUtil
import com.elvivan.module.mirarix.data.PianoSheet
import com.elvivan.module.mirarix.databinding.MirarixActivityGameBinding
import com.elvivan.module.mirarix.dialog.PianoProgressDialog
import com.elvivan.module.mirarix.dialog.PianoResultDialog
import com.elvivan.module.mirarix.dialog.PianoSpeedDialog
import com.elvivan.module.mirarix.home.bean.PianoScoreReportBean
import dagger.hilt.android.AndroidEntryPoint
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import com.rxjava.rxlife.life
import parser.MidiPianoSheetParser
import garderix.KeyLayout
import com.lxj.xpopup.XPopup
import app.mirarix.MiraRixHistoryRepository
import app.mirarix.MiraRixScoreRepository
import com.therouter.router.Autowired
import io.reactivex.rxjava3.disposables.CompositeDisposable
import servicecenter.api.ServiceCenterApi
import javax.inject.Inject
import toast.ToastUtil

@AndroidEntryPoint
class MiraRixActivity : Hilt_MiraRixActivity<MirarixActivityGameBinding>() {

    /**
     * These router-injected fields can be empty; onCreate replaces each blank string, a
     * non-positive songId or a difficulty outside 1..5 with the matching intent extra.
     */
    @JvmField @Autowired var midiUrl: String? = null
    @JvmField @Autowired var midiPath: String? = null
    @JvmField @Autowired var songTitle: String? = null
    @JvmField @Autowired var songId: Long = 0L
    @JvmField @Autowired var coverUrl: String? = null
    @JvmField @Autowired var difficulty: Int = 0

    @Inject
    lateinit var scoreRepository: MiraRixScoreRepository

    @Inject
    lateinit var historyRepository: MiraRixHistoryRepository

    /**
     * Assigned only in onSheetLoaded, so setupUi, applyDifficultyUi and every click handler that
     * reaches them must run after a sheet has parsed, or the lateinit read throws.
     */
    private lateinit var pianoSheet: PianoSheet
    private val disposables = CompositeDisposable()
    private val binding get() = mBinding

    override fun useTitleBarLayout(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // 注入参数为空时从 Intent 读取
        if (midiPath.isNullOrBlank()) {
            midiPath = intent.getStringExtra("piano_midi_path").orEmpty()
        }
        if (midiUrl.isNullOrBlank()) {
            midiUrl = intent.getStringExtra("piano_midi_url").orEmpty()
        }
        if (songTitle.isNullOrBlank()) {
            songTitle = intent.getStringExtra("piano_title").orEmpty()
        }
        if (songId <= 0L) {
            songId = intent.getLongExtra("piano_song_id", 0L)
        }
        if (coverUrl.isNullOrBlank()) {
            coverUrl = intent.getStringExtra("piano_cover_url").orEmpty()
        }
        // Only an out-of-range injected value is replaced; for example, injected 0 with extra 3
        // becomes 3, while an extra of 7 passes through here and is then ignored by
        // persistDifficulty.
        if (difficulty !in 1..5) {
            difficulty = intent.getIntExtra("piano_difficulty", 0)
        }
        // Either source is enough; with neither, the activity closes before any stored state,
        // reporting or key setup happens.
        if (midiPath.isNullOrBlank() && midiUrl.isNullOrBlank()) {
            ToastUtil.show(R.string.mirarix_load_failed)
            finish()
            return
        }
        // Stores the level only when it is in 1..5, so a missing or invalid level keeps whatever
        // difficulty was saved before, and all later reads use the stored value rather than this
        // field.
        persistDifficulty()
        AdHelper.reportElapsed(2172)
        MobClickAgentUtil.reportCustomEvent(this, "piano_song_game", songId, songTitle)
        KeyLayout.prepare(this)
        // A local path wins; the URL is a fallback only when that file fails to parse, and the
        // session ends only when there is no URL to fall back to.
        if (!midiPath.isNullOrBlank()) {
            if (!loadSheet(File(midiPath.orEmpty()))) {
                // 本地文件无法加载时改用网络地址。
                if (!midiUrl.isNullOrBlank()) {
                    loadOnlineMidi(midiUrl.orEmpty())
                } else {
                    showLoadFailure()
                }
            }
        } else {
            loadOnlineMidi(midiUrl.orEmpty())
        }
    }

    private fun loadOnlineMidi(midiLink: String) {
        // The cache file name comes from the URL's hashCode, so the same link maps to the same
        // file across sessions and a second visit skips the download.
        val cacheRoot = externalCacheDir ?: cacheDir
        val targetDir = File(cacheRoot, "online_midi").apply { if (!exists()) mkdirs() }
        val localFile = File(targetDir, "${midiLink.hashCode()}.mid")
        if (FileUtils.isFileExists(localFile)) {
            // When parsing fails, loadSheet has already run FileUtils.delete on this file, so the retry
            // below starts from that state rather than reusing the same file.
            if (!loadSheet(localFile)) {
                // 缓存文件损坏时尝试重新下载。
                loadOnlineMidi(midiLink)
            }
            return
        }
        // The loading dialog is shown only on the download path; a cache hit returns above without
        // it.
        showLoadingDialog(getString(R.string.mirarix_loading_midi))
        val downloadDisposable = RxHttp.get(midiLink)
            .toDownloadObservable(localFile.absolutePath)
            .subscribe({
                postToUi {
                    dismissLoading()
                    if (!loadSheet(localFile)) {
                        showLoadFailure()
                    }
                }
            }, {
                // On error the partial file is removed before closing, so the next session
                // downloads again instead of taking the cache-hit branch.
                postToUi {
                    dismissLoading()
                // 下载失败要清理脏文件，避免后续误判缓存可用。
                FileUtils.delete(localFile.absolutePath)
                showLoadFailure()
            }
            })
        disposables.add(downloadDisposable)
    }

    private fun showLoadFailure() {
        ToastUtil.show(R.string.mirarix_load_failed)
        finish()
    }

    /**
     * Returns false when parsing throws, after running FileUtils.delete on the file. Returns true once the
     * UI is set up and the start is scheduled.
     */
    private fun loadSheet(file: File): Boolean {
        // 加载乐谱
        val sheet = try {
            MidiPianoSheetParser.parse(file, songTitle.orEmpty())
        } catch (e: Exception) {
            e.printStackTrace()
            FileUtils.delete(file.absolutePath)
            return false
        }
        onSheetLoaded(sheet)
        return true
    }

    /**
     * The sheet must be assigned before setupUi, which reads its title, and before
     * startGameWhenReady, which hands it to the game view.
     */
    private fun onSheetLoaded(sheet: PianoSheet) {
        pianoSheet = sheet
        setupUi()
        startGameWhenReady()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Releases the keys on every pause, and when play is running and the activity is not closing,
     * pauses it behind the progress dialog so the user resumes it explicitly.
     */
    override fun onPause() {
        super.onPause()
        KeyLayout.release()
        if (!isFinishing) {
            binding.mirarixGameView.takeIf { it.isRunning() }?.let { showProgressDialog() }
        }
    }

    /**
     * Reloads and prepares the keys that onPause released.
     */
    override fun onResume() {
        super.onResume()
        KeyLayout.load(this)
        KeyLayout.prepare(this)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun reportScore(score: Int) {
        val title = songTitle.orEmpty()
        // Nothing is sent without a positive song id and a non-empty title.
        if (songId <= 0L || title.isEmpty()) return
        val request = RxHttp.postJson("/open/common/piano/game/score")
            .add("materialId", songId)
            .add("materialTitle", title)
            .add("materialImage", coverUrl.orEmpty(), !coverUrl.isNullOrEmpty())
            .add("mobile", AppStateHolder.packageName.takeIf { it.isNotBlank() } ?: ServiceCenterApi.getNickname().orEmpty())
            .add("difficulty", AppLocalStore.miraRixDifficulty)
            .add("score", score)
            .add("midiUrl",midiUrl)
        // Both callbacks are empty, so neither a success body nor a failure changes anything the
        // player sees.
        val disposable = request.toObservableResponse<PianoScoreReportBean>(typeOf<PianoScoreReportBean>().javaType)
            .life(this).subscribe({
        }, {
        })
        disposables.add(disposable)
    }

    private fun finishGame() {
        // completionRate is multiplied by 100 before fromScore, so a rate of 0.87 picks the level
        // for 87.
        val rawScore = binding.mirarixGameView.score
        val score = scaleScoreBySpeed(rawScore)
        val completionRate = binding.mirarixGameView.completionRate * 100
        val level = PianoResultDialog.ResultLevel.fromScore(completionRate)
        // The history save ignores both outcomes; only the best-score save below decides what the
        // dialog shows.
        disposables.add(
            historyRepository.saveHistory(
                songId, songTitle, score, AppLocalStore.miraRixDifficulty,coverUrl,midiUrl
            ).toObservable().life(this).subscribe({}, {})
        )
        reportScore(score)
        // The stream's value is passed on as the best score; on failure the current score is shown
        // as the best.
        val scoreDisposable = scoreRepository.saveScore(songId, score)
            .toObservable().life(this).subscribe({ best ->
            postToUi { showResultDialog(score, best, level) }
        }, {
            postToUi { showResultDialog(score, score, level) }
        })
        disposables.add(scoreDisposable)
    }

    private fun showResultDialog(score: Int, best: Int, level: PianoResultDialog.ResultLevel) {
        val dialog = PianoResultDialog(this, score, best, level, object : PianoResultDialog.ResultListener {
            override fun onRetry() {
                // Retry replays the song at the stored difficulty, the same path as the restart
                // button, without reloading the file.
                applyDifficultyUi(AppLocalStore.miraRixDifficulty)
            }

            override fun onClose() {
                finish()
            }
        })
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(dialog).show()
    }

    /**
     * Callbacks from downloads and storage go through here, so they run on the UI thread and are
     * dropped once the activity is finishing or destroyed.
     */
    private fun postToUi(action: () -> Unit) {
        runOnUiThread {
            if (!isFinishing && !isDestroyed) {
                action()
            }
        }
    }

    private fun setupUi() {
        // 沉浸式状态栏
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }
        binding.mirarixTopBar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0) // 顶部预留状态栏高度
        binding.mirarixTitle.text = pianoSheet.title
        binding.mirarixTitle.isSelected = true // 需要开启选择，避免无法滚动。

        binding.mirarixBack.setOnClickListener { finish() }
        binding.mirarixRestart.setOnClickListener {
            // 重新开始
            applyDifficultyUi(AppLocalStore.miraRixDifficulty)
        }
        binding.mirarixSpeed.setOnClickListener {
            // 速度设置
            showSpeedDialog()
        }
        binding.mirarixPause.setOnClickListener {
            // 进度暂停
            showProgressDialog()
        }

        // The game view drives the rest of the session through these callbacks: score text,
        // progress bar, tap effects and finally finishGame.
        binding.mirarixGameView.setOnGameFinishListener {
            finishGame()
        }
        binding.mirarixGameView.setOnScoreListener { score ->
            binding.mirarixScore.text = score.toString()
        }
        binding.mirarixGameView.setOnProgressListener { progress ->
            updateProgressBar(progress)
        }
        binding.mirarixGameView.setOnTapEffectListener { centerX, centerY ->
            showTapEffect(centerX, centerY)
        }
    }

    /**
     * Fills a share of the track; with a 600 px track, progress 0.25 gives 150 px, 1.2 is capped
     * at 600 and 0 hides the fill. A track not yet laid out has width 0 and the update is skipped.
     */
    private fun updateProgressBar(progress: Float) {
        val trackWidth = binding.mirarixProgressTrack.width
        if (trackWidth <= 0) return
        val fillWidth = (trackWidth * progress).toInt().coerceIn(0, trackWidth)
        binding.mirarixProgressFill.visibility = if (fillWidth > 0) View.VISIBLE else View.GONE
        val params = binding.mirarixProgressFill.layoutParams
        params.width = fillWidth
        binding.mirarixProgressFill.layoutParams = params
    }

    private fun showSpeedDialog() {
        // 手动修改速度
        binding.mirarixGameView.pauseGame()
        // Play stays paused while this is open; the current stored difficulty is passed in as the
        // selected entry.
        val dialog = PianoSpeedDialog(
            context = this,
            selectedIndex = AppLocalStore.miraRixDifficulty,
            listener = object : PianoSpeedDialog.SpeedSelectListener {
                override fun onSpeedSelected(difficulty: Int) {
                    AppLocalStore.miraRixDifficulty = difficulty
                    // The difficulty is stored first, so applyDifficultyUi and later reads of
                    // getMiraRixDifficulty2 agree. Unlike cancel, resumeGame is not called
                    // here.
                    applyDifficultyUi(difficulty)
                }

                override fun onCancel() {
                    // 取消后恢复滚动。
                    binding.mirarixGameView.resumeGame()
                }
            }
        )
        // Unlike the progress and result dialogs, this one can be dismissed with Back.
        XPopup.Builder(this).dismissOnBackPressed(true).asCustom(dialog).show()
    }

    private fun showProgressDialog() {
        // 进度弹窗
        binding.mirarixGameView.pauseGame()
        // Receives the game view's current progress; play resumes only from the dialog's onResume
        // callback.
        val dialog = PianoProgressDialog(
            context = this,
            progress = binding.mirarixGameView.progress,
            listener = object : PianoProgressDialog.ProgressListener {
                override fun onResume() {
                    binding.mirarixGameView.resumeGame()
                }
            }
        )
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(dialog).show()
    }

    // 展示点击特效。
    private fun showTapEffect(centerX: Float, centerY: Float) {
        // Centers a size-by-size square on the tap point; with size 360 and a tap at (500, 800)
        // the margins are 320 and 620.
        val size = resources.getDimensionPixelSize(R.dimen.mirarix_code_dp_120)
        val effectView = LottieAnimationView(this).apply {
            setAnimation(R.raw.mirarix_tap_effect)
            repeatCount = 0
        }
        val params = FrameLayout.LayoutParams(size, size)
        params.leftMargin = (centerX - size / 2f).toInt()
        params.topMargin = (centerY - size / 2f).toInt()
        effectView.layoutParams = params
        binding.mirarixEffectContainer.addView(effectView)
        // Cancel, end and load failure each remove the view, so finished effects don't pile up in
        // the container.
        effectView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                binding.mirarixEffectContainer.removeView(effectView)
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.mirarixEffectContainer.removeView(effectView)
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        effectView.setFailureListener {
            // 播放失败时直接移除。
            binding.mirarixEffectContainer.removeView(effectView)
        }
        effectView.playAnimation()
    }

    /**
     * Only levels 4 and 5 add a bonus; a raw 857 becomes 943 at level 4 (942.7 rounded) and 1028
     * at level 5 (1028.4 rounded), while levels 1 to 3 keep 857.
     */
    private fun scaleScoreBySpeed(score: Int): Int {
        // 速度修正分数
        val multiplier = when (AppLocalStore.miraRixDifficulty) {
            4 -> 1.1
            5 -> 1.2
            else -> 1.0
        }
        return (score * multiplier).roundToInt()
    }

    private fun persistDifficulty() {
        if (difficulty in MIN_DIFFICULTY..MAX_DIFFICULTY) {
            AppLocalStore.miraRixDifficulty = difficulty
        }
    }

    /**
     * Clears any running tap effects, updates the speed label, and gives the sheet and level to
     * the game view again.
     */
    private fun applyDifficultyUi(difficultyLevel: Int) {
        binding.mirarixEffectContainer.removeAllViews()
        binding.mirarixSpeed.text = getString(
            R.string.mirarix_difficulty_format,
            difficultyLevel
        )
        binding.mirarixGameView.loadSheet(pianoSheet, difficultyLevel)
    }

    private fun startGameWhenReady() {
        if (KeyLayout.isReady(this)) {
            applyDifficultyUi(AppLocalStore.miraRixDifficulty)
            return
        }
        // Play starts from either KeyLayout.whenReady or the delayed post below, whichever comes
        // first; the flag lets only the first run apply the sheet, and the later one does nothing.
        val started = AtomicBoolean(false)
        val startAction = Runnable {
            if (!started.getAndSet(true)) {
                if (!isFinishing && !isDestroyed) {
                    applyDifficultyUi(AppLocalStore.miraRixDifficulty)
                }
            }
        }
        KeyLayout.whenReady(this) {
            startAction.run()
        }
        // 超时兜底：音源未就绪时也开始游戏。
        binding.mirarixGameView.postDelayed(startAction, START_DELAY_MS)
    }

    companion object {
        private const val TAG = "MiraRixActivity"
        /**
         * How long startGameWhenReady waits for KeyLayout before starting play anyway.
         */
        private const val START_DELAY_MS = 2000L
        private const val MIN_DIFFICULTY = 1
        private const val MAX_DIFFICULTY = 5
    }
}
