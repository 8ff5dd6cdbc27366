/*
 * Exercises a fleet driver's profile: OCR of the ID card, photo uploads for the licences,
 * submitting for certification, and removal. open reaches the profile in two steps, from the tab
 * row through the search result screen, and it keeps main so the later checks can read the list
 * behind it. Camera shots are replayed by hand in shoot, while gallery picks go through
 * TestSupport.pickPhoto. The tests then read the stored driver record from DriverEndpoints to
 * confirm what was submitted.
 */
package com.pelmelix.agent.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.driver.activity.DriverInfoActivity;
import com.pelmelix.agent.driver.activity.SearchDriverResultActivity;
import com.pelmelix.stub.DriverEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A fleet driver's profile (DriverInfoActivity), opened from his row of the Driver tab. */
@RunWith(RobolectricTestRunner.class)
public class DriverProfileTest {

    private MainActivity main;
    private DriverInfoActivity info;

    @Before
    public void setUp() throws Exception {
        TestSupport.login();
        // D9003 is joined without vehicles, and his profile is the uncertified one the tests open.
        TestSupport.join("D9003", "13900000003");
    }

    /** Opens the driver's profile from his row of the Driver tab, then his card. */
    private void open(String name) {
        main = TestSupport.driverTab();
        // Tapping the tab row opens the search result screen for that driver, not the profile
        // itself.
        TestSupport.click(main, name);
        SearchDriverResultActivity found = TestSupport.next(SearchDriverResultActivity.class);
        TestSupport.click(found, name);
        info = TestSupport.next(DriverInfoActivity.class);
    }

    @Test
    public void recognisesUploadsAndSubmitsTheIdCardAndLicences() {
        open("张伟");
        // The front of the ID card is read by OCR, which fills the card number and the name
        // fields.
        shoot(info.fontImage);
        TestSupport.waitFor(() -> OCR.ID_NUMBER.equals(info.cardNumText.getText().toString()));
        assertEquals(OCR.NAME, info.nameText.getText().toString());
        shoot(info.backImage);
        // The licence slots open a photo picker rather than the OCR camera, so pickPhoto answers
        // them.
        info.driverImage.performClick();
        TestSupport.pickPhoto(info);
        info.qualImage.performClick();
        TestSupport.pickPhoto(info);
        // each uploaded photo's URL is loaded into its slot (Glide tags the view with its request)
        for (AuthImage slot : new AuthImage[]{info.fontImage, info.backImage, info.driverImage, info.qualImage}) {
            TestSupport.waitFor(() -> slot.findViewById(com.pelmelix.agent.base.R.id.iv_auth).getTag() != null);
        }
        TestSupport.click(info, "提交");
        TestSupport.toast("添加成功");
        assertTrue(info.isFinishing());
        JSONObject driver = DriverEndpoints.driver("D9003");
        // After submit the stored driver has authStatus "2", and all four image fields hold
        // values.
        assertEquals("2", driver.getString("authStatus"));
        for (String image : new String[]{"idCardFrontImage", "idCardBackImage", "driverLicenseFrontImage", "transportationLicense"}) {
            assertNotNull(image, driver.getString(image));
        }
    }

    @Test
    public void aCertifiedDriversProfileHasNoSubmit() {
        // D9001 is already certified, so his profile hides the submit button.
        TestSupport.join("D9001", "13900000001");
        open("王建国");
        assertEquals(View.GONE, info.submitBtn.getVisibility());
    }

    @Test
    public void aLicenceThatIsNotRecognisedIsNotUploaded() {
        open("张伟");
        info.driverImage.performClick();
        // failNext makes only the following recognition fail. The photo is then refused before
        // upload, so the slot never gets a tag.
        OCR.getInstance().failNext("unreadable");
        TestSupport.pickPhoto(info);
        TestSupport.toast("驾驶证识别失败,请重新拍摄");
        assertNull(info.driverImage.findViewById(com.pelmelix.agent.base.R.id.iv_auth).getTag());
    }

    /** Taps an ID card slot; the OCR camera takes its picture and answers the screen. */
    private void shoot(AuthImage slot) {
        slot.performClick();
        // The slot started the camera for a result. The intent is replayed into a real
        // CameraActivity, whose result code and intent are then delivered back to info.
        ShadowActivity.IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shot.intent).setup().get();
        shadowOf(info).receiveResult(shot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void removesTheDriver() {
        open("张伟");
        // The right title button opens a popup whose 删除 entry removes the driver.
        info.titleView.findViewById(com.pelmelix.hyl.R.id.tv_right).performClick();
        TestSupport.clickInPopup("删除");
        TestSupport.toast("删除成功");
        // With D9003 gone the tab is empty, so it shows its empty-state text.
        TestSupport.waitFor(() -> TestSupport.text(main, "暂无司机") != null);
    }
}
