/*
 * Startup screen that shows the version label and runs the permission chain phone state, then
 * storage, then camera before the presenter's initActivity continues start-up. Each step checks
 * its permission: when it is granted the step moves on directly; otherwise it registers a listener
 * with its own request code through setIPremission. A grant moves the chain on, and a denial shows
 * a one-button dialog. After the camera step the device id is stored globally. Then initActivity
 * runs either straight away, on a fresh grant, or after a 500 ms delay through a background thread
 * and the main-thread handler. A "notifyPrivacy" event also triggers initActivity.
 */
package com.pelmelix.agent.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.IView.IInitView;
import com.pelmelix.agent.R;
import com.pelmelix.agent.base.application.AgentApplication;
import com.pelmelix.agent.presenter.InitPresenter;
import com.pelmelix.hyl.base.mvp.IPermissionListener;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ThreadFactory;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;

/**
 * 程序初始化界面
 * 权限流程：IMEI，存储，相机
 */
@Route(path = "/app/activity/init")
public class InitActivity extends MVPBaseActivity<IInitView, InitPresenter> implements IInitView {

    private HylAlertDialog.Builder hylDialog;//弹出权限设置的Dialogdialog

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * intent() runs there for any message, whatever it contains.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            intent();
        }
    };

    /**
     * 获取ContentView
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_init;
    }

    @Override
    protected InitPresenter createPresenter() {
        mPresenter = new InitPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate() {
        mPresenter.onMvpCreate();
        //设置JS监听
        mPresenter.setNativeCallBack();
        mPresenter.setH5PageCallBack();
    }

    @Override
    protected void messageEvent(EventBusBean busBean) {
        super.messageEvent(busBean);
        // Only events of type "notifyPrivacy" continue start-up; the base class handles all other
        // events.
        if("notifyPrivacy".equals(busBean.getType())){
            mPresenter.initActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter after the base class has seen them.
        mPresenter.onActivityResult(requestCode,resultCode, data);
    }

    @Override
    public void displayVersion(){
        TextView textView = (TextView) findViewById(R.id.tv_version);
        String version = PelmelixUtil.getVersionName((Application) AgentApplication.context);
        if(!TextUtils.isEmpty(version)) {
            // Drops the last dot-separated part, so "2.3.1" becomes "2.3"; the version needs at
            // least one dot, or substring is given -1 and throws.
            version = version.substring(0, version.lastIndexOf("."));
        }
        // The test marker is checked on a fixed address literal, so the branch is fixed at build
        // time; this literal does not contain the marker, so the label gets the plain "V " prefix.
        if("https://api.freight.example/v14-irta/".contains("test")){
            textView.setText("内测版  V " + version);
        }else{
            textView.setText("V " + version);
        }
    }

    @Override
    public void startPush() {
    }

    /**
     * 申请手机信息权限
     */
    @Override
    public void imeiPermission() {
        // An already granted permission skips the request and goes straight to the storage step.
        if ((PermissionsChecker.checkIMEIPermission(this))) {
            writePermission();
        } else {
            setIPremission(new IPermissionListener() {
                @Override
                public int getPermissionCode() {
                    // Each step uses its own request code (10009 phone state, 10004 storage, 10002
                    // camera) so the three requests stay distinct.
                    return 10009;
                }

                @Override
                public void getPermissSuccess() {
                    writePermission();
                }

                @Override
                public void getPermissFail() {
                    // The dialog shows only the right button; pressing it runs the check again and
                    // ignores the boolean returned.
                    hylDialog = new HylAlertDialog.Builder(InitActivity.this);
                    hylDialog.setShowLeft(false);
                    hylDialog.setContent("亲,请同意权限")
                            .setClickListner(new HylAlertDialog.DialogClickListner() {
                                @Override
                                public void onLeftClick() {
                                    //不做处理
                                }

                                @Override
                                public void onRightClick() {
                                    PermissionsChecker.checkIMEIPermission(InitActivity.this);
                                }
                            }).build();
                }
            });
        }
    }

    /**
     * 写文件权限
     */
    @Override
    public void writePermission() {
        if (PermissionsChecker.checkExternalStoragePermission(this)) {
            cameraPermission();
        } else {
            setIPremission(new IPermissionListener() {
                @Override
                public int getPermissionCode() {
                    return 10004;
                }

                @Override
                public void getPermissSuccess() {
                    cameraPermission();
                }

                @Override
                public void getPermissFail() {
                    hylDialog = new HylAlertDialog.Builder(InitActivity.this);
                    hylDialog.setShowLeft(false);
                    hylDialog.setContent("亲,请同意权限")
                            .setClickListner(new HylAlertDialog.DialogClickListner() {
                                @Override
                                public void onLeftClick() {
                                    //不做处理
                                }

                                @Override
                                public void onRightClick() {
                                    PermissionsChecker.checkExternalStoragePermission(InitActivity.this);
                                }
                            }).build();
                }
            });
        }
    }

    /**
     * 申请相机权限，在申请文件权限之后执行
     */
    @Override
    public void cameraPermission() {
        if (PermissionsChecker.checkCameraPermission(this)) {
            // With camera access already granted, the device id is read first and start-up
            // continues after a 500 ms delay instead of immediately.
            getIMEI();
            jump();
        } else {
            setIPremission(new IPermissionListener() {
                @Override
                public int getPermissionCode() {
                    return 10002;
                }

                @Override
                public void getPermissSuccess() {
                    // On a fresh grant the device id is read and start-up continues at once, with
                    // no delay.
                    getIMEI();
                    intent();
                }

                @Override
                public void getPermissFail() {
                    // A local builder is used here, so the hylDialog field keeps any earlier
                    // dialog builder.
                    HylAlertDialog.Builder hylDialog = new HylAlertDialog.Builder(InitActivity.this);
                    hylDialog.setShowLeft(false);
                    hylDialog.setContent("亲,请同意相机")
                            .setClickListner(new HylAlertDialog.DialogClickListner() {
                                @Override
                                public void onLeftClick() {
                                    //不做处理
                                }

                                @Override
                                public void onRightClick() {
                                    PermissionsChecker.checkCameraPermission(InitActivity.this);
                                }
                            }).build();
                }
            });
        }
    }

    /**
     * 获取手机imei
     */
    @SuppressLint("MissingPermission")
    private void getIMEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getDeviceId can return null when no id is available, and that null is stored as is.
        String imei = tm.getDeviceId();
        AgentApplication.IMEI = imei;
    }

    public void intent() {
        mPresenter.initActivity();
    }

    private void jump() {
        ThreadFactory.getInstence().execute(new ThreadFactory.ThreadCallBack() {
            @Override
            public void run() {
                try {
                    // The sleep runs on a pool thread, not the UI thread; an interruption is only
                    // printed, and the message is still sent.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A blank message is enough because the handler ignores what it contains.
                Message msg = new Message();
                myHandler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has torn down the screen.
        mPresenter.onMvpDestroy();
    }
}
