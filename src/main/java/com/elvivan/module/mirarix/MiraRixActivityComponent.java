package com.elvivan.module.mirarix;

import ah.a_2;

import ch.e_2;

@a_2(topLevelClass = MiraRixActivity.class)
@e_2
public interface MiraRixActivityComponent {
  /**
   * Fills the activity's injected fields. injectMembers calls it only once.
   */
  void injectActivity(MiraRixActivity activity);
}
