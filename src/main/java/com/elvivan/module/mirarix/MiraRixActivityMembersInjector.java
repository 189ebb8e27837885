/*
 * Fills the scoreRepository and historyRepository fields of MiraRixActivity from two providers.
 * injectMembers calls get on each provider and passes the result to a static setter for that
 * field, score first and then history. Each setter can also be called alone to set one field.
 */
package com.elvivan.module.mirarix;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.mirarix.MiraRixHistoryRepository;
import app.mirarix.MiraRixScoreRepository;

@DaggerGenerated
@QualifierMetadata
public final class MiraRixActivityMembersInjector implements MembersInjector<MiraRixActivity> {
  /**
   * Every injectMembers call asks the provider again, so whether instances are shared depends on
   * that provider's binding.
   */
  public final Provider<MiraRixScoreRepository> scoreRepositoryProvider;

  public final Provider<MiraRixHistoryRepository> historyRepositoryProvider;

  public MiraRixActivityMembersInjector(
      Provider<MiraRixScoreRepository> scoreRepositoryProvider,
      Provider<MiraRixHistoryRepository> historyRepositoryProvider) {
    this.scoreRepositoryProvider = scoreRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  /**
   * Builds the same injector as the constructor.
   */
  public static MembersInjector<MiraRixActivity> create(
      Provider<MiraRixScoreRepository> scoreRepositoryProvider,
      Provider<MiraRixHistoryRepository> historyRepositoryProvider) {
    return new MiraRixActivityMembersInjector(scoreRepositoryProvider, historyRepositoryProvider);
  }

  @Override
  public void injectMembers(MiraRixActivity instance) {
    injectScoreRepository(instance, scoreRepositoryProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
  }

  /**
   * The string names the target field. Renaming the field in MiraRixActivity means changing it
   * here too.
   */
  @InjectedFieldSignature("com.elvivan.module.mirarix.MiraRixActivity.scoreRepository")
  public static void injectScoreRepository(MiraRixActivity instance,
      MiraRixScoreRepository scoreRepository) {
    instance.scoreRepository = scoreRepository;
  }

  /**
   * As with the score field, this string must match the field's full name.
   */
  @InjectedFieldSignature("com.elvivan.module.mirarix.MiraRixActivity.historyRepository")
  public static void injectHistoryRepository(MiraRixActivity instance,
      MiraRixHistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }
}
