/*
 * Dagger members injector for MiraRixHomeActivity that holds four providers. On each injectMembers
 * call it takes one value from each provider and assigns them to the activity's presenter and
 * three adapter fields, in that order. The static inject methods each set a single field and
 * record its name in InjectedFieldSignature, so they can also be called on their own.
 */
package mirarix.inject;

import app.mirarix.home.MiraRixHomePresenter;

import com.elvivan.module.mirarix.home.MiraRixHomeActivity;
import com.elvivan.module.mirarix.home.adapter.PianoHistoryAdapter;
import com.elvivan.module.mirarix.home.adapter.PianoHotSongAdapter;
import com.elvivan.module.mirarix.home.adapter.PianoRankAdapter;

import dagger.MembersInjector;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the presenter and adapters into {@link MiraRixHomeActivity}.
 */
@QualifierMetadata
@DaggerGenerated
public final class HomeInjectorFactory implements MembersInjector<MiraRixHomeActivity> {

   /**
    * Supplies the value assigned to mInternalPresenter.
    */
   public final Provider<MiraRixHomePresenter> helperProvider;
   public final Provider<PianoRankAdapter> rankAdapterProvider;
   public final Provider<PianoHistoryAdapter> historyAdapterProvider;
   public final Provider<PianoHotSongAdapter> hotSongAdapterProvider;

   public HomeInjectorFactory(Provider<MiraRixHomePresenter> helperProvider,
                              Provider<PianoRankAdapter> rankAdapterProvider,
                              Provider<PianoHistoryAdapter> historyAdapterProvider,
                              Provider<PianoHotSongAdapter> hotSongAdapterProvider) {
     this.helperProvider = helperProvider;
     this.rankAdapterProvider = rankAdapterProvider;
     this.historyAdapterProvider = historyAdapterProvider;
     this.hotSongAdapterProvider = hotSongAdapterProvider;
   }

   /**
    * Static factory that wraps the four providers without calling them; values are requested only
    * during injectMembers.
    */
   public static MembersInjector<MiraRixHomeActivity> create(
           Provider<MiraRixHomePresenter> helperProvider,
           Provider<PianoRankAdapter> rankAdapterProvider,
           Provider<PianoHistoryAdapter> historyAdapterProvider,
           Provider<PianoHotSongAdapter> hotSongAdapterProvider) {
     return new HomeInjectorFactory(helperProvider, rankAdapterProvider, historyAdapterProvider,
             hotSongAdapterProvider);
   }  

   @Override
   public void injectMembers(MiraRixHomeActivity instance) {
     // The presenter is assigned directly rather than through a static inject method. Each call
     // asks every provider again, so injecting the same activity twice replaces all four fields.
     instance.mInternalPresenter = helperProvider.get();
     injectRankAdapter(instance, rankAdapterProvider.get());
     injectHistoryAdapter(instance, historyAdapterProvider.get());
     injectHotSongAdapter(instance, hotSongAdapterProvider.get());
   }

   /**
    * Overwrites rankAdapter with the given value; the annotation names the field it sets.
    */
   @InjectedFieldSignature("com.elvivan.module.mirarix.home.MiraRixHomeActivity.rankAdapter")
   public static void injectRankAdapter(MiraRixHomeActivity instance,
           PianoRankAdapter rankAdapter) {
     instance.rankAdapter = rankAdapter;
   }

   /**
    * Sets historyAdapter in the same way.
    */
   @InjectedFieldSignature("com.elvivan.module.mirarix.home.MiraRixHomeActivity.historyAdapter")
   public static void injectHistoryAdapter(MiraRixHomeActivity instance,
           PianoHistoryAdapter historyAdapter) {
     instance.historyAdapter = historyAdapter;
   }

   /**
    * Sets hotSongAdapter in the same way.
    */
   @InjectedFieldSignature("com.elvivan.module.mirarix.home.MiraRixHomeActivity.hotSongAdapter")
   public static void injectHotSongAdapter(MiraRixHomeActivity instance,
           PianoHotSongAdapter hotSongAdapter) {
     instance.hotSongAdapter = hotSongAdapter;
   }
}
