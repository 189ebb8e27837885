/*
 * MVP contract for scene materials: the presenter loads them for a non-null string argument, and
 * the view receives the result as a non-null list of banner beans.
 */
package com.fendavo.app.member;

import com.elvivan.module.common.bean.SceneMaterialBean;

import androidx.annotation.NonNull;

import java.util.List;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

public final class SceneMaterialContracts {

    public interface SceneMaterialView extends MvpView {
        void onBannerDataLoaded(@NonNull List<SceneMaterialBean> list);
    }

    public interface SceneMaterialPresenter extends MvpPresenter<SceneMaterialView> {
        void loadSceneMaterials(@NonNull String str);
    }
}
