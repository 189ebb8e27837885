/*
 * Hilt entry point through which the fragment component performs member injection on
 * CSVipCenterFragment instances.
 */
package com.elvivan.lib_vip.fragment;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CSVipCenterFragment.class)
public interface CSVipCenterFragmentInjector {
    void injectMembers(CSVipCenterFragment fragment);
}
