package com.pelmelix.agent.driver;

import static org.junit.Assert.assertNull;

import android.widget.RadioGroup;

import com.pelmelix.agent.R;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Driver tab's lists: drivers and vehicles of the agent's fleet, searched by name, phone or plate. */
@RunWith(RobolectricTestRunner.class)
public class DriverListTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Fleet.login();
        Fleet.join("D9001", "13900000001", "V9001", "V9002");
        Fleet.join("D9002", "13900000002", "V9003");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        tabs.getChildAt(MainActivity.tab_driver).performClick();
    }

    @Test
    public void listsAndSearchesDrivers() {
        TestSupport.waitFor(() -> Fleet.text(main, "王建国") != null && Fleet.text(main, "李志强") != null);
        search("0002");
        TestSupport.waitFor(() -> Fleet.text(main, "王建国") == null);
        org.junit.Assert.assertNotNull(Fleet.text(main, "李志强"));
    }

    private void search(String text) {
        android.widget.EditText input = main.findViewById(com.pelmelix.agent.base.R.id.et_search);
        input.setText(text);
        Fleet.click(main, "搜索");
    }
}
