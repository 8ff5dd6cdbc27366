/*
 * Base contract for SMS-code screens: show the sender and handle success.
 */
package com.pelmelix.agent.IView;

import com.pelmelix.hyl.base.mvp.IBaseView;

public interface ISendSmsView extends IBaseView{

    /**
     * 显示发送短信布局
     */
    void displaySendSms();

    /**
     * 获取短信请求成功
     */
    void netGetSmsSuccess();

}
