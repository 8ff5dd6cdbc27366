/*
 * Hosts two child list screens, a driver list at index 0 and a car list at index 1, and switches
 * between them with a radio group. main() first sets up the title bar. It then checks the driver
 * button and listens for changes, calling setIndexSelected with the matching index. Finally it
 * hooks the search view so that a query reloads whichever list is checked. The two children are
 * made in createFragment and kept in fields so that search can call them directly.
 */
package com.pelmelix.agent.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pelmelix.agent.R;
import com.pelmelix.agent.base.view.DriverSerachView;
import com.pelmelix.agent.driver.fragment.CarListFragment;
import com.pelmelix.agent.driver.fragment.DriverListFragment;
import com.pelmelix.hyl.base.fragment.HylMoreFragment;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.view.baseview.TitleView;

/**
 * 司机Frgment
 */
public class DriverFragment extends HylMoreFragment {

    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.rg_login)
    public RadioGroup radioGroup;

    @BindView(R.id.rb_driver)
    public RadioButton driverRadio;

    @BindView(R.id.rb_car)
    public RadioButton carRadio;

    @BindView(R.id.ll_search)
    public DriverSerachView searchView;

    private DriverListFragment listFragment;
    private CarListFragment carListFragment;

    /**
     * The array order is the index contract used by initViewRadio; reordering it without changing
     * the setIndexSelected arguments would show the wrong list for each button.
     */
    @Override
    protected void createFragment() {
        listFragment = new DriverListFragment();
        carListFragment = new CarListFragment();
        mFragments = new Fragment[]{listFragment, carListFragment};
    }

    @Override
    protected int setResId() {
        return R.id.frameLayout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_driver, null);
        return view;
    }

    @Override
    protected void main() {
        initTitle();
        initViewRadio();
        search();
    }

    private void initTitle() {
        titleView.setLeftNoImage();
        titleView.setMiddleTextView("司机");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void initViewRadio() {

        // The button is checked before the listener below is attached, so this initial selection
        // never reaches the switch.
        driverRadio.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group's selection is cleared, matches no case
                // and leaves the current child in place.
                switch (checkedId) {
                    case R.id.rb_driver:
                        setIndexSelected(0);
                        break;
                    case R.id.rb_car:
                        setIndexSelected(1);
                        break;
                }
            }
        });
    }

    private void search() {
        searchView.search(new DriverSerachView.SearchListener() {
            @Override
            public void search(String searchText) {
                // The checked button, not the child being shown, decides which list gets the
                // query; if neither button is checked, the query is dropped.
                int checkId = radioGroup.getCheckedRadioButtonId();
                if (R.id.rb_driver == checkId) {
                    listFragment.getList(true, searchText);
                }

                if (R.id.rb_car == checkId) {
                    carListFragment.getList(true, searchText);
                }
            }
        });
    }
}
