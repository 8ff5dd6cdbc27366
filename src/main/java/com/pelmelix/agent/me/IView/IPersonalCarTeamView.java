/*
 * View contract for the personal fleet screen: default display, edit setup and a camera permission
 * hook.
 */
package com.pelmelix.agent.me.IView;

import com.pelmelix.hyl.base.mvp.IBaseView;

public interface IPersonalCarTeamView extends IBaseView {

    void displayDefault();

    void initEdit();

    void cameraPermission();
}
