/*
 * Registration contract: SMS sending, the register click, the login-data result and the loading
 * end.
 */
package com.pelmelix.agent.IView;

import com.pelmelix.agent.model.app.rsp.LoginRsp;

public interface IRegisterView extends ISendSmsView{

    void clickRegister();

    void netRegisterSuccess(LoginRsp rsp);

    void netEnd();

    void initViewInputEdit();
}
