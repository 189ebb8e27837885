package app.presenter;

import app.vip.mvp.EmptyContract;

import me.charity.core.base.mvp.BasePresenter;

/**
 * Presenter with no members of its own; all behaviour comes from BasePresenter.
 */
public final class EmptyPresenterImpl extends BasePresenter<EmptyContract.EmptyView> implements EmptyContract.EmptyPresenter {
    @javax.inject.Inject
    public EmptyPresenterImpl() { }
}
