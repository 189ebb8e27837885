package com.elvivan.lib_vip.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import annotations.Nullable2;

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
    @Nullable2
    public TextView getPriceTextView() {
        return ((CsVipcenterFragmentBinding) getBinding()).f;
    }

    @Override
    @Nullable2
    public View getAgreementCheckView() {
        return ((CsVipcenterFragmentBinding) getBinding()).g;
    }

    @Override
    @Nullable2
    public View getUpgradeView() {
        return ((CsVipcenterFragmentBinding) getBinding()).h;
    }

    @Override
    @Nullable2
    public View getHuaweiView() {
        return ((CsVipcenterFragmentBinding) getBinding()).j;
    }

    @Override
    @Nullable2
    public View getAliHuaweiView() {
        return ((CsVipcenterFragmentBinding) getBinding()).m;
    }

    @Override
    @Nullable2
    public RecyclerView getRecyclerView() {
        return ((CsVipcenterFragmentBinding) getBinding()).e;
    }

    @Override
    @Nullable2
    public View getWechatView() {
        return ((CsVipcenterFragmentBinding) getBinding()).p;
    }

    @Override
    @Nullable2
    public View getAliView() {
        return ((CsVipcenterFragmentBinding) getBinding()).c;
    }
}
