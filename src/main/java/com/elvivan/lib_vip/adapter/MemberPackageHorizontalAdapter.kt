/*
 * Binds package entries (GoodsListBean) into a list in one of three layouts: a lone entry gets the
 * single layout, and otherwise the base class picks the horizontal or "two" type. A full bind sets
 * labels, colors, selection backgrounds, an optional per-item countdown and a price text parsed
 * from JSON. A payload bind refreshes only the selection visuals, so running countdowns keep
 * going. Countdown timers are tracked twice: by layout position, so onPackagesUpdated can cancel
 * them all, and by view holder, so a recycled holder cancels its previous timer before rebinding.
 * Every color and drawable comes from one of two resource sets, chosen by isCsProduct.
 */
package com.elvivan.lib_vip.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.SparseArray
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.ShowPriceTextBean
import com.elvivan.lib_vip.databinding.CsItemMemberPackageHorizontalBinding
import com.elvivan.lib_vip.databinding.CsItemMemberPackageSingleBinding
import com.elvivan.lib_vip.databinding.CsItemMemberPackageTwoBinding
import com.elvivan.lib_vip_res.R as ResR
import com.noober.background.drawable.DrawableCreator

import com.dylanc.viewbinding.brvah.getBinding

import me.charity.core.R as CoreR
import me.charity.core.ext.adapterColor
import me.charity.core.ext.adapterDimen
import me.charity.core.ext.adapterDrawable
import me.charity.core.ext.contextColor
import me.charity.core.ext.setGone
import me.charity.core.net.RxHttpHeaderManager

/**
 * Package:    com.elvivan.lib_vip.adapter
 * */
