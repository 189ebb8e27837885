/*
 * Sets up app-wide libraries at startup, then serves as the Hilt component root for a
 * Flutter-hosted app. onCreate initialises key-value storage, the utility and toast helpers and
 * the key layout sound backend. It then registers lifecycle callbacks that re-evaluate FLAG_SECURE
 * on each activity create and resume, driven by the shared static fullScreen switch.
 * generatedComponent lazily creates one AppComponent, from which builders chain down to the
 * retained, activity, fragment and view-model components. The activity and fragment components
 * fill each screen's presenter and adapter fields by hand, and each activity component lazily
 * caches two database-backed repositories of its own.
 */
package com.example.drumkit.drum_kit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;


import category.MaterialCategoryPresenter;
import category.SceneCategoryPresenter;

import com.blankj.utilcode.util.Utils;
import com.elvivan.module.mirarix.MiraRixActivity;
import com.elvivan.module.mirarix.MiraRixActivityComponent;
import com.elvivan.module.mirarix.home.MiraRixHomeActivity;
import com.elvivan.module.mirarix.home.adapter.PianoHistoryAdapter;
import com.elvivan.module.mirarix.home.adapter.PianoHotSongAdapter;
import com.elvivan.module.mirarix.home.adapter.PianoRankAdapter;
import com.fendavo.app.skin.SkinActivity;
import com.fendavo.app.skin.SkinListFragment;
import com.fendavo.app.skin.adapter.SkinCardAdapter;
import com.tencent.mmkv.MMKV;


import app.db.di.PianoRoomDatabaseFactory;


import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import mirarix.inject.HomeInjector;
import mirarix.inject.HomeInjectorFactory;

import io.flutter.app.FlutterApplication;

import java.util.Collections;
import java.util.Set;


import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.db.di.FirstDaoFactory;
import app.db.di.SecondDaoFactory;
import garderix.KeyLayout;
import mvp.activity.inject.BaseMvpActivityInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.midi.TileSoundPlayer;


import mvp.fragment.inject.BaseMvpFragmentInjector;

import app.piano.db.MiraRixHistoryDao;
import app.piano.db.MiraRixScoreDao;

import app.mirarix.home.MiraRixHomePresenter;


import app.mirarix.MiraRixHistoryRepository;
import app.mirarix.MiraRixScoreRepository;

import app.skin.SkinActivityInjector;
import app.skin.SkinListFragmentInjector;
import app.skin.SkinListFragmentMembersInjector;
import com.elvivan.lib_login.activity.CSLoginActivity;
import com.elvivan.lib_login.activity.CSLoginActivityInjector;
import com.elvivan.lib_login.activity.CSRingNewLoginActivity;
import com.elvivan.lib_login.activity.CSRingNewLoginActivityInjector;
import com.elvivan.lib_login.activity.CSRingLoginActivity;
import com.elvivan.lib_login.activity.CSRingLoginActivityInjector;
import com.elvivan.lib_login.activity.YQBLoginActivity;
import com.elvivan.lib_login.activity.YQBLoginActivityInjector;
import com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivity;
import ringtone.RingtonePresenter;
import com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivityInjector;
import app.login.BaseLoginPresenter;

import toast.ToastUtil;

