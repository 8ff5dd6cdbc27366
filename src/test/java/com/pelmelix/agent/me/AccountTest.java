package com.pelmelix.agent.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.base.activity.WebViewActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.me.activity.AboutActivity;
import com.pelmelix.agent.me.activity.FeedbackActivity;
import com.pelmelix.agent.me.activity.HelpAndFeedActivity;
import com.pelmelix.agent.me.activity.PersonalInfoActivity;
import com.pelmelix.agent.me.activity.SettingActivity;
import com.pelmelix.agent.model.WebIntentBean;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Account screens of the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void personalCheck_faceCheckIsNotAvailableHere() throws Exception {
        TestSupport.login("0");
        ARouter.getInstance().build(RouteMe.me_personal).withSerializable("userInfoRsp", SharedPreferencesUtil.getUserInfo())
                .withString("btnName", RouteMe.personal_btn_name_submit).navigation();
        PersonalInfoActivity personal = TestSupport.started(PersonalInfoActivity.class);
        TestSupport.click(personal, R.id.btn_next);
        assertEquals("请进行人脸识别", TestSupport.toast());

        TestSupport.click(personal, R.id.ll_psersonal_image);
        ShadowActivity.IntentForResult face = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(9999, face.requestCode);
        FaceLivenessActivity liveness = Robolectric.buildActivity(FaceLivenessActivity.class, face.intent).setup().get();
        assertEquals("人脸识别不可用", TestSupport.toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
    }

    @Test
    public void about_opensItsWebPages() throws Exception {
        TestSupport.login("1");
        RouteMe.startSetting();
        TestSupport.click(TestSupport.started(SettingActivity.class), R.id.rel_about_us);
        AboutActivity about = TestSupport.started(AboutActivity.class);
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TestSupport.click(about, R.id.rel_about_us);
        WebViewActivity page = TestSupport.started(WebViewActivity.class);
        WebIntentBean bean = (WebIntentBean) page.getIntent().getSerializableExtra("webIntentBean");
        assertEquals("公司介绍", bean.getTitle());
        TestSupport.click(about, R.id.rel_safe);
        assertEquals("注册协议", ((WebIntentBean) TestSupport.started(WebViewActivity.class).getIntent().getSerializableExtra("webIntentBean")).getTitle());
    }

    @Test
    public void helpHub_opensFeedback() throws Exception {
        TestSupport.login("1");
        RouteMe.startHelpAndFeed();
        HelpAndFeedActivity help = TestSupport.started(HelpAndFeedActivity.class);
        TestSupport.click(help, R.id.ll_feed);
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
    }
}
