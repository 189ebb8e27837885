/*
 * Renders leaderboard rows and styles each row by its list position. A table of three looks gives
 * first, second and third place their own gradients, colours and badge icon, and every later row
 * reuses the third look. convert picks the style, then builds GradientDrawables in code for the
 * row, the difficulty pill and the challenge button. It also tints the score and its unit with a
 * vertical text gradient through applyGradient. Colours and dimensions are resolved from resources
 * through the adapter's context on every bind.
 */
package com.elvivan.module.mirarix.home.adapter

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.module.mirarix.R
import com.elvivan.module.mirarix.home.bean.PianoRankBean
import me.charity.core.ext.loadImage
import javax.inject.Inject

/**
 * 排行榜列表 adapter。前三名 的三种背景渐变和名次图标.
 */
class PianoRankAdapter @Inject constructor() :
    BaseQuickAdapter<PianoRankBean, BaseViewHolder>(R.layout.mirarix_item_rank) {

    /**
     * Registers the challenge button as a child-click target. Without this, taps on it would not
     * reach a child click listener set on the adapter.
     */
    init {
        addChildClickViewIds(R.id.rank_challenge)
    }

    /**
     * Holds the resource IDs for one rank's look, not resolved colours. They are turned into
     * colour ints through resolveColor only at bind time.
     */
    private data class RankStyle(
        @ColorRes val rowStart: Int,
        @ColorRes val rowEnd: Int,
        @ColorRes val phone: Int,
        @ColorRes val badge: Int,
        @ColorRes val badgeStroke: Int,
        @ColorRes val badgeText: Int,
        /** 分数文字渐变的起止色。 */
        @ColorRes val scoreStart: Int,
        @ColorRes val scoreEnd: Int,
        /** "挑战" 按钮渐变的起止色。 */
        @ColorRes val btnStart: Int,
        @ColorRes val btnEnd: Int,
        @DrawableRes val badgeIcon: Int,
    )

    /** 第一、第二、第三名 的三套排行榜样式配置。 */
    private val styles = listOf(
        RankStyle(
            R.color.mirarix_home_rank1_row_start, R.color.mirarix_home_rank1_row_end,
            R.color.mirarix_home_rank1_phone, R.color.mirarix_home_rank1_badge,
            R.color.mirarix_home_rank1_badge_stroke, R.color.mirarix_home_rank1_badge_text,
            R.color.mirarix_home_rank1_score, R.color.mirarix_home_rank1_score_end,
            R.color.mirarix_home_rank1_btn_start, R.color.mirarix_home_rank1_btn_end,
            R.mipmap.ic_black_white_blocks_no1
        ),
        RankStyle(
            R.color.mirarix_home_rank2_row_start, R.color.mirarix_home_rank2_row_end,
            R.color.mirarix_home_rank2_phone, R.color.mirarix_home_rank2_badge,
            R.color.mirarix_home_rank2_badge_stroke, R.color.mirarix_home_rank2_badge_text,
            R.color.mirarix_home_rank2_score, R.color.mirarix_home_rank2_score_end,
            R.color.mirarix_home_rank2_btn_start, R.color.mirarix_home_rank2_btn_end,
            R.mipmap.ic_black_white_blocks_no2
        ),
        RankStyle(
            R.color.mirarix_home_rank3_row_start, R.color.mirarix_home_rank3_row_end,
            R.color.mirarix_home_rank3_phone, R.color.mirarix_home_rank3_badge,
            R.color.mirarix_home_rank3_badge_stroke, R.color.mirarix_home_rank3_badge_text,
            R.color.mirarix_home_rank3_score, R.color.mirarix_home_rank3_score_end,
            R.color.mirarix_home_rank3_btn_start, R.color.mirarix_home_rank3_btn_end,
            R.mipmap.ic_black_white_blocks_no3
        ),
    )

    private fun resolveColor(@ColorRes res: Int): Int =
        ContextCompat.getColor(context, res)

    private fun resolveDimen(res: Int): Float =
        context.resources.getDimension(res)

    /** 给 [view] 设置一个上下渐变的文字色。 */
    private fun applyGradient(view: TextView, @ColorRes startRes: Int, @ColorRes endRes: Int) {
        // A text shader needs the view's height, which is zero or stale before layout finishes. In
        // that case the gradient is applied after the next layout pass; otherwise it is applied
        // right away.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so it fires only once. Later layout
                    // changes keep the shader built in this pass.
                    v.removeOnLayoutChangeListener(this)
                    // The gradient runs vertically from y = 0 to the view's height and is clamped
                    // beyond that. For example, a 40 px tall view goes from the start colour at
                    // the top to the end colour at 40 px.
                    view.paint.shader = LinearGradient(0f, 0f, 0f, view.height.toFloat(),
                        resolveColor(startRes), resolveColor(endRes), Shader.TileMode.CLAMP)
                    view.invalidate()
                }
            })
        } else {
            view.paint.shader = LinearGradient(0f, 0f, 0f, view.height.toFloat(),
                resolveColor(startRes), resolveColor(endRes), Shader.TileMode.CLAMP)
            view.invalidate()
        }
    }

    override fun convert(holder: BaseViewHolder, item: PianoRankBean) {
        // 按名次（布局位置）挑选样式，超过前三名时复用第三套。
        val index = holder.layoutPosition.coerceIn(0, styles.lastIndex)
        // Position 0 picks the first style and position 7 is clamped to index 2. A negative
        // position, such as RecyclerView's -1 for "no position", clamps to index 0.
        val style = styles[index]

        // A new drawable is built on every bind. It has a bottom-left to top-right gradient, 15dp
        // corners and a shared stroke colour. The stroke width is never below 1 px.
        holder.itemView.background = GradientDrawable(GradientDrawable.Orientation.BL_TR,
            intArrayOf(resolveColor(style.rowStart), resolveColor(style.rowEnd))).apply {
            cornerRadius = resolveDimen(R.dimen.mirarix_code_dp_15)
            setStroke(
                context.resources.getDimensionPixelSize(R.dimen.mirarix_code_dp_1_5).coerceAtLeast(1),
                resolveColor(R.color.mirarix_home_rank_row_stroke)
            )
        }
        // Rows past third place reuse the third-place icon. Only the badge text set next tells
        // their ranks apart.
        holder.setImageResource(R.id.rank_badge, style.badgeIcon)
        // The number shown is the layout position plus one, so rows past third keep their real rank.
        holder.setText(R.id.rank_badge_text, (holder.layoutPosition + 1).toString())
        holder.setText(R.id.rank_phone, item.mobile)
        holder.setTextColor(R.id.rank_phone, resolveColor(style.phone))
        holder.setText(R.id.rank_song, item.materialTitle)

        // The difficulty pill takes its text from the format string. Its text colour, fill and
        // 0.5dp stroke come from the rank's style.
        holder.getView<TextView>(R.id.rank_difficulty).apply {
            text = context.getString(R.string.mirarix_home_difficulty_format, item.difficulty)
            setTextColor(resolveColor(style.badgeText))
            background = GradientDrawable().apply {
                setColor(resolveColor(style.badge))
                cornerRadius = resolveDimen(R.dimen.mirarix_code_dp_21)
                setStroke(
                    context.resources.getDimensionPixelSize(R.dimen.mirarix_code_dp_0_5).coerceAtLeast(1),
                    resolveColor(style.badgeStroke)
                )
            }
        }
        holder.setText(R.id.rank_score, item.score.toString())
        // The score number and its unit get the same top-to-bottom gradient from the style's score
        // colours, so both read in one colour ramp.
        applyGradient(holder.getView(R.id.rank_score), style.scoreStart, style.scoreEnd)
        applyGradient(holder.getView(R.id.rank_score_unit), style.scoreStart, style.scoreEnd)

        // The button gets a vertical gradient and the same stroke as the row. A 99dp radius makes
        // its ends fully round for any button shorter than 198dp.
        holder.getView<TextView>(R.id.rank_challenge).background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(resolveColor(style.btnStart), resolveColor(style.btnEnd))
        ).apply {
            cornerRadius = resolveDimen(R.dimen.mirarix_code_dp_99)
            setStroke(
                context.resources.getDimensionPixelSize(R.dimen.mirarix_code_dp_1_5).coerceAtLeast(1),
                resolveColor(R.color.mirarix_home_rank_row_stroke)
            )
        }

        // The avatar comes from the material image, or from a placeholder drawable when it is null
        // or empty. Both branches reset the view, so recycled rows show the right picture.
        if (!item.materialImage.isNullOrEmpty()) {
            holder.getView<AppCompatImageView>(R.id.rank_avatar).loadImage(item.materialImage)
        } else {
            holder.setImageResource(R.id.rank_avatar, R.drawable.mirarix_home_avatar_placeholder)
        }
    }
}
