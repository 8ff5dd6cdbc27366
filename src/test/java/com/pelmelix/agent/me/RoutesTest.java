package com.pelmelix.agent.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen of the me route group opens by its path and comes up. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @SuppressWarnings("unchecked")
    private static void opens(String path, Runnable route) throws Exception {
        Thread.sleep(550); // RouteMe ignores a second tap within 500 ms
        route.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(path, intent);
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        assertFalse(path, screen.isFinishing());
    }

    @Test
    public void everyMeRoute_opensItsScreen() throws Exception {
        TestSupport.login("1");
        opens(RouteMe.me_setting, RouteMe::startSetting);
        opens(RouteMe.me_about, RouteMe::startAbout);
        opens(RouteMe.me_feed_back, RouteMe::startFeedBack);
        opens(RouteMe.me_help_feed, RouteMe::startHelpAndFeed);
        opens(RouteMe.me_account_safely, RouteMe::startAccountSafely);
        opens(RouteMe.me_personal_car_team, () -> RouteMe.startPersonalCarTeam(false));
        opens(RouteMe.me_company, () -> RouteMe.startCompany(false));
        opens(RouteMe.me_personal, () -> ARouter.getInstance().build(RouteMe.me_personal)
                .withSerializable("userInfoRsp", SharedPreferencesUtil.getUserInfo()).navigation());
        opens(RouteMe.me_my_bill, RouteMe::startMyBill);
        opens(RouteMe.me_bill_list, () -> RouteMe.startBillList("B202405", "2024-05-01 至 2024-05-31"));
        opens(RouteMe.me_bill_info, () -> RouteMe.startBillInfo("B202405"));
        opens(RouteMe.me_downLoad_bill, () -> RouteMe.startDownLoadBill("B202405", "2024-05-01 至 2024-05-31"));
        opens(RouteMe.me_bill_history, RouteMe::startBillHistory);
        opens(RouteMe.me_exception_bill, () -> RouteMe.startException("SR2405001"));
        opens(RouteMe.me_limit, RouteMe::startLimit);
    }
}
