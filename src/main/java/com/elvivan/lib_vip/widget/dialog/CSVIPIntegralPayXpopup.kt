/*
 * Binds the integral-pay popup layout, sets up its goods list as a horizontal RecyclerView with
 * 15dp transparent spacing, and hands the base popup class its adapter and payment views through
 * overridden getters. onCreate configures the list before it calls super.onCreate(), so the
 * adapter, layout manager and decoration are already in place when the base class's creation code
 * runs. Every view getter reads the same lazily made binding, which binds popupImplView on first
 * access.
 */
package com.elvivan.lib_vip.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsvipXpopupIntgeralPayBinding
import app.toggle.Toggleable
import com.elvivan.lib_vip.widget.adapter.BaseIntegeralPayAdapter
import com.elvivan.lib_vip.widget.adapter.IntegeralPayAdapter
import com.elvivan.module.common_new.R as commonR
import me.charity.core.R as coreR
import me.charity.core.frame.decoration.SpacesItemDecoration

class CSVIPIntegralPayXpopup(context: Context) : CSVIPBaseIntegeralPayXpopup(context) {

    private val binding by lazy { CsvipXpopupIntgeralPayBinding.bind(popupImplView) }

    private val integralAdapter by lazy { IntegeralPayAdapter() }

    override fun onCreate() {
        binding.run {
            rvGoodsList.adapter = integralAdapter
            rvGoodsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvGoodsList.addItemDecoration(SpacesItemDecoration(context, 0).apply {
                setDividerAttributes(commonR.color.transparent, coreR.dimen.dp_15, coreR.dimen.dp_15, coreR.dimen.dp_15)
            })
        }
        super.onCreate()
    }

    /**
     * Returns the same lazy adapter on every read, cast to the base adapter type that the parent
     * class expects.
     */
    override val adapter: BaseIntegeralPayAdapter<Toggleable, *>? get() =
        integralAdapter as BaseIntegeralPayAdapter<Toggleable, *>

    override fun getImplLayoutId() = R.layout.csvip_xpopup_intgeral_pay

    override val aliPayView: View? get() = binding.llAliPay

    override val bottomTextView: AppCompatTextView? get() = binding.tvAmenitiesDescription

    override val purchaseDetailsView: View? get() = binding.ivPayDone

    override val singleAliPayView: View? get() = binding.tvSingleAliPay

    override val singleWxPayView: View? get() = binding.tvSingleWxPay

    override val startPayBtnView: View? get() = binding.tvStartPay

    override val wxPayView: View? get() = binding.llWxPay

}
