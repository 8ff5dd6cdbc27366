/*
 * Callbacks a presenter uses to drive the task time-and-photo upload screen and its requests.
 */
package com.pelmelix.agent.waybill.IView;

import com.pelmelix.hyl.base.mvp.IBaseView;

public interface IAgentWorkingView extends IBaseView {
    void displayDefalutView();

    void initEidt();

    void netSuccess();

    void netEnd();

    void cameraPermission();
}
