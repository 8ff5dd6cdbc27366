/*
 * Lets the user pick one vehicle type and one vehicle length from two grids and enter a tonnage,
 * then returns all three to the caller as an activity result. onCreate wires the close handlers
 * and the submit button, reads the previous selection from the launching intent, and builds the
 * grids. While building them it pre-checks the first item whose name equals the passed-in
 * selection. Taps on grid items go through a check listener that leaves no more than one item
 * checked per grid and mirrors it in vehicleCargo or carLengthCargo. Submit validates all three
 * values and returns them under the same extra keys used for input. Tapping the background or the
 * close icon finishes without setting a result.
 */
package com.pelmelix.agent.driver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.base.utils.ChooseCarHelper;
import com.pelmelix.agent.driver.adapter.ChooseCarTypeAdapter;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.ChooseCarBean;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.hylview.HylGridView;

import java.util.ArrayList;

@Route(path = "/driver/activity/chooseCarType")
public class ChooseCarTypeActivity extends MVPBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    public TextView titleView;

    @BindView(R.id.gridview)
    public HylGridView gridView;
    @BindView(R.id.gridview2)
    public HylGridView gridView2;
    @BindView(R.id.tv_gridview1)
    public TextView grid1Text;
    @BindView(R.id.tv_gridview2)
    public TextView grid2Text;

    @BindView(R.id.et_weight)
    public EditText weightEdit;
    private ArrayList<ChooseCarBean> carLengthLists;
    private ArrayList<ChooseCarBean> vehicleLists;
    private ChooseCarHelper helper;
    private ChooseCarTypeAdapter vehicleAdapter;
    private ChooseCarTypeAdapter carLengthAdapter;
    /**
     * The chosen vehicle type, or null when none is chosen. It is seeded from the intent and then
     * replaced or cleared by vehicleListener.
     */
    private ChooseCarBean vehicleCargo;
    private ChooseCarBean carLengthCargo;
    /**
     * The tonnage text. It is seeded from the intent and overwritten with the trimmed input on
     * every submit tap.
     */
    private String weight;
    @Override
    protected int getContentView() {
        return R.layout.activity_choose_car_type;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.ll_parent).setOnClickListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);
        initBtn();
        // getIntentData must run before typeOfView, because showCarType and showCarLength match
        // grid items against the selections it reads. initBtn can come first, since its listener
        // reads the fields only when clicked.
        getIntentData();
        typeOfView();
    }
    public void getIntentData()
    {
        Intent intent= getIntent();
        // The launching intent must carry extras. Either cargo may be absent, which leaves that
        // selection null and no grid item pre-checked.
        vehicleCargo=(ChooseCarBean) intent.getExtras().getSerializable("carTypeCargo");
        carLengthCargo=(ChooseCarBean) intent.getExtras().getSerializable("carLengthCargo");
        weight=intent.getStringExtra("weight");

    }
    /**
     * 初始化车型、车长和吨数显示
     *
     */
    private void typeOfView() {
        helper = new ChooseCarHelper();
        // showCarType relies on vehicleLists being filled here. showCarLength loads its own list
        // from the same helper, so helper must exist before both.
        vehicleLists = helper.getCarTypeLists();
        titleView.setText("车型/车长");
        grid1Text.setText("车型");
        grid2Text.setText("车长(米)");
        // Only the type grid's column count is set here. The length grid gets its count in
        // showCarLength.
        gridView.setNumColumns(4);
        showCarType();
        showCarLength();
        weightEdit.setText(weight);
    }

    /**
     * Toggle rule: tapping the checked item unchecks it and clears vehicleCargo, and tapping any
     * other item checks it and unchecks the rest. Example: with items 0 to 3 and item 2 checked,
     * tapping 2 leaves none checked and vehicleCargo null, and tapping 1 leaves only item 1
     * checked with vehicleCargo set to item 1.
     */
    ChooseCarTypeAdapter.CheckListener vehicleListener = new ChooseCarTypeAdapter.CheckListener() {
        @Override
        public void onChecked(int position) {
            for (int i = 0; i < vehicleLists.size(); i++) {
                ChooseCarBean otherBean = vehicleLists.get(i);
                if (i == position) {
                    // The check state is read before it is flipped, so an already checked item
                    // means this tap deselects it.
                    if (otherBean.isCheck()) {
                        vehicleCargo = null;
                    } else {
                        vehicleCargo = vehicleLists.get(position);
                    }
                    otherBean.setCheck(!otherBean.isCheck());

                } else {
                    otherBean.setCheck(false);
                }
            }

            // Redraws the grid so every cell reflects the new check flags, including the ones
            // cleared in the else branch.
            vehicleAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Applies the same toggle rule to the length grid and keeps carLengthCargo in step with its
     * single checked item.
     */
    ChooseCarTypeAdapter.CheckListener carListener = new ChooseCarTypeAdapter.CheckListener() {
        @Override
        public void onChecked(int position) {
            for (int i = 0; i < carLengthLists.size(); i++) {
                ChooseCarBean otherBean = carLengthLists.get(i);

                if (i == position) {
                    if (otherBean.isCheck()) {
                        carLengthCargo = null;
                    } else {
                        carLengthCargo = carLengthLists.get(position);
                    }
                    otherBean.setCheck(!otherBean.isCheck());

                } else {
                    otherBean.setCheck(false);
                }
            }
            carLengthAdapter.notifyDataSetChanged();
        }
    };
    /**
     * 显示车型
     */
    private void showCarType() {
        // Matching is by name, so the passed bean need not be one of the list's objects. A null or
        // empty name matches nothing, and only the first equal name is checked.
        if (vehicleCargo != null) {
            String name = vehicleCargo.getName();
            for (ChooseCarBean bean : vehicleLists) {
                String selectName = bean.getName();
                if (!TextUtils.isEmpty(name)) {
                    if (name.equals(selectName)) {
                        bean.setCheck(true);
                        break;
                    }
                }
            }
        }
        vehicleAdapter = new ChooseCarTypeAdapter(this, vehicleLists, vehicleListener);
        gridView.setAdapter(vehicleAdapter);
    }

    /**
     * 显示车长
     */
    private void showCarLength() {
        // The length list is loaded here rather than in typeOfView, so this method needs helper to
        // have been created first.
        carLengthLists = helper.getCarLengthLists();
        if (carLengthCargo != null) {
            String name = carLengthCargo.getName();
            for (ChooseCarBean bean : carLengthLists) {
                String selectName = bean.getName();
                if (!TextUtils.isEmpty(name)) {
                    if (name.equals(selectName)) {
                        bean.setCheck(true);
                        break;
                    }
                }
            }
        }

        gridView2.setNumColumns(4);
        carLengthAdapter = new ChooseCarTypeAdapter(this, carLengthLists, carListener);
        gridView2.setAdapter(carLengthAdapter);

    }



    private void initBtn() {
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PelmelixUtil.hideKeyboard(ChooseCarTypeActivity.this);
                // The weight is read before validation, so the trimmed text is kept in weight even
                // when a check below fails.
                weight = weightEdit.getText().toString().trim();
                // The checks run in order: type, then length, then weight. The first failure shows
                // its toast and nothing is returned.
                if (vehicleCargo == null) {
                    ToastUtils.show(ChooseCarTypeActivity.this, "请选择车型");
                }  else if (carLengthCargo == null) {
                    ToastUtils.show(ChooseCarTypeActivity.this, "请选择车长");
                } else {
                    String carTypeStr = vehicleCargo.getName();

                    String carLengthStr = carLengthCargo.getName();


                    // A chosen bean with an empty name counts as no choice and gets the same toast
                    // as a null selection.
                    if (TextUtils.isEmpty(carTypeStr)) {
                        ToastUtils.show(ChooseCarTypeActivity.this, "请选择车型");
                    } else if (TextUtils.isEmpty(carLengthStr)) {
                        ToastUtils.show(ChooseCarTypeActivity.this, "请选择车长");
                    }  else if (TextUtils.isEmpty(weight)) {
                        ToastUtils.show(ChooseCarTypeActivity.this, "请输入吨数");
                    }
                    else {
                        // The result keys match the ones read in getIntentData, so a caller can
                        // pass the result back in to reopen the screen with the same selection.
                        Intent intent = new Intent();
                        intent.putExtra("carTypeCargo",vehicleCargo);
                        intent.putExtra("carLengthCargo",carLengthCargo);
                        intent.putExtra("weight",weight);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // The background and the close icon behave the same way: hide the keyboard and finish
        // without setResult.
        if (v.getId() == R.id.ll_parent) {
            PelmelixUtil.hideKeyboard(this);
            finish();
        } else if (v.getId() == R.id.iv_finish) {
            PelmelixUtil.hideKeyboard(this);
            finish();
        }
    }
}
