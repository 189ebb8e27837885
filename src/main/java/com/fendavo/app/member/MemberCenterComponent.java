package com.fendavo.app.member;

import codegen.OriginatingElement;

import component.GeneratedInjector;

/**
 * Component entry point that performs field injection into MemberCenterActivity.
 */
@GeneratedInjector
@OriginatingElement(topLevelClass = MemberCenterActivity.class)
public interface MemberCenterComponent {
    void injectMemberCenterActivity(MemberCenterActivity memberCenterActivity);
}
