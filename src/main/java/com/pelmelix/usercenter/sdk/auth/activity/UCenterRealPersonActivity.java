/*
 * Shows the progress and outcome of real-person verification, with RealPersonPresenter driving the
 * screen through the LoginInfoCallback methods. clearLoginInfo shows the in-progress state.
 * setLoginInfo (automatic success, status 1) and saveLoginInfo (manual audit, status 2) update the
 * view and schedule the result 2.5 s later through RealPersonHandler. updateLoginInfo returns a
 * result at once. returnResult ends the flow: in h5 mode it sets an activity result; otherwise it
 * may open a web result page before closing. authId, status and mode come from the launching
 * intent or from saved state.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.presenter.RealPersonPresenter;
import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;
import com.pelmelix.usercenter.sdk.auth.view.LoginInfoCallback;
import com.pelmelix.usercenter.sdk.auth.view.UCenterTitleView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class UCenterRealPersonActivity extends UCenterBaseActivity implements LoginInfoCallback, View.OnClickListener {
    private String tag = getClass().getName();
    private ImageView statusImage;
    private TextView statusText, secondStatusText;
    private UCenterTitleView titleView;
    private CircularProgressBar progressBar;
    private String authId;
    /**
     * Status string kept only for the saved-state round trip; nothing shown here reads it
     * otherwise.
     */
    private String status;
    /**
     * sdk/h5
     **/
    private String mode;
    private RealPersonPresenter presenter;
    /**
     * Created with the activity. Delayed messages from sendResult reach it through a weak
     * reference, so they do not keep a finished activity alive.
     */
    private RealPersonHandler handler = new RealPersonHandler(this);
    /**
     * Request code for the web result page; onActivityResult does no more than the base class.
     */
    private final int requestCode = 9292;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mode is saved under typeKey, the same key onCreate reads for the intent extra, so a
        // restored activity keeps its h5/sdk mode.
        outState.putString(SdkConstants.pageTicketKey, authId);
        outState.putString(SdkConstants.statusKey, status);
        outState.putString(SdkConstants.typeKey, mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_real_person);
        titleView = (UCenterTitleView) findViewById(R.id.utv_user_center_real_person_title_view);
        titleView.setTitle(getResources().getString(R.string.user_center_persion_auth));
        statusImage = (ImageView) findViewById(R.id.iv_usercenter_realpersion_status);
        statusText = (TextView) findViewById(R.id.tv_usercenter_realpersion_status_text);
        secondStatusText = (TextView) findViewById(R.id.tv_usercenter_realpersion_status_text_second);
        progressBar = (CircularProgressBar) findViewById(R.id.cp_usercenter_realpersion_progressbar);
        Glide.with(this).load(R.drawable.user_center_anim_ok).asGif().into(statusImage);
        // Both loads target statusImage; the later request is the one the view ends up with until
        // a callback loads another.
        Glide.with(this).load(R.drawable.user_center_manual_audit).asGif().into(statusImage);
        // Saved state takes priority over the intent, so values survive process recreation even if
        // the intent is stale.
        if (null != savedInstanceState) {
            authId = savedInstanceState.getString(SdkConstants.pageTicketKey);
            status = savedInstanceState.getString(SdkConstants.statusKey);
            mode = savedInstanceState.getString(SdkConstants.typeKey);
        } else {
            Intent intent = getIntent();
            authId = intent.getStringExtra(SdkConstants.pageTicketKey);
            status = intent.getStringExtra(SdkConstants.statusKey);
            mode = intent.getStringExtra(SdkConstants.typeKey);
        }
        // The presenter gets authId as it stands at this point, including a null when neither
        // source had it.
        presenter = new RealPersonPresenter(this, authId);//初始化
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void clearLoginInfo() {
        // In-progress view: the spinner and second line are shown, and the status image is hidden.
        progressBar.setVisibility(View.VISIBLE);
        statusImage.setVisibility(View.GONE);
        statusText.setText(R.string.user_center_persion_authing);
        secondStatusText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setLoginInfo(final String url, final String errorMessage) {
        // Automatic success: shows the OK animation and schedules the result with status 1.
        Glide.with(this).load(R.drawable.user_center_anim_ok).asGif().into(statusImage);
        statusText.setText(R.string.user_center_persion_auth_success);
        secondStatusText.setVisibility(View.VISIBLE);
        secondStatusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusImage.setVisibility(View.VISIBLE);
        sendResult(url, 1, errorMessage);
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("类型", "自动成功");
            // Exceptions from event reporting are ignored, so analytics cannot disturb the result
            // flow.
            UCenterStaticUtil.onEvent("人像认证-认证成功");
        } catch (Exception e) {
        }
    }

    /**
     * Packs url, status and message into a message delayed by 2500 ms. For example, saveLoginInfo
     * sends what = 2, and the handler then calls returnResult(url, "2", msg).
     */
    private void sendResult(String url, int what, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(SdkConstants.urlKey, url);
        bundle.putInt(SdkConstants.statusKey, what);
        bundle.putString(SdkConstants.errorMessageKey, msg);
        Message message = new Message();
        message.setData(bundle);
        message.what = what;
        handler.sendMessageDelayed(message, 2500);
        // In h5 mode with showRealResultPage on, the same data is also broadcast locally right
        // away, before the delayed result.
        if (SdkConstants.h5Tag.equals(mode) & UserCenterConfig.showRealResultPage) {
            final Intent intent = new Intent("com.pelmelix.usercenter.sdk.auth.action.REAL_PERSON_FINSH_ACTION");
            intent.putExtra(SdkConstants.urlKey, url);
            intent.putExtra(SdkConstants.statusKey, what);
            intent.putExtra(SdkConstants.errorMessageKey, msg);
            LocalBroadcastManager.getInstance(UserCenterConfig.app).sendBroadcast(intent);
            LogUtils.error(tag, "LocalBroadcastManager sendBroadcast");
        }
    }

    @Override
    public final void saveLoginInfo(final String url, final String errorMessage) {
        // Manual audit: shows the audit animation and schedules the result with status 2.
        Glide.with(this).load(R.drawable.user_center_manual_audit).asGif().into(statusImage);
        statusText.setText(R.string.user_center_persion_manual_audit);
        secondStatusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusImage.setVisibility(View.VISIBLE);
        sendResult(url, 2, errorMessage);
    }

    @Override
    public final void updateLoginInfo(final String what, final String msg) {
        // Returns at once with no url, so in sdk mode no web page is opened.
        returnResult(null, what, msg);
    }

    @Override
    public final String getLoginInfo() {
        // Exposes mode ("sdk"/"h5") to the presenter.
        return mode;
    }

    private void finishWithResult(String url, String what, String message) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(SdkConstants.urlKey, url);
        returnIntent.putExtra(SdkConstants.statusKey, what);
        returnIntent.putExtra(SdkConstants.errorMessageKey, message);
        setResult(RESULT_OK, returnIntent);
        // RESULT_OK is used even for failures; the status extra carries the outcome.
        ActivityStack.getInstance().finishActivity(UCenterRealPersonActivity.this);
    }

    private void startWebViewPage(String url) {
        Intent intent = new Intent();
        intent.putExtra(SdkConstants.pageTicketKey, authId);
        intent.putExtra(SdkConstants.urlKey, url);
        intent.setClass(this, UCenterWebViewActivity.class);
        // Started for a result with request code 9292; the pageTicketKey extra carries authId.
        startActivityForResult(intent, requestCode);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed, returning true without calling super, so back does
        // nothing here. The result flow is the only way out.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    public final void returnResult(String url, String what, String msg) {
        try {
            LogUtils.error(tag, "returnResult:" + what + " msg:" + msg);
            // In h5 mode the caller gets url, status and message as the activity result.
            if (SdkConstants.h5Tag.equals(mode)) {
                finishWithResult(url, what, msg);
            } else {
                // In sdk mode, the web page opens only when url is non-empty and
                // showRealResultPage is on. This activity closes either way, so the web page's
                // result is not awaited here.
                if (!TextUtils.isEmpty(url) && UserCenterConfig.showRealResultPage) {
                    LogUtils.error(tag, "startWebViewPage:" + url);
                    startWebViewPage(url);
                }
                ActivityStack.getInstance().finishActivity(UCenterRealPersonActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class RealPersonHandler extends Handler {
        WeakReference<UCenterRealPersonActivity> activityRef;

        public RealPersonHandler(UCenterRealPersonActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            // A null referent means the activity has already been collected, and the delayed
            // result is dropped.
            super.handleMessage(message);UCenterRealPersonActivity activity = activityRef.get();
            if (activity != null) {
                LogUtils.error(activity.tag, "RealPersonHandler what:" + message.what);
                try {
                    String url = message.getData().getString(SdkConstants.urlKey);
                    String errorMessage = message.getData().getString(SdkConstants.errorMessageKey);
                    // The integer what is turned into the string status ("1" or "2") that
                    // returnResult passes on.
                    activity.returnResult(url, String.valueOf(message.what), errorMessage);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
