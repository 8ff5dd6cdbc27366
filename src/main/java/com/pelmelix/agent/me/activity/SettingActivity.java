/*
 * Settings screen. It shows the size of the cache folder, clears that folder on a worker thread,
 * checks for a newer version, logs out, and routes to the feedback, account-security and about
 * screens. It has no presenter, since createPresenter returns null. Cache clearing returns to the
 * screen by posting message what=1 to myHandler, which handle() turns into a label reset and a
 * dialog dismissal. The version check keeps its CheckVersionApi in a field so onActivityResult can
 * pass results on to it.
 */
package com.pelmelix.agent.me.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.me.CheckVersionApi;
import com.pelmelix.agent.base.constants.Constants;
import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.model.CheckVersionRsp;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ThreadFactory;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.io.File;

@Route(path = "/me/activity/setting")
public class SettingActivity extends MVPBaseActivity {

    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.tv_size)
    public TextView sizeText;
    /**
     * Created in clickClean and dismissed in handle; a second tap replaces it before the first is
     * dismissed.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null until the first version check, so onActivityResult forwards nothing before one runs.
     */
    private CheckVersionApi checkVersionApi;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        titleView.setMiddleTextView("设置");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                SettingActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The label is only set for a positive size; an empty or missing folder keeps the layout's
        // default text.
        double size = PelmelixUtil.getFolderSize(new File(Constants.BASE_CACHE_PATH));
        if (size > 0) {
            String formatSize = PelmelixUtil.getFormatSize(size);
            sizeText.setText(String.valueOf(formatSize));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install permission screen answers here; the version check then installs.
        if (checkVersionApi != null) {
            checkVersionApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each tap builds a new dialog and CheckVersionApi. The dialog is dismissed in both onSuccess
     * and onEnd. Only status "0" shows the no-new-version toast here; other statuses show nothing
     * from this callback.
     */
    @OnClick(R.id.rel_version_update)
    public void checkVersion() {
        final LoadingDialog dialog = new LoadingDialog(this, "正在检查有无新版本");
        dialog.show();
        checkVersionApi = new CheckVersionApi(new INetRequestCallBack<CheckVersionRsp>() {
            @Override
            public void onSuccess(CheckVersionRsp checkVersionRsp) {
                dialog.dismiss();
                if (checkVersionRsp != null && "0".equals(checkVersionRsp.getStatus())) {
                    ToastUtils.show(SettingActivity.this, "暂无最新版本");
                }
            }

            @Override
            public void onEnd() {
                dialog.dismiss();
            }
        }, this);
    }

    @OnClick(R.id.ll_feed)
    public void clickFeedBack() {
        RouteMe.startFeedBack();
    }

    @OnClick(R.id.rel_logout)
    public void clickLogout() {
        AgentUtil.logout(this);
    }

    @OnClick(R.id.rl_account_safe)
    public void clickAccountSafe() {
        RouteMe.startAccountSafely();
    }

    @OnClick(R.id.rl_clean)
    public void clickClean() {
        // The dialog is stored in a field because handle, not this method, dismisses it once the
        // worker reports back.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ThreadFactory.getInstence().execute(new ThreadFactory.ThreadCallBack() {
            @Override
            public void run() {
                // BASE_CACHE_PATH is cleared, the folder whose size was shown (images and the
                // downloaded update). The false flag keeps that folder itself.
                PelmelixUtil.deleteFolderFile(Constants.BASE_CACHE_PATH, false);
                // what=1 is the only code handle acts on; the label and dialog are changed there
                // rather than on the worker thread.
                Message message = new Message();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * After clearing, the size is set to "0.0MB" instead of being measured again.
     */
    @Override
    protected void handle(Message msg) {
        super.handle(msg);
        if (msg.what == 1) {
            sizeText.setText("0.0MB");
            loadingDialog.dismiss();
            ToastUtils.show(this, "清除成功");
        }
    }

    @OnClick(R.id.rel_about_us)
    public void clickAboutUs() {
        RouteMe.startAbout();
    }
}