import activityinjectors.SheetMusicActivityInjector;
import app.adapter.TrackListItemAdapterFactory;
import com.fendavo.app.sheetmusic.SheetMusicActivity;
import com.fendavo.app.sheetmusic.adapter.SheetMusicAdapter;
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity;
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivityMembersInjector;
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailAdapterFactory;
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailInjector;
import com.fendavo.app.sheetmusic.favorite.FavoritePresenterFactory;
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity;
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivityInjector;
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivityMembersInjector;
import com.fendavo.app.sheetmusic.fragment.CategoryPageFragment;
import com.fendavo.app.sheetmusic.fragment.SheetMusicListFragment;
import com.fendavo.app.sheetmusic.presenter.CategoryPresenterFactory;
import com.fendavo.app.sheetmusic.presenter.SheetMusicListPresenterFactory;
import com.fendavo.app.tracklist.TrackContentActivity;
import com.fendavo.app.tracklist.TrackListActivity;
import com.fendavo.app.tracklist.TrackListFragment;
import com.fendavo.app.tracklist.presenter.TrackListModelFactory;
import com.fendavo.app.tracklist.presenter.TrackListPresenterFactory;
import fragmentinjectors.CategoryPageFragmentInjector;
import fragmentinjectors.SheetMusicListFragmentInjector;
import mvp.fragment.inject.BasePreloadFragmentInjector;
import presenterinjectors.PresenterMembersInjector;
import trackinjector.TrackContentActivityInjector;
import trackinjector.TrackListActivityInjector;
import trackinjector.TrackListFragmentInjector;

/**
 * 应用入口（Hilt 组件与 FlutterApplication）。
 *
 * - FlutterApplication：Activity 生命周期回调里按 MainActivity 决定是否禁止截屏（FLAG_SECURE）。
 */
public class MainApplication extends FlutterApplication implements GeneratedComponentManager<Object> {

    /** 开关：为 true 时 MainActivity 不加 FLAG_SECURE，为 false 时加上。 */
    public static volatile boolean fullScreen = false;

    /**
     * Set once by generatedComponent; volatile so a thread that reads it non-null without taking
     * the lock also sees a fully constructed AppComponent.
     */
    public volatile AppComponent component;
    /**
     * Monitor used by generatedComponent to serialise the first creation of component, so two
     * threads cannot each build one.
     */
    public final Object lock = new Object();

    /**
     * Writes only the shared switch; a window already on screen keeps its current flag until its
     * activity is next created or resumed, when updateFullScreen reads the new value.
     */
    public static void setFullScreen(boolean enabled) { fullScreen = enabled; }

    @Override
    public void onCreate() {
        // The Flutter base class runs its own setup first, before the libraries below are
        // initialised.
        super.onCreate();

        // Storage is initialised before anything else so any later code that reads or writes
        // key-value data finds it ready.
        MMKV.initialize(this);
        Utils.init(this);

        // Gives the shared KeyLayout singleton a new TileSoundPlayer as its backend; done in
        // onCreate so the backend is in place before any activity exists.
        KeyLayout.INSTANCE.setBackend(new TileSoundPlayer());
        // The toast helper is initialised before it is configured; interception is then turned off
        // and toasts are centred for the whole app.
        ToastUtil.init(this);
        ToastUtil.setInterceptEnabled(false);
        ToastUtil.setGravity(Gravity.CENTER);

        // Registered inside onCreate so even the first activity passes through handleActivity;
        // only create and resume react, and the other callbacks do nothing.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle bundle) { handleActivity(activity); }
            // Re-running on resume picks up a fullScreen value changed while this activity was in
            // the background.
            @Override public void onActivityResumed(Activity activity) { handleActivity(activity); }
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * Forwards to updateFullScreen; both lifecycle callbacks go through this method.
     */
    public static void handleActivity(Activity activity) {
        updateFullScreen(activity);
    }

    /** 仅 MainActivity 按开关加 FLAG_SECURE，其它 Activity 一律清除 */
    public static void updateFullScreen(Activity activity) {
        // Matches the exact runtime class name, so a subclass of MainActivity takes the else
        // branch and has the flag cleared. Example: with fullScreen false, enable is true and
        // FLAG_SECURE is set; after setFullScreen(true) and a resume, enable is false and the flag
        // is cleared.
        if ("com.example.drumkit.drum_kit.MainActivity".equals(activity.getClass().getName())) {
            applyFullScreen(activity, !fullScreen);
        } else {
            applyFullScreen(activity, false);
        }
    }

    /**
     * When enable is true, FLAG_SECURE is used as both value and mask, so the window's other flags
     * stay as they were; when false, only that one bit is cleared.
     */
    public static void applyFullScreen(Activity activity, boolean enable) {
        if (enable) activity.getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE);
        else activity.getWindow().clearFlags(
                android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking: once built, the unlocked read is the fast path, and the second
        // check inside the lock stops two racing first callers from each creating a component.
        if (component == null) {
            synchronized (lock) {
                if (component == null) component = new AppComponent(this);
            }
        }
        return component;
    }

    /**
     * Root of the hand-built graph; it holds only the application and hands out a new
     * retained-component builder on each request.
     */
    public static final class AppComponent implements GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

        public final MainApplication application;

        public AppComponent(MainApplication application) {
            this.application = application;
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // An empty set supplies no override, so the fragment getContext behaviour is left to
            // Hilt's default.
            return Collections.emptySet();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Nothing is cached here: each request gets a fresh builder and, after build, a fresh
            // retained component.
            return new ActivityRetainedComponentBuilder(application);
        }
    }

