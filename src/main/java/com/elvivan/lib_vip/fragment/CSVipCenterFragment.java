/*
 * Concrete VIP center fragment that pairs CsVipcenterFragmentBinding with a placeholder presenter
 * and implements the view getters of NoOpContractC.NoOpViewC. Each getter returns one view from
 * the binding. Shared base code can then reach the price text, agreement check, upgrade area,
 * package list and payment layouts without touching the layout itself.
 */
package com.elvivan.lib_vip.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.elvivan.lib_vip.databinding.CsVipcenterFragmentBinding;

import app.vip.mvp.NoOpContractC;

import app.presenter.PlaceholderPresenterImpl;

public final class CSVipCenterFragment extends Hilt_CSVipCenterFragment<CsVipcenterFragmentBinding, NoOpContractC.NoOpViewC, PlaceholderPresenterImpl> implements NoOpContractC.NoOpViewC {
    @Override
    @Nullable
    public TextView getPriceTextView() {
        // Every getter uses the same cast of getBinding to this fragment's binding type before
        // reading a field.
        return ((CsVipcenterFragmentBinding) getBinding()).priceDesc;
    }

    @Override
    @Nullable
    public View getAgreementCheckView() {
        return ((CsVipcenterFragmentBinding) getBinding()).agreementCheck;
    }

    @Override
    @Nullable
    public View getUpgradeView() {
        return ((CsVipcenterFragmentBinding) getBinding()).upgradeLayout;
    }

    @Override
    @Nullable
    public View getHuaweiView() {
        // getHuaweiView and getAliHuaweiView return the wxPaySingleLayout and aliPaySingleLayout
        // views respectively.
        return ((CsVipcenterFragmentBinding) getBinding()).wxPaySingleLayout;
    }

    @Override
    @Nullable
    public View getAliHuaweiView() {
        return ((CsVipcenterFragmentBinding) getBinding()).aliPaySingleLayout;
    }

    @Override
    @Nullable
    public RecyclerView getRecyclerView() {
        // The package list is handed out as a RecyclerView so base code can attach the injected
        // package adapter to it.
        return ((CsVipcenterFragmentBinding) getBinding()).packageList;
    }

    @Override
    @Nullable
    public View getWechatView() {
        return ((CsVipcenterFragmentBinding) getBinding()).wechatPayLayout;
    }

    @Override
    @Nullable
    public View getAliView() {
        return ((CsVipcenterFragmentBinding) getBinding()).aliPayLayout;
    }
}
