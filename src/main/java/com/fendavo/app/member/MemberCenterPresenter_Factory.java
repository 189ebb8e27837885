/*
 * Dagger factory for SceneMaterialPresenter, which takes no dependencies. One shared factory
 * instance is held in a nested class and returned by create. The factory is shared, but get builds
 * a new presenter on every call.
 */
package com.fendavo.app.member;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MemberCenterPresenter_Factory implements Factory<SceneMaterialPresenter> {

    public static final class InstanceHolder {
        public static final MemberCenterPresenter_Factory INSTANCE = new MemberCenterPresenter_Factory();

        public static MemberCenterPresenter_Factory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public SceneMaterialPresenter get() {
        return newInstance();
    }

    public static MemberCenterPresenter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static SceneMaterialPresenter newInstance() {
        return new SceneMaterialPresenter();
    }
}
