/*
 * Hosts the four main tabs in one container and keeps this page as the only one left on the
 * activity stack. The base class holds the fragment array and the selected index. createFragment
 * fills the array in the order of the tab constants, and the bottom radio group selects a tab by
 * the position of the checked button, so the buttons' order in the layout must match those
 * constants. Results from pages the tabs started, and the home page's request to show the way-bill
 * tab, are routed to the right fragment.
 */
package com.pelmelix.agent.activity;

import android.content.Intent;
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
import com.pelmelix.hyl.utils.ActivityManager;

/**
 * 主页: 首页、运单、司机、我的 四个标签页
 */
@Route(path = "/app/activity/main")
public class MainActivity extends HylMoreFragmentActivity<IMainView, MainPresenter> implements IMainView {

    /**
     * Used both as indexes into mFragments and as child positions in rg_main, so the two orders
     * must line up.
     */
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
        // 只有一个主页: 启动页(关闭时带走用户中心的登录页)、之前的主页和它上面的页面都关掉
        ActivityManager.getScreenManager().popActivity(this);
        ActivityManager.getScreenManager().destroyAllActivity();
        ActivityManager.getScreenManager().pushActivity(this);
    }

    /**
     * 标签页用 getActivity() 打开的页面(如我的页面打开的用户中心页面)结果回到这里, 交给当前标签页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the tab shown at mIndex receives the result; a result meant for another tab is not
        // passed on.
        mFragments[mIndex].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void createFragment() {
        // Size 4 matches the constants tab_home through tab_me.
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
                // indexOfChild turns the checked id into a position; checking the second button,
                // for example, gives 1, the way-bill tab.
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
            // Read before the button is checked, because checking it runs the group listener,
            // which selects the tab and may add the fragment, after which isAdded would no longer
            // show that the fragment missed the event.
            boolean added = mFragments[tab_way_bill].isAdded();
            ((RadioButton) tabGroup.getChildAt(tab_way_bill)).setChecked(true);
            // Pending fragment transactions are run first so the new fragment is attached before
            // it handles the event.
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
        // The presenter is released after the base class has finished its own teardown.
        mPresenter.onMvpDestroy();
    }
}
