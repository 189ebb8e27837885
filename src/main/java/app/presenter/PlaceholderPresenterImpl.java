/*
 * Presenter with no behavior of its own, tied to NoOpContractC's view type and constructed by
 * Dagger through the injectable no-argument constructor.
 */
package app.presenter;

import app.vip.mvp.NoOpContractC;

import me.charity.core.base.mvp.BasePresenter;

public final class PlaceholderPresenterImpl extends BasePresenter<NoOpContractC.NoOpViewC> implements NoOpContractC.NoOpPresenterC {
    @javax.inject.Inject
    public PlaceholderPresenterImpl() { }
}
