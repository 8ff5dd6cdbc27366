/*
 * Lists the agent's fleet drivers on the Driver tab and filters them by a search term. Both
 * drivers are joined before the tab opens, so the first load already contains them.
 */
package com.pelmelix.agent.driver;

import static org.junit.Assert.assertNotNull;

import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Driver tab's 司机 list: the drivers of the agent's fleet, searched by name or phone. */
@RunWith(RobolectricTestRunner.class)
public class DriverListTest {

    @Test
    public void listsAndSearchesDrivers() throws Exception {
        TestSupport.login();
        TestSupport.join("D9001", "13900000001", "V9001", "V9002");
        TestSupport.join("D9002", "13900000002", "V9003");
        MainActivity main = TestSupport.driverTab();
        TestSupport.waitFor(() -> TestSupport.text(main, "王建国") != null && TestSupport.text(main, "李志强") != null);
        // "0002" matches only part of the second driver's phone, so the search matches phone
        // substrings as well as names.
        TestSupport.search(main, "0002");
        TestSupport.waitFor(() -> TestSupport.text(main, "王建国") == null);
        assertNotNull(TestSupport.text(main, "李志强"));
    }
}