class MemberPackageHorizontalAdapter @javax.inject.Inject constructor() :
    BasePackageAdapter<BaseViewHolder>() {

    /**
     * Timers keyed by holder.layoutPosition at the time they were started; onPackagesUpdated
     * cancels every stored one, and a new bind at the same position cancels the previous entry
     * before put replaces it.
     */
    private val countDownTimers = SparseArray<CountDownTimer>()
    /**
     * Maps each view holder to the timer currently driving its countdown text, so rebinding a
     * recycled holder can cancel a timer that would otherwise keep writing into its views; weak
     * keys let discarded holders drop out of the map.
     */
    private val holderTimers = java.util.WeakHashMap<BaseViewHolder, CountDownTimer>()
    /**
     * Read once when the adapter is built, by comparing the product id header against a fixed id;
     * it picks between the two color and drawable sets throughout the adapter, and a later change
     * to productId is not seen by this instance.
     */
    private val isCsProduct: Boolean = RxHttpHeaderManager.productId == "1006001"

    init {
        // Types 1, 2 and 3 map to the horizontal, two and single layouts, matching the branches in
        // both convert overloads; clicks on package_layout and discount_info go to the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.package_layout, R.id.discount_info)
        addItemType(1, R.layout.cs_item_member_package_horizontal)
        addItemType(2, R.layout.cs_item_member_package_two)
        addItemType(3, R.layout.cs_item_member_package_single)
    }

    // A lone package always uses the single-item layout
    override fun getDefItemViewType(position: Int): Int {
        return if (data.size == 1) {
            3
        } else {
            // Any other list size leaves the type choice to the base class.
            super.getDefItemViewType(position)
        }
    }

    /**
     * Cancels every timer stored by position so countdowns from the previous list stop ticking;
     * the entries stay in the array and are cancelled again on the next call or replaced when a
     * later bind stores a timer at the same position.
     */
    override fun onPackagesUpdated() {
        if (countDownTimers.size() != 0) {
            for (i in 0 until countDownTimers.size()) {
                val countDownTimer = countDownTimers.valueAt(i)
                countDownTimer?.cancel()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: GoodsListBean) {
        // Binding happens only when resolveUpgradeSelection returns a bean, and that returned
        // bean, not item, is what gets bound.
        resolveUpgradeSelection(item)?.let { goodsBean ->
            when (holder.itemViewType) {
                1 -> {
                    bindHorizontalItem(holder, goodsBean)
                }

                2 -> {
                    bindTwoItem(holder, goodsBean)
                }

                3 -> {
                    bindSingleItem(holder, goodsBean)
                }
            }
        }
    }

    /**
     * Payload bind: reapplies only selection-dependent visuals (background, selected states, price
     * text, lighting) and never touches the countdown, so a timer started by the full bind keeps
     * running. The partial update runs once per payload entry, each time with the whole list.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsListBean, payloads: List<Any>) {
        resolveUpgradeSelection(item)?.let { goodsBean ->
            when (holder.itemViewType) {
                1 -> {
                    for (payload in payloads) {
                        partialUpdateHorizontal(holder, goodsBean, payloads)
                    }
                }

                2 -> {
                    for (payload in payloads) {
                        partialUpdateTwo(holder, goodsBean, payloads)
                    }
                }

                3 -> {
                    for (payload in payloads) {
                        partialUpdateSingle(holder, goodsBean, payloads)
                    }
                }
            }
        }
    }

    /**
     * Full bind for the horizontal layout. Order matters: the countdown and discount views are
     * hidden first and the holder's old timer is cancelled. Then either the static subtitle or a
     * fresh countdown is shown, and only after that is descLayout's visibility derived from the
     * two.
     */
    private fun bindHorizontalItem(holder: BaseViewHolder, item: GoodsListBean) {
        val viewParams = holder.getBinding(CsItemMemberPackageHorizontalBinding::bind)
        viewParams.discountInfoText.setTextColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_discount_info_color
                else ResR.color.discount_info_color
            )
        )
        viewParams.packageLabel.setTextColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_package_label_color
                else ResR.color.package_label_color
            )
        )
        viewParams.packageLabel.background = createLabelBackground()
        // INVISIBLE rather than GONE keeps the label's space, so the surrounding layout does not
        // shift between tagged and untagged items.
        viewParams.packageLabel.visibility =
            if (item.tags.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        val isCheck = item.is_check == 1
        viewParams.packageLabel.text = item.tags
        viewParams.packageLabel.isSelected = isCheck
        viewParams.packageLayout.background =
            if (isCheck) adapterDrawable(
                if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked
                else R.drawable.cs_layer_gradient_rectangle_vip_package_checked
            ) else
                adapterDrawable(
                    if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check
                    else R.drawable.cs_layer_gradient_rectangle_vip_package_check
                )

        // Posted so the lighting starts or stops after the current bind pass; isCheck is captured
        // at bind time.
        viewParams.lightingView.post { viewParams.playHorizontalLighting(isCheck) }

        viewParams.packageTime.setTextColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_package_time_color
                else ResR.color.package_time_color
            )
        )
        viewParams.packageTime.text = item.name
        viewParams.packageTime.isSelected = isCheck

        viewParams.countDownText.setGone(true)
        viewParams.discountInfo.setGone(true)
        viewParams.discountInfo.isSelected = isCheck
        val upgrade = item.isUpgrade
        // The jiantou view is shown only for upgrade items.
        viewParams.jiantou.setGone(!upgrade)
        // Must run before a new timer is created, because a recycled holder may still have a timer
        // writing into these same views for the item it showed before.
        holderTimers.remove(holder)?.cancel()
        // countNo holds remaining seconds; zero means no countdown, so the subtitle tagsSub is
        // shown instead when it is non-empty.
        if (item.countNo == 0L) {
            viewParams.discountInfo.setGone(item.tagsSub.isNullOrEmpty())
            // layoutBorad is visible only for an upgrade item with a non-empty tagsSub;
            // non-upgrade items always hide it.
            viewParams.layoutBorad.setGone(if (upgrade) item.tagsSub.isNullOrEmpty() else true)
            viewParams.discountInfoText.text = item.tagsSub
        } else {
            viewParams.countDownText.setGone(false)
            if (!upgrade) viewParams.layoutBorad.setGone(true)
            // Cancels a timer left at this position by an earlier bind before put below replaces
            // it.
            val countDownTimer = countDownTimers[holder.layoutPosition]
            countDownTimer?.cancel()
            // This branch runs only for non-zero countNo, so the fallback covers negative values:
            // countNo = -5 gives -5000 ms and the timer runs 600000 ms instead, while countNo = 90
            // gives 90000 ms.
            val milliscends = item.countNo * 1000
            // Falls back to ten minutes when no remaining time is known
            val countDownTimer1 = CountDownTimer(
                null, if (milliscends > 0) milliscends else 600000L,
                10L
            )
            countDownTimer1.listener = (object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Writing the remaining seconds back into the item lets a later full bind of
                    // the same item resume from the current point instead of restarting from the
                    // original value.
                    item.countNo = millisUntilFinished / 1000
                    // Format is minutes:seconds:hundredths. Example: 125430 ms left gives countNo
                    // 125, ms 43, s 5, m 2, shown as 02:05:43. Minutes wrap at 60, so 3725 s also
                    // shows 02:05.
                    val ms = millisUntilFinished % 1000 / 10
                    val s = item.countNo % 60
                    val m = (item.countNo / 60) % 60
                    viewParams.countDownText.text =
                        (if (m < 10) "0$m" else m.toString()) + ":" + (if (s < 10) "0$s" else s.toString()) + ":" + (if (ms < 10) "0$ms" else ms.toString())
                }

                override fun onFinish() {
                    countDownTimer1.cancel()
                    // Setting countNo to 0 makes any later full bind take the static-subtitle
                    // branch; the lines after mirror that branch, and descLayout is recomputed
                    // because the countdown text has just been hidden.
                    item.countNo = 0
                    viewParams.countDownText.setGone(true)
                    viewParams.discountInfo.setGone(item.tagsSub.isNullOrEmpty())
                    viewParams.layoutBorad.setGone(if (upgrade) item.tagsSub.isNullOrEmpty() else true)
                    viewParams.discountInfoText.text = item.tagsSub
                    viewParams.descLayout.setGone(viewParams.discountInfo.isGone && viewParams.countDownText.isGone)
                }
            })
            countDownTimer1.start()
            // Stored under both keys: by position for onPackagesUpdated and the next bind at this
            // position, and by holder for the next bind of this holder.
            countDownTimers.put(holder.layoutPosition, countDownTimer1)
            holderTimers[holder] = countDownTimer1
        }
        // descLayout disappears only when both the subtitle and the countdown are hidden, e.g.
        // countNo 0 with an empty tagsSub.
        viewParams.descLayout.setGone(viewParams.discountInfo.isGone && viewParams.countDownText.isGone)
        // The price text is applied asynchronously; see setPriceText.
        setPriceText(viewParams.packageDiscountPrice, item.showPrice, isCheck)
    }

    /**
     * Same flow as bindHorizontalItem plus a struck-through original price; this layout has no
     * descLayout, layoutBorad or jiantou, and discountInfo itself carries the subtitle text.
     */
    private fun bindSingleItem(holder: BaseViewHolder, item: GoodsListBean) {
        val viewParams = holder.getBinding(CsItemMemberPackageSingleBinding::bind)
        viewParams.discountInfo.setTextColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_discount_info_color
                else ResR.color.discount_info_color
            )
        )
        viewParams.packageLabel.setTextColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_package_label_color
                else ResR.color.package_label_color
            )
        )
        // Like the other two layouts, the single layout gets a freshly built drawable here
        // instead of the shared lazy one.
        viewParams.packageLabel.background = createLabelBackground()
        viewParams.packageLabel.visibility =
            if (item.tags.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        val isCheck = item.is_check == 1
        viewParams.packageLabel.text = item.tags
        viewParams.packageLabel.isSelected = isCheck
        viewParams.packageLayout.background =
            if (isCheck) adapterDrawable(
                if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked
                else R.drawable.cs_layer_gradient_rectangle_vip_package_checked
            ) else
                adapterDrawable(
                    if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check
                    else R.drawable.cs_layer_gradient_rectangle_vip_package_check
                )

        viewParams.lightingView.post { viewParams.playSingleLighting(isCheck) }

        viewParams.packageTime.setTextColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_package_time_color
                else ResR.color.package_time_color
            )
        )
        viewParams.packageTime.text = item.name
        viewParams.packageTime.isSelected = isCheck
        // OR-ing in the strike-through flag keeps the view's other paint flags and makes repeated
        // binds idempotent.
        viewParams.packageOriginPrice.paintFlags =
            viewParams.packageOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val discountPrice = item.discountPrice
        // Shown only when positive; null, zero or negative hides the view. stripTrailingZeros plus
        // toPlainString turns 30.00 into 30 and 29.90 into 29.9, without exponent notation.
        if (discountPrice != null && discountPrice.signum() > 0) {
            viewParams.packageOriginPrice.setGone(false)
            viewParams.packageOriginPrice.text = "原价¥${discountPrice.stripTrailingZeros().toPlainString()}"
        } else {
            viewParams.packageOriginPrice.setGone(true)
        }
        viewParams.countDownText.setGone(true)
        holderTimers.remove(holder)?.cancel()
        viewParams.discountInfo.setGone(true)
        viewParams.discountInfo.isSelected = isCheck
        if (item.countNo == 0L) {
            viewParams.discountInfo.setGone(item.tagsSub.isNullOrEmpty())
            viewParams.discountInfo.text = item.tagsSub
        } else {
            // Same countdown scheme as the horizontal layout: stale timers for this holder and
            // position are cancelled, remaining seconds are written back on each tick, and
            // onFinish falls back to the subtitle.
            viewParams.countDownText.setGone(false)
            val countDownTimer = countDownTimers[holder.layoutPosition]
            countDownTimer?.cancel()
            val milliscends = item.countNo * 1000
            // Falls back to ten minutes when no remaining time is known
            val countDownTimer1 = CountDownTimer(
                null, if (milliscends > 0) milliscends else 600000L,
                10L
            )
            countDownTimer1.listener = (object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    item.countNo = millisUntilFinished / 1000
                    val ms = millisUntilFinished % 1000 / 10
                    val s = item.countNo % 60
                    val m = (item.countNo / 60) % 60
                    viewParams.countDownText.text =
                        (if (m < 10) "0$m" else m.toString()) + ":" + (if (s < 10) "0$s" else s.toString()) + ":" + (if (ms < 10) "0$ms" else ms.toString())
                }

                // Unlike the other two layouts, there is no descLayout to recompute after the
                // countdown ends.
                override fun onFinish() {
                    countDownTimer1.cancel()
                    item.countNo = 0
                    viewParams.countDownText.setGone(true)
                    viewParams.discountInfo.setGone(item.tagsSub.isNullOrEmpty())
                    viewParams.discountInfo.text = item.tagsSub
                }
            })
            countDownTimer1.start()
            countDownTimers.put(holder.layoutPosition, countDownTimer1)
            holderTimers[holder] = countDownTimer1
        }
        setPriceText(viewParams.packageDiscountPrice, item.showPrice, isCheck)
    }

    /**
     * Full bind for the two layout, built like bindHorizontalItem but without upgrade handling
     * (jiantou, layoutBorad); discountInfo holds the subtitle text directly.
     */
    private fun bindTwoItem(holder: BaseViewHolder, item: GoodsListBean) {
        val viewParams = holder.getBinding(CsItemMemberPackageTwoBinding::bind)
        viewParams.discountInfo.setTextColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_discount_info_color
                else ResR.color.discount_info_color
            )
        )
        viewParams.packageLabel.setTextColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_package_label_color
                else ResR.color.package_label_color
            )
        )
        viewParams.packageLabel.background = createLabelBackground()
        viewParams.packageLabel.visibility =
            if (item.tags.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        val isCheck = item.is_check == 1
        viewParams.packageLabel.text = item.tags
        viewParams.packageLabel.isSelected = isCheck
        viewParams.packageLayout.background =
            if (isCheck) adapterDrawable(
                if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked
                else R.drawable.cs_layer_gradient_rectangle_vip_package_checked
            ) else
                adapterDrawable(
                    if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check
                    else R.drawable.cs_layer_gradient_rectangle_vip_package_check
                )

        viewParams.lightingView.post { viewParams.playTwoLighting(isCheck) }

        viewParams.packageTime.setTextColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_package_time_color
                else ResR.color.package_time_color
            )
        )
        viewParams.packageTime.text = item.name
        viewParams.packageTime.isSelected = isCheck
        viewParams.countDownText.setGone(true)
        holderTimers.remove(holder)?.cancel()
        viewParams.discountInfo.setGone(true)
        viewParams.discountInfo.isSelected = isCheck
        // As in the other layouts, countNo of 0 shows tagsSub statically and any other value
        // starts a countdown.
        if (item.countNo == 0L) {
            viewParams.discountInfo.setGone(item.tagsSub.isNullOrEmpty())
            viewParams.discountInfo.text = item.tagsSub
        } else {
            viewParams.countDownText.setGone(false)
            val countDownTimer = countDownTimers[holder.layoutPosition]
            countDownTimer?.cancel()
            val milliscends = item.countNo * 1000
            // Falls back to ten minutes when no remaining time is known
            val countDownTimer1 = CountDownTimer(
                null, if (milliscends > 0) milliscends else 600000L,
                10L
            )
            countDownTimer1.listener = (object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    item.countNo = millisUntilFinished / 1000
                    val ms = millisUntilFinished % 1000 / 10
                    val s = item.countNo % 60
                    val m = (item.countNo / 60) % 60
                    viewParams.countDownText.text =
                        (if (m < 10) "0$m" else m.toString()) + ":" + (if (s < 10) "0$s" else s.toString()) + ":" + (if (ms < 10) "0$ms" else ms.toString())
                }

                override fun onFinish() {
                    countDownTimer1.cancel()
                    item.countNo = 0
                    viewParams.countDownText.setGone(true)
                    viewParams.discountInfo.setGone(item.tagsSub.isNullOrEmpty())
                    viewParams.discountInfo.text = item.tagsSub
                    // Recomputed here because this callback hides countDownText after the check at
                    // the end of bindTwoItem has already run.
                    viewParams.descLayout.setGone(viewParams.discountInfo.isGone && viewParams.countDownText.isGone)
                }
            })
            countDownTimer1.start()
            countDownTimers.put(holder.layoutPosition, countDownTimer1)
            holderTimers[holder] = countDownTimer1
        }
        viewParams.descLayout.setGone(viewParams.discountInfo.isGone && viewParams.countDownText.isGone)
        setPriceText(viewParams.packageDiscountPrice, item.showPrice, isCheck)
    }

    /**
     * Payload counterpart of bindHorizontalItem: only the checked state is reapplied, read
     * straight from item.is_check; labels, colors, tags and the countdown stay as the last full
     * bind set them.
     */
    private fun partialUpdateHorizontal(
        holder: BaseViewHolder,
        item: GoodsListBean,
        payloads: List<Any>
    ) {
        val viewParams = holder.getBinding(CsItemMemberPackageHorizontalBinding::bind)
        viewParams.packageLayout.background =
            if (item.is_check == 1) adapterDrawable(
                if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked
                else R.drawable.cs_layer_gradient_rectangle_vip_package_checked
            ) else
                adapterDrawable(
                    if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check
                    else R.drawable.cs_layer_gradient_rectangle_vip_package_check
                )
        viewParams.packageTime.isSelected = item.is_check == 1
        viewParams.discountInfo.isSelected = item.is_check == 1
        setPriceText(viewParams.packageDiscountPrice, item.showPrice, item.is_check == 1)
        // The posted call reads item.is_check when it runs, not when it was posted.
        viewParams.lightingView.post { viewParams.playHorizontalCheckLighting(item) }
    }

    /**
     * Payload counterpart of bindTwoItem, doing the same steps as partialUpdateHorizontal on the
     * two layout's binding.
     */
    private fun partialUpdateTwo(
        holder: BaseViewHolder,
        item: GoodsListBean,
        payloads: List<Any>
    ) {
        val viewParams = holder.getBinding(CsItemMemberPackageTwoBinding::bind)
        viewParams.packageLayout.background =
            if (item.is_check == 1) adapterDrawable(
                if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked
                else R.drawable.cs_layer_gradient_rectangle_vip_package_checked
            ) else
                adapterDrawable(
                    if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check
                    else R.drawable.cs_layer_gradient_rectangle_vip_package_check
                )
        viewParams.packageTime.isSelected = item.is_check == 1
        viewParams.discountInfo.isSelected = item.is_check == 1
        setPriceText(viewParams.packageDiscountPrice, item.showPrice, item.is_check == 1)
        viewParams.lightingView.post { viewParams.playTwoCheckLighting(item) }
    }

    /**
     * Payload counterpart of bindSingleItem; the original-price view is not refreshed here.
     */
    private fun partialUpdateSingle(
        holder: BaseViewHolder,
        item: GoodsListBean,
        payloads: List<Any>
    ) {
        val viewParams = holder.getBinding(CsItemMemberPackageSingleBinding::bind)
        viewParams.packageLayout.background =
            if (item.is_check == 1) adapterDrawable(
                if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked
                else R.drawable.cs_layer_gradient_rectangle_vip_package_checked
            ) else
                adapterDrawable(
                    if (isCsProduct) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check
                    else R.drawable.cs_layer_gradient_rectangle_vip_package_check
                )
        viewParams.packageTime.isSelected = item.is_check == 1
        viewParams.discountInfo.isSelected = item.is_check == 1
        setPriceText(viewParams.packageDiscountPrice, item.showPrice, item.is_check == 1)
        viewParams.lightingView.post { viewParams.playSingleCheckLighting(item) }
    }

    /**
     * Builds a new drawable on every call: one corner has radius 0 and the other three use dp_10,
     * with a horizontal gradient (angle 0) running from the start color to the end color of the
     * active resource set.
     */
    private fun createLabelBackground() = DrawableCreator.Builder()
        .setCornersRadius(
            0f,
            adapterDimen(CoreR.dimen.dp_10),
            adapterDimen(CoreR.dimen.dp_10),
            adapterDimen(CoreR.dimen.dp_10)
        )
        .setGradientAngle(0)
        .setGradientColor(
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_vip_package_lable_bg_start_color
                else ResR.color.vip_package_lable_bg_start_color
            ),
            adapterColor(
                if (isCsProduct) ResR.color.cs_default_vip_package_lable_bg_end_color
                else ResR.color.vip_package_lable_bg_end_color
            )
        )
        .build()

    @SuppressLint("DiscouragedApi")
    private fun setPriceText(
        view: AppCompatTextView,
        s: String?,
        isChecked: Boolean
    ) {
        // Null or empty input returns without touching the view, leaving its current text in
        // place.
        if (s.isNullOrEmpty()) return
        // Parsing and span building run later on the view's message queue, after the bind has
        // returned.
        view.post {
            try {
                val spanUtils = SpanUtils.with(view)
                // s must be a JSON array of ShowPriceTextBean; each element becomes one span of
                // the price, appended in order.
                val arrayTextData: List<ShowPriceTextBean> = GsonUtils.fromJson<List<ShowPriceTextBean>>(
                    s,
                    object : com.google.gson.reflect.TypeToken<List<ShowPriceTextBean>>() {}.type
                )
                arrayTextData.forEach {
                    // Font size comes from the dimen resource named after the bean's size
                    val identifier =
                        context.resources.getIdentifier(
                            "sp_${it.size}",
                            "dimen",
                            context.packageName
                        )
                    // Example: a bean with size 24 looks up dimen sp_24. If no such dimen exists,
                    // getIdentifier returns 0 and getDimensionPixelSize throws, which the catch
                    // below swallows before create() runs.
                    spanUtils.append(it.text)
                        .setForegroundColor(
                            context.contextColor(
                                if (isCsProduct) ResR.color.cs_default_package_discount_price_color
                                else ResR.color.package_discount_price_color
                            )
                        )
                        .setFontSize(
                            context.resources.getDimensionPixelSize(
                                identifier
                            )
                        )
                }
                // create() applies the accumulated spans to the view passed to SpanUtils.with.
                spanUtils.create()
            } catch (ex: Exception) {
                // Malformed JSON or a missing dimen only logs the stack trace; the view keeps its
                // previous text.
                ex.printStackTrace()
            }
        }
    }
}

