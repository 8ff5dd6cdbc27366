package com.pelmelix.agent.driver;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.driver.activity.DriverInfoActivity;
import com.pelmelix.agent.driver.activity.SearchDriverResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fleet driver's profile (DriverInfoActivity), opened from his row of the Driver tab. */
@RunWith(RobolectricTestRunner.class)
public class DriverProfileTest {

    private MainActivity main;
    private DriverInfoActivity info;

    @Before
    public void setUp() throws Exception {
        Fleet.login();
        Fleet.join("D9003", "13900000003");
        main = Fleet.driverTab();
        Fleet.click(main, "张伟");
        SearchDriverResultActivity found = Fleet.next(SearchDriverResultActivity.class);
        Fleet.click(found, "张伟");
        info = Fleet.next(DriverInfoActivity.class);
    }

    @Test
    public void uploadsPhotosAndTellsThatRecognitionIsMissing() throws Exception {
        info.qualImage.performClick();
        Fleet.pickPhoto(info);
        // the uploaded photo's URL is loaded into the slot (Glide tags the view with its request)
        TestSupport.waitFor(() -> info.qualImage.findViewById(com.pelmelix.agent.base.R.id.iv_auth).getTag() != null);
        info.driverImage.performClick();
        Fleet.pickPhoto(info);
        Fleet.toast("驾驶证识别失败,请重新拍摄");
        info.fontImage.performClick();
        Fleet.next(CameraActivity.class);
        Fleet.toast(OCR.NOT_AVAILABLE);
    }

    @Test
    public void removesTheDriver() {
        info.titleView.findViewById(com.pelmelix.hyl.R.id.tv_right).performClick();
        Fleet.clickInPopup("删除");
        Fleet.toast("删除成功");
        TestSupport.waitFor(() -> Fleet.text(main, "暂无司机") != null);
    }
}
