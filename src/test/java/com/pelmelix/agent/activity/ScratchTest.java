package com.pelmelix.agent.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelmelix.agent.R;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.api.app.LoginApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.stub.AppEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void home() {
        AppEndpoints.addUser("13800000001", "abc123");
        final LoginRsp[] got = new LoginRsp[1];
        new LoginApi().pswdloginRequest("13800000001", "abc123", new INetRequestCallBack<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp rsp) {
                SharedPreferencesUtil.setLoginInfo(rsp);
                got[0] = rsp;
            }

            @Override
            public void onEnd() {
            }
        });
        TestSupport.waitFor(() -> got[0] != null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> "3".equals(((TextView) a.findViewById(R.id.tv_un_sgin)).getText().toString()));
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_moving)).getText().toString());
    }
}
