/*
 * View contract for the company info screen: click handlers, a camera permission hook and the
 * switch between details and edit modes.
 */
package com.pelmelix.agent.me.IView;

import com.pelmelix.hyl.base.mvp.IBaseView;

public  interface ICompanyInfoView extends IBaseView {
    void clickCompany();
    void clickRoad();
    void clickBook();
    void clickSubmit();
    void clickBookDemo();

    void cameraPermission();
    void displayDetails();
    void displayEdit();
}
