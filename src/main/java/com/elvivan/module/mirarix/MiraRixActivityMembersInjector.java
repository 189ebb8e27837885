package com.elvivan.module.mirarix;

import jg.g_2;

import nh.e_2;
import nh.j_2;
import nh.r_2;

import ui.c_2;

import app.mirarix.MiraRixHistoryRepository;
import app.mirarix.MiraRixScoreRepository;

@e_2
@r_2
public final class MiraRixActivityMembersInjector implements g_2<MiraRixActivity> {
  public final c_2<MiraRixScoreRepository> scoreRepositoryProvider;

  public final c_2<MiraRixHistoryRepository> historyRepositoryProvider;

  public MiraRixActivityMembersInjector(
      c_2<MiraRixScoreRepository> scoreRepositoryProvider,
      c_2<MiraRixHistoryRepository> historyRepositoryProvider) {
    this.scoreRepositoryProvider = scoreRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  public static g_2<MiraRixActivity> create(
      c_2<MiraRixScoreRepository> scoreRepositoryProvider,
      c_2<MiraRixHistoryRepository> historyRepositoryProvider) {
    return new MiraRixActivityMembersInjector(scoreRepositoryProvider, historyRepositoryProvider);
  }

  @Override
  public void a(MiraRixActivity instance) {
    // Each call takes a value from every provider and overwrites both fields.
    injectScoreRepository(instance, scoreRepositoryProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
  }

  /**
   * The string names the target field. Renaming the field in MiraRixActivity means changing it
   * here too.
   */
  @j_2("com.elvivan.module.mirarix.MiraRixActivity.scoreRepository")
  public static void injectScoreRepository(MiraRixActivity instance,
      MiraRixScoreRepository scoreRepository) {
    // Direct assignment requires the field to be non-private and visible from this package.
    instance.scoreRepository = scoreRepository;
  }

  @j_2("com.elvivan.module.mirarix.MiraRixActivity.historyRepository")
  public static void injectHistoryRepository(MiraRixActivity instance,
      MiraRixHistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }
}
