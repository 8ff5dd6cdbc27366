/*
 * Drives the agent working-task screen. On creation it asks the view to request camera permission
 * and set up its title, input fields and default state, then creates the PhotoFactory used for
 * picking and uploading pictures. It holds the picture address that the view stores through
 * setImageUrl. It also sends a WorkingTaskReq and reports success and completion back to the view.
 */
package com.pelmelix.agent.waybill.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelmelix.agent.api.waybill.WorkingTaskApi;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.model.waybill.req.WorkingTaskReq;
import com.pelmelix.agent.waybill.IView.IAgentWorkingView;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;

public class AgentWorkingPresenter extends BasePresenter<IAgentWorkingView> {

    private IAgentWorkingView workingView;
    // 图片地址
    private String imageUrl;
    /**
     * Created in onMvpCreate; selectPhoto and uploadImage dereference it, so they must only be
     * called after that callback has run.
     */
    private PhotoFactory photoFactory;

    @Override
    public void onMvpCreate() {

        workingView = getView();
        // 照相权限
        workingView.cameraPermission();
        workingView.initViewTitle();
        workingView.initEidt();
        workingView.displayDefalutView();

        photoFactory = new PhotoFactory();
    }

    /**
     * 请求接口
     *
     */
    public void request(WorkingTaskReq taskReq) {

        WorkingTaskApi workingTaskApi = new WorkingTaskApi();
        workingTaskApi.request(taskReq, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String object) {
                // The String payload is ignored; the view is only told that the call succeeded.
                workingView.netSuccess();
            }

            @Override
            public void onEnd() {
                workingView.netEnd();
            }
        });
    }

    /**
     * 获取图片url
     *
     * @return
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 设置图片url
     *
     * @param imagePath
     */
    public void setImageUrl(String imagePath) {
        this.imageUrl = imagePath;
    }

    /**
     * 更换图片
     *
     * @param activity
     */
    public void selectPhoto(Activity activity) {

        photoFactory.selectPhoto(activity,1,2);
    }

    /**
     * 上传图片
     *
     * @param imagePath
     * @param context
     * @param uploadCode
     * @param uploadImageCallBack
     */
    public void uploadImage(String imagePath, Context context, int uploadCode, UploadImageCallBack uploadImageCallBack) {
        // Pure pass-through; the outcome reaches the caller only through uploadImageCallBack,
        // never through a return value.
        photoFactory.uploadImage(imagePath, context, uploadCode, uploadImageCallBack);
    }
}