    public static final class ActivityRetainedComponent
            implements dagger.hilt.android.components.ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        public final MainApplication application;
        /**
         * Created with the component, so each retained component has its own lifecycle object,
         * returned by getActivityRetainedLifecycle.
         */
        public final RetainedLifecycleImpl viewModelStoreHolder =
                new RetainedLifecycleImpl();

        public ActivityRetainedComponent(MainApplication application) {
            this.application = application;
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Each activity builder carries a reference back to this retained component along with
            // the application.
            return new ActivityComponentBuilder(application, this);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return viewModelStoreHolder;
        }
    }

    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

        public final MainApplication application;

        public ActivityRetainedComponentBuilder(MainApplication application) {
            this.application = application;
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // The holder is ignored, so no saved state is carried into the built component.
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            // Builds a new component on every call, each with its own retained lifecycle.
            return new ActivityRetainedComponent(application);
        }
    }

    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

        public final MainApplication application;
        public final ActivityRetainedComponent activityRetained;

        /**
         * Null until activity(...) is called; build passes whatever is held, so activity must be
         * set before build or the component's activity is null.
         */
        public Activity activity;

        public ActivityComponentBuilder(MainApplication application, ActivityRetainedComponent activityRetained) {
            this.application = application;
            this.activityRetained = activityRetained;
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            return new ActivityComponent(application, activityRetained, activity);
        }
    }

    /**
     * Implements every activity injector interface and fills the target's fields directly; the
     * inject methods create new presenters and adapters, while the two repositories are cached per
     * instance of this component.
     */
    public static final class ActivityComponent
            implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
            MiraRixActivityComponent, HomeInjector, SkinActivityInjector, CSLoginActivityInjector, CSRingNewLoginActivityInjector, CSRingNewLoginSendCodeActivityInjector, CSRingLoginActivityInjector, YQBLoginActivityInjector, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            SheetMusicActivityInjector, SheetMusicDetailInjector, MyFavoriteSheetMusicActivityInjector, TrackListActivityInjector, TrackContentActivityInjector,
            com.elvivan.lib_vip.activity.VipCenterActivityInjector, com.elvivan.lib_vip.activity.ExperienceVipActivityInjector, com.fendavo.app.member.MemberCenterComponent, com.elvivan.lib_vip.activity.VipCenterExActivityInjector, com.elvivan.lib_vip.activity.VipH5ActivityInjector, com.elvivan.lib_vip.activity.SplashVipCenterActivityInjector,
            injector.CSSetCallShowPayActivityInjector, injector.CSSetCallShowVIPRemindActivityInjector, injector.CSSetWallPagerPayActivityInjector, injector.CSSetWallPagerVIPRemindActivityInjector,
            dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint {

        public final MainApplication application;
        public final ActivityRetainedComponent activityRetained;
        public final Activity activity;

        public ActivityComponent(MainApplication application, ActivityRetainedComponent activityRetained, Activity activity) {
            this.application = application;
            this.activityRetained = activityRetained;
            this.activity = activity;
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Passes an empty key map, so no view models are registered with Hilt's factory; the
            // view-model builder handed over ignores its inputs.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptyMap(), new ViewModelComponentBuilder());
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder per request, holding no reference to this activity component, so
            // fragment injection cannot reach the repositories cached here.
            return new FragmentComponentBuilder();
        }

        @Override
        public void injectActivity(MiraRixActivity activity) {
            // The score repository comes from the session cache and the history repository from
            // the song cache; both are created on first use and reused by later calls on this
            // component.
            activity.scoreRepository = getSessionCache();
            activity.historyRepository = getSongCache();
        }
        @Override
        public void inject(MiraRixHomeActivity activity) {
            // Adapters are new for each injection; the presenter shares this component's history
            // repository with MiraRixActivity.
            HomeInjectorFactory.injectRankAdapter(activity, new PianoRankAdapter());
            HomeInjectorFactory.injectHistoryAdapter(activity, new PianoHistoryAdapter());
            HomeInjectorFactory.injectHotSongAdapter(activity, new PianoHotSongAdapter());
            BaseMvpActivityInjector.injectPresenter(activity, new MiraRixHomePresenter(getSongCache()));
        }
        @Override
        public void injectSkinActivity(SkinActivity skinActivity) {
            // The skin screen gets a new scene category presenter on each injection.
            BaseMvpActivityInjector.injectPresenter(skinActivity, new SceneCategoryPresenter());
        }
        @Override
        public void inject(CSLoginActivity activity) {
            // The login page has no injected members.
        }
        @Override
        public void inject(CSRingNewLoginSendCodeActivity activity) {
            // Each of the three login pages below gets its own new BaseLoginPresenter, with the
            // type argument inferred by the compiler from the injectPresenter call.
            BaseMvpActivityInjector.injectPresenter(activity, new BaseLoginPresenter<>());
        }
        @Override
        public void inject(CSRingLoginActivity activity) {
            BaseMvpActivityInjector.injectPresenter(activity, new BaseLoginPresenter<>());
        }
        @Override
        public void inject(YQBLoginActivity activity) {
            BaseMvpActivityInjector.injectPresenter(activity, new BaseLoginPresenter<>());
        }
        @Override
        public void inject(CSRingNewLoginActivity activity) {
            // Unlike the other login pages, this one receives a RingtonePresenter.
            BaseMvpActivityInjector.injectPresenter(activity, new RingtonePresenter());
        }

        // Sheet music and the track list: a new presenter and adapter for every injection.
        @Override
        public void inject(SheetMusicActivity activity) {
            BaseMvpActivityInjector.injectPresenter(activity, CategoryPresenterFactory.newInstance());
        }
        @Override
        public void inject(SheetMusicDetailActivity activity) {
            // Only the pages adapter is injected, taken from the adapter factory's provider
            // method.
            SheetMusicDetailActivityMembersInjector.injectPagesAdapter(activity, SheetMusicDetailAdapterFactory.provideAdapter());
        }
        @Override
        public void inject(MyFavoriteSheetMusicActivity activity) {
            // The presenter goes through PresenterMembersInjector rather than
            // BaseMvpActivityInjector, and a new list adapter is set afterwards.
            PresenterMembersInjector.injectPresenter(activity, FavoritePresenterFactory.newInstance());
            MyFavoriteSheetMusicActivityMembersInjector.injectSheetMusicAdapter(activity, new SheetMusicAdapter());
        }
        @Override
        public void injectTrackListActivity(TrackListActivity activity) {
            // The presenter slot is filled with whatever provideTrackListModel returns.
            BaseMvpActivityInjector.injectPresenter(activity, TrackListModelFactory.provideTrackListModel());
        }
        @Override
        public void injectTrackContentActivity(TrackContentActivity activity) {
            // No injected members: its extras arrive through TheRouter's @Autowired.
        }
        /**
         * The explicit type arguments fix the binding, view and presenter types of the shared
         * members injector; the presenter and adapter are passed as constructor references, not
         * built here.
         */
        @Override
        public void injectMembers(com.elvivan.lib_vip.activity.CSVIPCenterActivity activity) {
            // The member centre: its material presenter and a new package adapter.
            com.elvivan.lib_vip.activity.VipCenterActivityMembersInjector.<com.elvivan.lib_vip.databinding.CsActivityVipCenterBinding, app.vip.mvp.ReloadContract.ReloadView, app.presenter.MaterialPresenter>create(app.presenter.MaterialPresenter::new, com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter::new).injectMembers(activity);
        }
        @Override
        public void injectMembers(com.elvivan.lib_vip.activity.CSExperienceVipActivity activity) {
            // A new ExperienceVipPresenter on each injection, and no other members.
            BaseMvpActivityInjector.injectPresenter(activity, new app.presenter.ExperienceVipPresenter());
        }
        // The unlock pages (pay per item, VIP remind) have no injected members.
        @Override
        public void inject(com.elvivan.module.auth.activity.CSSetCallShowPayActivity activity) {
        }
        @Override
        public void inject(com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity activity) {
        }
        @Override
        public void inject(com.elvivan.module.auth.activity.CSSetWallPagerPayActivity activity) {
        }
        @Override
        public void inject(com.elvivan.module.auth.activity.CSSetWallPagerVIPRemindActivity activity) {
        }
        @Override
        public void injectMembers(com.elvivan.lib_vip.activity.CSVIPCenterExActivity activity) {
            // The only member injected is a presenter from EmptyPresenterImplFactory.
            BaseMvpActivityInjector.injectPresenter(activity, app.presenter.EmptyPresenterImplFactory.newInstance());
        }
        @Override
        public void injectMembers(com.elvivan.lib_vip.activity.CSVipH5Activity activity) {
            // Reuses the member-centre injector with other type arguments; here the presenter
            // comes from a factory object, while the adapter is still a constructor reference.
            com.elvivan.lib_vip.activity.VipCenterActivityMembersInjector.<com.elvivan.lib_vip.databinding.CsVipWebviewActivityBinding, app.vip.mvp.GoodsListContract.GoodsListView, app.presenter.VipGoodsListPresenter>create(app.presenter.VipGoodsListPresenterFactory.create(), com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter::new).injectMembers(activity);
        }
        @Override
        public void injectMembers(com.elvivan.lib_vip.activity.CSSplashVipCenterActivity activity) {
            // Like the extended centre page, the splash page gets a factory-made presenter and
            // nothing else.
            BaseMvpActivityInjector.injectPresenter(activity, app.presenter.NoOpPresenterImplFactory.newInstance());
        }
        @Override
        public void injectMemberCenterActivity(com.fendavo.app.member.MemberCenterActivity activity) {
            // Three providers go in: a presenter factory, a constructor reference for the
            // horizontal adapter and a factory for the package adapter.
            com.fendavo.app.member.MemberCenterActivity_MembersInjector.create(com.fendavo.app.member.MemberCenterPresenter_Factory.create(), com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter::new, com.fendavo.app.member.MemberPackageAdapter_Factory.create()).injectMembers(activity);
        }

        /**
         * Per-component caches, null until their getter first runs; volatile for the
         * double-checked locking in those getters.
         */
        public volatile MiraRixHistoryRepository songCache;
        public volatile MiraRixScoreRepository sessionCache;

        /**
         * Locks on this component, so both caches share one monitor; the DAO and repository are
         * built once, and later calls return the cached repository without locking.
         */
        public final MiraRixHistoryRepository getSongCache() {
            if (songCache == null) {
                synchronized (this) {
                    if (songCache == null) {
                        MiraRixHistoryDao source = getSongCacheSource();
                        songCache = new MiraRixHistoryRepository(source);
                    }
                }
            }
            return songCache;
        }

        public final MiraRixHistoryDao getSongCacheSource() {
            // Gets a database through the application context and takes its first DAO;
            // getSongCache calls this only while its cache is empty.
            return FirstDaoFactory.provideDao(PianoRoomDatabaseFactory.provideDatabase(application));
        }

        public final MiraRixScoreDao getSessionCacheSource() {
            // Same path with the second DAO provider; getSessionCache calls this while its cache
            // is empty.
            return SecondDaoFactory.provideDao(PianoRoomDatabaseFactory.provideDatabase(application));
        }

        /**
         * Same double-checked pattern as getSongCache, on the same monitor, so building one
         * repository briefly blocks the other.
         */
        public final MiraRixScoreRepository getSessionCache() {
            if (sessionCache == null) {
                synchronized (this) {
                    if (sessionCache == null) {
                        MiraRixScoreDao source = getSessionCacheSource();
                        sessionCache = new MiraRixScoreRepository(source);
                    }
                }
            }
            return sessionCache;
        }
    }

    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

        /**
         * Null until fragment(...) is called; build hands over whatever is held.
         */
        public Fragment fragment;

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            return new FragmentComponent(fragment);
        }
    }

    /**
     * Holds only its fragment and no parent component, so every injection below creates its
     * members anew.
     */
    public static final class FragmentComponent
            implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent, SkinListFragmentInjector,
            CategoryPageFragmentInjector, SheetMusicListFragmentInjector, TrackListFragmentInjector, com.elvivan.lib_vip.fragment.CSVipCenterFragmentInjector {

        public final Fragment fragment;

        public FragmentComponent(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void injectSkinListFragment(SkinListFragment fragment) {
            // The presenter is set through the fragment base's internal slot, then a new card
            // adapter is injected.
            BaseMvpFragmentInjector.injectInternalPresenter(fragment, new MaterialCategoryPresenter());
            SkinListFragmentMembersInjector.injectSkinAdapter(fragment, new SkinCardAdapter());
        }

        @Override
        public void inject(CategoryPageFragment fragment) {
            // No injected members: its sub-category pages come from its arguments.
        }
        @Override
        public void inject(SheetMusicListFragment fragment) {
            // The presenter goes through the preload base class; the adapter field is assigned
            // directly, so it must stay accessible from this package.
            BasePreloadFragmentInjector.injectInternalPresenter(fragment, SheetMusicListPresenterFactory.newInstance());
            fragment.sheetMusicAdapter = new SheetMusicAdapter();
        }
        @Override
        public void injectTrackListFragment(TrackListFragment fragment) {
            BaseMvpFragmentInjector.injectInternalPresenter(fragment, TrackListPresenterFactory.provideTrackListPresenter());
            // mAdapter is assigned directly after the presenter, from TrackListItemAdapterFactory.
            fragment.mAdapter = TrackListItemAdapterFactory.newInstance();
        }
        /**
         * Same pattern as the activity member pages: explicit type arguments, a presenter factory
         * object and an adapter constructor reference.
         */
        @Override
        public void injectMembers(com.elvivan.lib_vip.fragment.CSVipCenterFragment fragment) {
            // The member group page: its presenter and a new package adapter.
            com.elvivan.lib_vip.fragment.BaseVipCenterFragmentMembersInjector.<com.elvivan.lib_vip.databinding.CsVipcenterFragmentBinding, app.vip.mvp.NoOpContractC.NoOpViewC, app.presenter.PlaceholderPresenterImpl>create(app.presenter.PlaceholderPresenterImplFactory.create(), com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter::new).injectMembers(fragment);
        }
    }

    /**
     * Accepts and ignores both the lifecycle and the saved state handle; build returns a component
     * with no bindings.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            return new ViewModelComponent();
        }
    }

    /**
     * Has no members; it only satisfies the component type Hilt expects from the builder.
     */
    public static final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, GeneratedComponent {
    }
}
