/*
 * Entry point whose single method the Hilt base activity calls, passing itself cast to
 * MemberCenterActivity, to inject the activity's fields.
 */
package com.fendavo.app.member;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = MemberCenterActivity.class)
public interface MemberCenterComponent {
    void injectMemberCenterActivity(MemberCenterActivity memberCenterActivity);
}
