package app.presenter;

import app.vip.mvp.PlaceholderContract;

import me.charity.core.base.mvp.BasePresenter;

/**
 * Presenter with no members of its own; all behaviour comes from BasePresenter.
 */
public final class PlaceholderPresenterImpl extends BasePresenter<PlaceholderContract.PlaceholderView> implements PlaceholderContract.PlaceholderPresenter {
    @javax.inject.Inject
    public PlaceholderPresenterImpl() { }
}
