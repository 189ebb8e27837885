/*
 * Dagger factory for MemberPackageAdapter, which takes no dependencies. A single factory lives in
 * the nested holder class and create returns it. Each get or newInstance call still constructs a
 * separate adapter.
 */
package com.fendavo.app.member;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MemberPackageAdapter_Factory implements Factory<MemberPackageAdapter> {

    public static final class InstanceHolder {
        public static final MemberPackageAdapter_Factory INSTANCE = new MemberPackageAdapter_Factory();

        public static MemberPackageAdapter_Factory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public MemberPackageAdapter get() {
        return newInstance();
    }

    public static MemberPackageAdapter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static MemberPackageAdapter newInstance() {
        return new MemberPackageAdapter();
    }
}
