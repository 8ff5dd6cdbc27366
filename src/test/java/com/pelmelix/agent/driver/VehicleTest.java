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
        Fleet.login();
        Fleet.join("D9001", "13900000001", "V9001", "V9002");
        Fleet.join("D9002", "13900000002", "V9003");
        main = Fleet.driverTab();
        ((RadioGroup) main.findViewById(R.id.rg_login)).getChildAt(1).performClick();
        TestSupport.waitFor(() -> Fleet.text(main, "沪A12345") != null && Fleet.text(main, "浙B55667") != null);
    }

    @Test
    public void searchesByPlate() {
        Fleet.search(main, "苏E");
        TestSupport.waitFor(() -> Fleet.text(main, "沪A12345") == null);
        assertNotNull(Fleet.text(main, "苏E6789D"));
    }

    @Test
    public void editsTypeLengthAndTonnage() {
        Fleet.click(main, "苏E6789D");
        CarInfoActivity car = Fleet.next(CarInfoActivity.class);
        car.typeLengthEdit.getEditText().performClick();
        ChooseCarTypeActivity choose = Fleet.next(ChooseCarTypeActivity.class);
        Fleet.click(choose, "冷藏车");
        Fleet.click(choose, "7.7");
        choose.weightEdit.setText("12");
        Fleet.click(choose, "确定");
        shadowOf(car).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("冷藏车|7.7|12", car.typeLengthEdit.getText());
        Fleet.click(car, "提交");
        Fleet.toast("添加成功");
        TestSupport.waitFor(() -> Fleet.text(main, "冷藏车|7.7") != null);
    }

    @Test
    public void removesAVehicle() {
        Fleet.click(main, "浙B55667");
        CarInfoActivity car = Fleet.next(CarInfoActivity.class);
        car.titleView.findViewById(com.pelmelix.hyl.R.id.tv_right).performClick();
        Fleet.clickInPopup("删除");
        Fleet.toast("删除成功");
        TestSupport.waitFor(() -> Fleet.text(main, "浙B55667") == null && Fleet.text(main, "沪A12345") != null);
    }

    @Test
    public void newVehicleNeedsTheRecognisedPlatePhotoFirst() throws Exception {
        Fleet.click(main, "添加车辆");
        CarInfoActivity car = Fleet.next(CarInfoActivity.class);
        car.drivingImage.performClick();
        Fleet.toast("请先进行人车合影");
        car.carPersonlImage.performClick();
        OCR.getInstance().failNext("no plate");
        Fleet.pickPhoto(car);
        Fleet.toast("车牌识别失败,请重新拍摄");
        Fleet.click(car, "提交");
        Fleet.toast("请上传人车合影");
    }

    @Test
    public void addsANewVehicleFromItsPlatePhoto() {
        Fleet.click(main, "添加车辆");
        CarInfoActivity car = Fleet.next(CarInfoActivity.class);
        car.carPersonlImage.performClick();
        Fleet.pickPhoto(car);
        assertEquals(OCR.PLATE, car.carNumEdit.getText());
        for (AuthImage photo : new AuthImage[]{car.drivingImage, car.sidelineImage, car.cardImage, car.roadImage}) {
            photo.performClick();
            Fleet.pickPhoto(car);
        }
        car.typeLengthEdit.getEditText().performClick();
        ChooseCarTypeActivity choose = Fleet.next(ChooseCarTypeActivity.class);
        Fleet.click(choose, "冷藏车");
        Fleet.click(choose, "7.7");
        choose.weightEdit.setText("10");
        Fleet.click(choose, "确定");
        shadowOf(car).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Fleet.click(car, "提交");
        Fleet.toast("添加成功");
        TestSupport.waitFor(() -> Fleet.text(main, OCR.PLATE) != null);
    }
}
