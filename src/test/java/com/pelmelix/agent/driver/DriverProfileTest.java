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
        TestSupport.login();
        TestSupport.join("D9003", "13900000003");
        main = TestSupport.driverTab();
        TestSupport.click(main, "张伟");
        SearchDriverResultActivity found = TestSupport.next(SearchDriverResultActivity.class);
        TestSupport.click(found, "张伟");
        info = TestSupport.next(DriverInfoActivity.class);
    }

    @Test
    public void uploadsPhotosAndTellsThatRecognitionIsMissing() throws Exception {
        info.qualImage.performClick();
        TestSupport.pickPhoto(info);
        // the uploaded photo's URL is loaded into the slot (Glide tags the view with its request)
        TestSupport.waitFor(() -> info.qualImage.findViewById(com.pelmelix.agent.base.R.id.iv_auth).getTag() != null);
        info.driverImage.performClick();
        TestSupport.pickPhoto(info);
        TestSupport.toast("驾驶证识别失败,请重新拍摄");
        info.fontImage.performClick();
        TestSupport.next(CameraActivity.class);
        TestSupport.toast(OCR.NOT_AVAILABLE);
    }

    @Test
    public void removesTheDriver() {
        info.titleView.findViewById(com.pelmelix.hyl.R.id.tv_right).performClick();
        TestSupport.clickInPopup("删除");
        TestSupport.toast("删除成功");
        TestSupport.waitFor(() -> TestSupport.text(main, "暂无司机") != null);
    }
}
