/*
 * Dagger factory for SkinCardAdapter with no scope: get() delegates to createAdapter(), which
 * constructs a new adapter on every call and caches nothing.
 */
package me;

import com.fendavo.app.skin.adapter.SkinCardAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * 提供 SkinCardAdapter 实例
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SkinCardAdapterProvider implements Factory<SkinCardAdapter> {

    /**
     * The nested holder defers creating the shared provider until getInstance() first loads this
     * class.
     */
    public static final class SingletonHolder {
        public static final SkinCardAdapterProvider INSTANCE = new SkinCardAdapterProvider();

        public static SkinCardAdapterProvider getInstance() {
            return INSTANCE;
        }
    }

    public static SkinCardAdapterProvider getInstance() {
        return SkinCardAdapterProvider.SingletonHolder.getInstance();
    }

    public static SkinCardAdapter createAdapter() {
        return new SkinCardAdapter();
    }

    @Override
    public SkinCardAdapter get() {
        return createAdapter();
    }

}
