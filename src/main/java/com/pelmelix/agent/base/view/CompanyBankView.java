/*
 * Form section for a company bank account, made of a bank field filled from a three-level picker
 * plus free-text fields for the branch and card number. The picker's lists come from
 * DefalutDataUtil. A selection stores all three names and shows them joined in the bank field.
 * Callers read the values through the getters, or prefill them with the setters when editing.
 */
package com.pelmelix.agent.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pelmelix.agent.base.R;
import com.pelmelix.agent.base.utils.DefalutDataUtil;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

import java.util.ArrayList;

/**
 * 公司账户
 */
public class CompanyBankView extends LinearLayout {

    private PelmelixEditText companyBankEdit;
    private PelmelixEditText netAddressEdit;
    private PelmelixEditText bankNumEdit;
    /**
     * Nested picker data: secondList.get(i) holds the second level under firtList entry i, and
     * thirdList.get(i).get(j) holds the banks under that pair.
     */
    private ArrayList<String> firtList;
    private ArrayList<ArrayList<String>> secondList;
    private ArrayList<ArrayList<ArrayList<String>>> thirdList;
    private OptionsPickerView option;
    /**
     * Set only by a picker selection or by setCompanyBankEdit, and null until one of them runs.
     */
    private String bankProvince;
    private String bankCity;
    private String bankName;

    public CompanyBankView(Context context) {
        super(context);
        initView(context);
    }

    public CompanyBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompanyBankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout phoneLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_company_bank, this, false);
        addView(phoneLayout);
        companyBankEdit = (PelmelixEditText) phoneLayout.findViewById(R.id.et_company_bank);
        netAddressEdit = (PelmelixEditText) phoneLayout.findViewById(R.id.et_net_address);
        bankNumEdit = (PelmelixEditText) phoneLayout.findViewById(R.id.et_company_bank_num);

        companyBankEdit.setHint("请选择开户银行");
        bankNumEdit.setHint("请输入银行卡号");
        netAddressEdit.setHint("请输入开户网点");

        clickChoose(context);

        DefalutDataUtil defalutDataUtil = new DefalutDataUtil();

        firtList = defalutDataUtil.getFirtList();
        secondList = defalutDataUtil.getSecondList();
        thirdList = defalutDataUtil.getBankList();

        // optionsSelectListener is a field initializer, which runs before the constructor calls
        // initView, so it is already non-null here.
        option = new OptionsPickerView.Builder(context, optionsSelectListener).build();
        option.setPicker(firtList, secondList, thirdList);

    }


    private void clickChoose(final Context context) {
        // Touch focus is turned off so that tapping opens the picker instead of the keyboard.
        companyBankEdit.setFocusableInTouchMode(false);
        companyBankEdit.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs this view to be created with an Activity context, or the click
                // throws ClassCastException.
                PelmelixUtil.hideKeyboard((Activity) context);
                option.show();
            }
        });

    }

    OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int option3, View v) {

            //返回的分别是三个级别的选中位置
            bankProvince = firtList.get(options1);
            // For example, options (1, 0, 2) store firtList[1], secondList[1][0] and
            // thirdList[1][0][2] and show them joined with no separator.
            bankCity = secondList.get(options1).get(options2);
            bankName = thirdList.get(options1).get(options2).get(option3);
            companyBankEdit.setText(bankProvince + bankCity + bankName);
        }
    };

    public String getBankProvince() {
        return bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNum() {
        return bankNumEdit.getText();
    }

    public String getNetAddress() {
        return netAddressEdit.getText();
    }

    /**
     * Stores the values as given, then shows them as name, province and city, an order different
     * from the picker's province, city and bank.
     */
    public void setCompanyBankEdit(String bankName,String bankProvince,String bankCity) {
        this.bankName = bankName;
        this.bankProvince = bankProvince;
        this.bankCity = bankCity;
        if(bankName==null){
            bankName = "";
        }
        if(this.bankProvince==null){
            this.bankProvince = "";
        }
        if(this.bankCity==null){
            this.bankCity = "";
        }
        companyBankEdit.setText(bankName+this.bankProvince +this. bankCity);
    }

    public void setBankNumEdit(String bankNum) {
        this.bankNumEdit.setText(bankNum);
    }

    public void setNetAddressEdit(String netAddress) {
        this.netAddressEdit.setText(netAddress);
    }

    /**
     * Applies to the three input fields, not to this layout. Passing true also gives the bank
     * field touch focus again, which clickChoose had turned off.
     */
    @Override
    public void setFocusableInTouchMode(boolean focus) {
        companyBankEdit.setFocusableInTouchMode(focus);
        netAddressEdit.setFocusableInTouchMode(focus);
        bankNumEdit.setFocusableInTouchMode(focus);
    }

}
