/*
 * Works the Driver tab's vehicle list. It searches, edits the type, length and tonnage, deletes,
 * and adds vehicles. setUp joins two drivers owning three vehicles and switches the tab to its
 * vehicle list. It then waits for two plates to load, so every test starts from a list already
 * filled. chooseType drives the car type picker and delivers its result back to the vehicle screen
 * by hand.
 */
package com.pelmelix.agent.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.RadioGroup;

import com.baidu.ocr.sdk.OCR;
import com.pelmelix.agent.R;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.driver.activity.CarInfoActivity;
import com.pelmelix.agent.driver.activity.ChooseCarTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The Driver tab's 车辆 list: search, edit, remove and add a vehicle of the fleet. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.login();
        TestSupport.join("D9001", "13900000001", "V9001", "V9002");
        TestSupport.join("D9002", "13900000002", "V9003");
        main = TestSupport.driverTab();
        ((RadioGroup) main.findViewById(R.id.rg_login)).getChildAt(1).performClick();
        TestSupport.waitFor(() -> TestSupport.text(main, "沪A12345") != null && TestSupport.text(main, "浙B55667") != null);
    }

    @Test
    public void searchesByPlate() {
        // Unlike the dispatch picker, this search keeps a vehicle when only a prefix of its plate
        // is typed.
        TestSupport.search(main, "苏E");
        TestSupport.waitFor(() -> TestSupport.text(main, "沪A12345") == null);
        assertNotNull(TestSupport.text(main, "苏E6789D"));
    }

    @Test
    public void editsTypeLengthAndTonnage() {
        TestSupport.click(main, "苏E6789D");
        CarInfoActivity car = TestSupport.next(CarInfoActivity.class);
        chooseType(car, "12");
        // The chosen type, length and tonnage are joined with "|" in that order. The list later
        // shows only the type and length part.
        assertEquals("冷藏车|7.7|12", car.typeLengthEdit.getText());
        TestSupport.click(car, "提交");
        TestSupport.toast("添加成功");
        TestSupport.waitFor(() -> TestSupport.text(main, "冷藏车|7.7") != null);
    }

    @Test
    public void removesAVehicle() {
        TestSupport.click(main, "浙B55667");
        CarInfoActivity car = TestSupport.next(CarInfoActivity.class);
        // Deletion goes through the title's right button and a popup. Afterwards the list still
        // holds the other vehicles.
        car.titleView.findViewById(com.pelmelix.hyl.R.id.tv_right).performClick();
        TestSupport.clickInPopup("删除");
        TestSupport.toast("删除成功");
        TestSupport.waitFor(() -> TestSupport.text(main, "浙B55667") == null && TestSupport.text(main, "沪A12345") != null);
    }

    @Test
    public void newVehicleNeedsTheRecognisedPlatePhotoFirst() throws Exception {
        TestSupport.click(main, "添加车辆");
        CarInfoActivity car = TestSupport.next(CarInfoActivity.class);
        // Every other photo slot refuses to start until the vehicle-with-driver photo exists.
        car.drivingImage.performClick();
        TestSupport.toast("请先进行人车合影");
        car.carPersonlImage.performClick();
        // An unread plate leaves that photo unaccepted, so submit still asks for it.
        OCR.getInstance().failNext("no plate");
        TestSupport.pickPhoto(car);
        TestSupport.toast("车牌识别失败,请重新拍摄");
        TestSupport.click(car, "提交");
        TestSupport.toast("请上传人车合影");
    }

    @Test
    public void addsANewVehicleFromItsPlatePhoto() {
        TestSupport.click(main, "添加车辆");
        CarInfoActivity car = TestSupport.next(CarInfoActivity.class);
        car.carPersonlImage.performClick();
        TestSupport.pickPhoto(car);
        // The recognised plate from the first photo fills the plate field.
        assertEquals(OCR.PLATE, car.carNumEdit.getText());
        // The four remaining slots accept any picked photo once the plate photo is in.
        for (AuthImage photo : new AuthImage[]{car.drivingImage, car.sidelineImage, car.cardImage, car.roadImage}) {
            photo.performClick();
            TestSupport.pickPhoto(car);
        }
        chooseType(car, "10");
        TestSupport.click(car, "提交");
        TestSupport.toast("添加成功");
        // The new vehicle is listed under the plate OCR returned.
        TestSupport.waitFor(() -> TestSupport.text(main, OCR.PLATE) != null);
    }

    /** The car type screen: 冷藏车, 7.7 m and this tonnage, handed back to the vehicle screen. */
    private static void chooseType(CarInfoActivity car, String tonnage) {
        // Tapping the inner EditText, not the wrapper, opens the type picker.
        car.typeLengthEdit.getEditText().performClick();
        ChooseCarTypeActivity choose = TestSupport.next(ChooseCarTypeActivity.class);
        TestSupport.click(choose, "冷藏车");
        TestSupport.click(choose, "7.7");
        choose.weightEdit.setText(tonnage);
        TestSupport.click(choose, "确定");
        // The picker set its result, and shadowOf(car) hands it back just as the platform would on
        // return.
        shadowOf(car).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }
}
