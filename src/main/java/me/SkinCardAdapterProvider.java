package me;

import com.fendavo.app.skin.adapter.SkinCardAdapter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * 提供 SkinCardAdapter 实例
 */
@e_2
@r_2
@s_2
public final class SkinCardAdapterProvider implements h_2<SkinCardAdapter> {

    /**
     * The holder class loads on first access, so INSTANCE is created lazily and once.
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
