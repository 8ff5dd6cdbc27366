/*
 * Covers adding a driver from the Driver tab. A phone number typed into the search screen triggers
 * a lookup. A driver found can be selected and added, and he then appears on the main screen
 * together with his vehicles. A number that matches no one offers an SMS invitation instead. setUp
 * leaves the search screen open in add, and the helper type writes straight into its phone field.
 */
package com.pelmelix.agent.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pelmelix.agent.R;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.driver.activity.SearchDriverResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 添加司机 from the Driver tab: look a phone up, add the driver found, or invite an unknown one. */
@RunWith(RobolectricTestRunner.class)
public class DriverAddTest {

    private MainActivity main;
    private SearchDriverResultActivity add;

    @Before
    public void setUp() throws Exception {
        // Logging in must come first, because the Driver tab and the lookups use the logged-in
        // agent.
        TestSupport.login();
        main = TestSupport.driverTab();
        TestSupport.click(main, "添加司机");
        add = TestSupport.next(SearchDriverResultActivity.class);
    }

    @Test
    public void addsTheDriverFoundWithHisVehicles() {
        type("13900000001");
        // A match shows both the driver and one of his vehicles' plates in the results.
        TestSupport.waitFor(() -> TestSupport.text(add, "王建国") != null && TestSupport.text(add, "沪A12345") != null);
        // The found row is selected before 添加, because the add button acts on the selected item.
        add.listView.performItemClick(add.listView.getChildAt(0), 0, 0);
        TestSupport.click(add, "添加");
        TestSupport.toast("添加成功");
        // main is still alive behind the search screen, so after the add its driver list shows the
        // new driver.
        TestSupport.waitFor(() -> TestSupport.text(main, "王建国") != null);
        ((RadioGroup) main.findViewById(R.id.rg_login)).getChildAt(1).performClick();
        TestSupport.waitFor(() -> TestSupport.text(main, "苏E6789D") != null);
    }

    @Test
    public void invitesAnUnknownPhoneBySms() {
        type("13912345678");
        // For an unknown number the screen offers an SMS invitation instead of a driver row.
        TestSupport.click(add, "发送短信通知");
        TestSupport.waitFor(() -> TestSupport.text(add, "已发送短信通知") != null);
    }

    @Test
    public void searchesOnlyAtElevenDigits() {
        // Ten digits are one short, so no lookup runs and the result layout stays GONE.
        type("1390000000");
        assertEquals(View.GONE, add.displayPhoneLayout.getVisibility());
        // At the eleventh digit the layout turns VISIBLE and the lookup fills it.
        type("13900000002");
        assertEquals(View.VISIBLE, add.displayPhoneLayout.getVisibility());
        TestSupport.waitFor(() -> TestSupport.text(add, "李志强") != null);
    }

    private void type(String phone) {
        // The id comes from the drvier package's R, as the module names it.
        EditText edit = add.findViewById(com.pelmelix.agent.drvier.R.id.et_phone);
        assertNotNull(edit);
        edit.setText(phone);
    }
}
