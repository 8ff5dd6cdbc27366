/*
 * Hosts two bill fragments and switches between them with a radio group. createFragment builds
 * both fragments and stores them in mFragments in the order the radio handler's indexes rely on,
 * then sets up the title and the radio group. Checking the first radio button at the end selects
 * index 0, so a fragment is shown on entry. The title's right text opens the bill history through
 * RouteMe.
 */
package com.pelmelix.agent.me.activity;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.me.fragment.HasBillsFragment;
import com.pelmelix.agent.me.fragment.NoBillsFragment;
import com.pelmelix.hyl.base.activity.HylMoreFragmentActivity;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.view.baseview.TitleView;

@Route(path = "/me/activity/myBill")
public class MyBillActivity extends HylMoreFragmentActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.rg_bill)
    public RadioGroup radioGroup;
    @BindView(R.id.rb_has_bill)
    public RadioButton hasBillRb;
    @BindView(R.id.rb_no_bill)
    public RadioButton nobillRb;

    private HasBillsFragment hasBillsFragment;
    private NoBillsFragment noBillsFragment;


    @Override
    protected int setResId() {
        // Container view id handed to the base class for the fragments that setIndexSelected
        // switches between.
        return R.id.frameLayout;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void createFragment() {
        hasBillsFragment = new HasBillsFragment();
        noBillsFragment = new NoBillsFragment();
        // The order matters: index 0 is hasBillsFragment and index 1 is noBillsFragment, matching
        // the setIndexSelected calls in initViewRadio.
        mFragments = new Fragment[]{hasBillsFragment, noBillsFragment};

        initTitle();

        initViewRadio();
    }

    private void initTitle() {
        titleView.setRightTextView("历史账单");
        titleView.setMiddleTextView("账单");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                RouteMe.startBillHistory();
            }
        });
    }

    private void initViewRadio() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These are two separate checks. Any other checked id, such as -1 when the group
                // is cleared, selects nothing.
                if(R.id.rb_has_bill == checkedId){
                    setIndexSelected(0);
                }
                if(R.id.rb_no_bill == checkedId){
                    setIndexSelected(1);
                }
            }
        });
        // This runs after the listener is attached, so the check change reaches it and selects
        // index 0. Checking the button before attaching the listener would not trigger a
        // selection.
        hasBillRb.setChecked(true);
    }
}
