package com.pelmelix.agent.activity;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.IView.IMainView;
import com.pelmelix.agent.R;
import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.fragment.DriverFragment;
import com.pelmelix.agent.fragment.HomeFragment;
import com.pelmelix.agent.fragment.MeFragment;
import com.pelmelix.agent.fragment.WayBillFragment;
import com.pelmelix.agent.presenter.MainPresenter;
import com.pelmelix.hyl.base.activity.HylMoreFragmentActivity;
import com.pelmelix.hyl.base.mvp.MVPBaseFragment;
import com.pelmelix.hyl.eventbus.model.EventBusBean;

/**
 * 主页: 首页、运单、司机、我的 四个标签页
 */
@Route(path = "/app/activity/main")
public class MainActivity extends HylMoreFragmentActivity<IMainView, MainPresenter> implements IMainView {

    public static final int tab_home = 0;
    public static final int tab_way_bill = 1;
    public static final int tab_driver = 2;
    public static final int tab_me = 3;

    private RadioGroup tabGroup;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mPresenter.onMvpCreate();
    }

    @Override
    protected void createFragment() {
        mFragments = new Fragment[4];
        mFragments[tab_home] = new HomeFragment();
        mFragments[tab_way_bill] = new WayBillFragment();
        mFragments[tab_driver] = new DriverFragment();
        mFragments[tab_me] = new MeFragment();
    }

    @Override
    protected int setResId() {
        return R.id.fl_main;
    }

    /**
     * 底部标签: 选中哪个就显示哪一页
     */
    @Override
    public void initGroup() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_main);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setIndexSelected(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }

    /**
     * 首页点击运单数量时切到运单页, 运单页自己选中对应的状态
     */
    @Override
    protected void messageEvent(EventBusBean busBean) {
        super.messageEvent(busBean);
        if (EventUtils.event_home_click_way_bill.equals(busBean.getType())) {
            boolean added = mFragments[tab_way_bill].isAdded();
            ((RadioButton) tabGroup.getChildAt(tab_way_bill)).setChecked(true);
            if (!added) {
                // the tab is made only now, after the event went out: hand the event to it
                getSupportFragmentManager().executePendingTransactions();
                ((MVPBaseFragment) mFragments[tab_way_bill]).onMessageEvent(busBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onMvpDestroy();
    }
}
