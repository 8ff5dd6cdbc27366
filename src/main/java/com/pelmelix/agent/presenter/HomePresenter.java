/*
 * Empty presenter that binds the home view to the base MVP lifecycle without adding any behaviour.
 */
package com.pelmelix.agent.presenter;

import com.pelmelix.agent.IView.IHomeView;
import com.pelmelix.hyl.base.mvp.BasePresenter;

public class HomePresenter extends BasePresenter<IHomeView> {
}
