package com.fendavo.app.member;

import com.elvivan.module.common.bean.SceneMaterialBean;

import annotations.NonNull2;

import java.util.List;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * View and presenter contracts for the scene material banner.
 */
public final class SceneMaterialContracts {

    public interface SceneMaterialView extends MvpView {
        /**
         * Called with the loaded materials; the list is declared non-null.
         */
        void onBannerDataLoaded(@NonNull2 List<SceneMaterialBean> list);
    }

    public interface SceneMaterialPresenter extends MvpPresenter<SceneMaterialView> {
        void loadSceneMaterials(@NonNull2 String str);
    }
}
