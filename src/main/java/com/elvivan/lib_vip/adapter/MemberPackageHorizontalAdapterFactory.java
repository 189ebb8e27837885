/*
 * Unscoped Dagger factory for MemberPackageHorizontalAdapter. create returns one shared factory
 * kept in InstanceHolder. get and newAdapter build a new adapter on every call, so nothing is
 * cached between injections.
 */
package com.elvivan.lib_vip.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MemberPackageHorizontalAdapterFactory implements Factory<MemberPackageHorizontalAdapter> {

    /**
     * The nested holder creates the singleton factory only when create is first called, and JVM
     * class initialization makes that creation happen once, even across threads.
     */
    public static final class InstanceHolder {
        public static final MemberPackageHorizontalAdapterFactory INSTANCE = new MemberPackageHorizontalAdapterFactory();

        public static MemberPackageHorizontalAdapterFactory getInstance() {
            return INSTANCE;
        }
    }

    public static MemberPackageHorizontalAdapterFactory create() {
        return InstanceHolder.getInstance();
    }

    public static MemberPackageHorizontalAdapter newAdapter() {
        return new MemberPackageHorizontalAdapter();
    }

    @Override
    public MemberPackageHorizontalAdapter get() {
        return newAdapter();
    }
}
