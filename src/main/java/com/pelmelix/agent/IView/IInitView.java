/*
 * Startup screen contract: version label, push start and three permission steps.
 */
package com.pelmelix.agent.IView;

public interface IInitView{

    void displayVersion();

    void startPush();

    void imeiPermission();

    void writePermission();

    void cameraPermission();
}
