package com.fendavo.app.member;

import injection.DaggerGenerated;
import injection.Factory;
import injection.QualifierMetadata;
import injection.ScopeMetadata;

/**
 * Stateless factory; one shared instance serves all callers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MemberPackageAdapter_Factory implements Factory<MemberPackageAdapter> {

    /**
     * The holder class delays creating the instance until create is first called.
     */
    public static final class InstanceHolder {
        public static final MemberPackageAdapter_Factory INSTANCE = new MemberPackageAdapter_Factory();

        public static MemberPackageAdapter_Factory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public MemberPackageAdapter get() {
        // Each get builds a new adapter; nothing is cached.
        return newInstance();
    }

    public static MemberPackageAdapter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static MemberPackageAdapter newInstance() {
        return new MemberPackageAdapter();
    }
}
