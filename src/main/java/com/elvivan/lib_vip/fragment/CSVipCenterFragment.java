package com.elvivan.lib_vip.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.elvivan.lib_vip.databinding.CsVipcenterFragmentBinding;

import contract.VipCenterContract;

import presenter.VipCenterPresenter;

/**
 * Exposes the views VipCenterView asks for from CsVipcenterFragmentBinding. Each getter casts
 * getBinding() to that type on every call, so any other binding type throws ClassCastException and
 * nothing is cached.
 */
public final class CSVipCenterFragment extends Hilt_CSVipCenterFragment<CsVipcenterFragmentBinding, VipCenterContract.VipCenterView, VipCenterPresenter> implements VipCenterContract.VipCenterView {
    @Override
    @Nullable
    public TextView getPriceTextView() {
        return ((CsVipcenterFragmentBinding) getBinding()).f;
    }

    @Override
    @Nullable
    public View getAgreementCheckView() {
        return ((CsVipcenterFragmentBinding) getBinding()).g;
    }

    @Override
    @Nullable
    public View getUpgradeView() {
        return ((CsVipcenterFragmentBinding) getBinding()).h;
    }

    @Override
    @Nullable
    public View getHuaweiView() {
        return ((CsVipcenterFragmentBinding) getBinding()).j;
    }

    @Override
    @Nullable
    public View getAliHuaweiView() {
        return ((CsVipcenterFragmentBinding) getBinding()).m;
    }

    @Override
    @Nullable
    public RecyclerView getRecyclerView() {
        return ((CsVipcenterFragmentBinding) getBinding()).e;
    }

    @Override
    @Nullable
    public View getWechatView() {
        return ((CsVipcenterFragmentBinding) getBinding()).p;
    }

    @Override
    @Nullable
    public View getAliView() {
        return ((CsVipcenterFragmentBinding) getBinding()).c;
    }
}
