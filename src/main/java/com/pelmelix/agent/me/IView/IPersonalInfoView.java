/*
 * View contract for the personal info screen: default and edit displays, a camera permission hook,
 * and clicks for photos, both ID card sides and moving to the next step.
 */
package com.pelmelix.agent.me.IView;

import com.pelmelix.hyl.base.mvp.IBaseView;

public interface IPersonalInfoView extends IBaseView {

    void displayDefault();

    void displayEidt();

    void cameraPermission();

    void clickPersonal();

    void clickIdCardFront();

    void clickIdCardBack();

    void clickNext();
}