/**
 * Used by payload binds; is_check is read when the posted runnable runs.
 */
private fun CsItemMemberPackageTwoBinding.playTwoCheckLighting(item: GoodsListBean) {
    if (item.is_check == 1) lightingView.startLighting() else lightingView.stopLighting()
}

private fun CsItemMemberPackageSingleBinding.playSingleCheckLighting(item: GoodsListBean) {
    if (item.is_check == 1) lightingView.startLighting() else lightingView.stopLighting()
}

private fun CsItemMemberPackageHorizontalBinding.playHorizontalCheckLighting(item: GoodsListBean) {
    if (item.is_check == 1) lightingView.startLighting() else lightingView.stopLighting()
}

/**
 * Used by full binds, with the checked state captured at bind time.
 */
private fun CsItemMemberPackageHorizontalBinding.playHorizontalLighting(isChecked: Boolean) {
    if (isChecked) lightingView.startLighting() else lightingView.stopLighting()
}

private fun CsItemMemberPackageSingleBinding.playSingleLighting(isChecked: Boolean) {
    if (isChecked) lightingView.startLighting() else lightingView.stopLighting()
}

private fun CsItemMemberPackageTwoBinding.playTwoLighting(isChecked: Boolean) {
    if (isChecked) lightingView.startLighting() else lightingView.stopLighting()
}
