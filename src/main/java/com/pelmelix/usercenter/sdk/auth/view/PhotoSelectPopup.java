/*
 * Full-screen photo source picker. The activity is held weakly, and the PopupWindow is built on
 * the first show() and reused after that. The background and the three buttons use listener
 * classes that close the window and report 1 (camera), 2 (album) or 3 (cancel) to the listener.
 * dismiss() also releases the activity, after which show() does nothing.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelmelix.usercenter.sdk.auth.R;

import java.lang.ref.WeakReference;

/**
 * 照片选择框
 */

public final class PhotoSelectPopup {
    /**
     * Weak, so that the popup does not keep the activity from being garbage collected; dismiss()
     * clears it.
     */
    WeakReference<Activity> activityRef;
    /**
     * Stays null until the first show() and is then reused; the button listeners only close it and
     * never reset it.
     */
    PopupWindow popupWindow;
    PhotoSelectListener listener;
    /**
     * Read only while the window is being built: "0", "1" and "2" each pick an example image, and
     * any other value leaves the image view as the layout defines it.
     */
    String type;
    public interface PhotoSelectListener{
        /**
         *
         * @param i 1:表示拍照 2：表示相册选择 3：表示取消
         */
        void onPhotoSelected(int i);
    }

    public PhotoSelectPopup(Activity activity, String type, PhotoSelectListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener=listener;
        this.type=type;
    }

    /**
     * 显示Popup框
     */
    public final void show() {
        Activity activity = activityRef.get();
        // Returns quietly if the activity has been collected or dismiss() has already cleared the
        // reference.
        if (null == activity) return;

        // 获取根视图
        final View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // The window is built once, so changing type or listener wiring after the first show() has
        // no effect on it.
        if (null == popupWindow) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.dialog_usercenter_photo_camera_select, null, false);
            // The window fills the screen, so any tap outside the buttons reaches the root view's
            // background listener and counts as a cancel.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //点击背景关闭弹窗
            view.setOnClickListener(new PopupBackgroundClickListener(this));
            //取消、拍照和照片选择按钮
            Button btn_usercenter_cancel_select_photo = (Button) view.findViewById(R.id.btn_usercenter_cancel_select_photo);
            Button btn_usercenter_take_photo_from_camera = (Button) view.findViewById(R.id.btn_usercenter_take_photo_from_camera);
            Button btn_usercenter_select_photo_from_album = (Button) view.findViewById(R.id.btn_usercenter_select_photo_from_album);
            ImageView iv_user_center_orc_example_image=(ImageView) view.findViewById(R.id.iv_user_center_orc_example_image);
            //根据类型，显示对应的示例图片
            if("0".equals(type)){
                // Each recognised type both sets the example image and makes it visible.
                iv_user_center_orc_example_image.setImageResource(R.drawable.user_center_orc_example_id_card);
                iv_user_center_orc_example_image.setVisibility(View.VISIBLE);
            }else if("1".equals(type)){
                iv_user_center_orc_example_image.setImageResource(R.drawable.user_center_orc_example_id_card_gh);
                iv_user_center_orc_example_image.setVisibility(View.VISIBLE);
            }else if("2".equals(type)){
                iv_user_center_orc_example_image.setImageResource(R.drawable.user_center_orc_example_vehicle_travel_license);
                iv_user_center_orc_example_image.setVisibility(View.VISIBLE);
            }
            btn_usercenter_cancel_select_photo.setOnClickListener(new CancelButtonClickListener(this));
            btn_usercenter_take_photo_from_camera.setOnClickListener(new CameraButtonClickListener(this));
            btn_usercenter_select_photo_from_album.setOnClickListener(new AlbumButtonClickListener(this));
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.user_center_popwin_anim_style);
        }
        // Placed at 0,0 with no gravity, which together with MATCH_PARENT covers the whole screen.
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Works even if show() was never called. Because the activity reference is cleared, this
     * instance cannot be shown again; a new one is needed.
     */
    public final void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
        activityRef.clear();
    }


}
