/*
 * Binds each MyBankBean in a RecyclerView list to one row. Each row shows the bank name, the
 * account number cut to its last four characters, a card-type label and an icon loaded with Glide.
 * The row background alternates by position. A null item leaves the row unbound.
 */
package com.pelmelix.agent.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.pelmelix.agent.model.wallet.bean.MyBankBean;
import com.pelmelix.agent.wallet.R;

import java.util.List;

/**
 * convert casts every item to MyBankBean, so the list passed in must hold only that type.
 */
public class BankListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {


    public BankListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {

        MyBankBean bean = (MyBankBean) item;
        if (bean != null) {

            String bankIcon = bean.getBankIcon();
            String bankName = bean.getBankName();
            String bankAccountNo = bean.getBankAccountNo();
            String bankAccountType = bean.getBankAccountType();

            viewHolder.setText(R.id.tv_name, bankName);

            // only the last four digits of the card number are shown
            if (!TextUtils.isEmpty(bankAccountNo) && bankAccountNo.length() > 4) {
                // Keeps the last four characters, e.g. "6222021234567890" becomes "7890"; a number
                // of four characters or fewer is shown as it is.
                bankAccountNo = bankAccountNo.substring(bankAccountNo.length() - 4, bankAccountNo.length());
            }
            viewHolder.setText(R.id.tv_no, bankAccountNo);

            // Only DEBIT (shown as 储蓄卡) and CREDIT (shown as 信用卡) set the label. Any other value,
            // including null, leaves tv_type untouched.
            if ("DEBIT".equals(bankAccountType)) {
                viewHolder.setText(R.id.tv_type, "储蓄卡");
            } else if ("CREDIT".equals(bankAccountType)) {
                viewHolder.setText(R.id.tv_type, "信用卡");
            }

            ImageView pic = (ImageView) viewHolder.getView(R.id.iv_pic);
            // Glide.with(mContext) ties the image request to the adapter's context.
            Glide.with(mContext).load(bankIcon).into(pic);

            // alternate item backgrounds
            if (position % 2 == 0) {
                viewHolder.setBackgroundRes(R.id.ll_parent_item, R.drawable.wallet_bank_list_1);
            } else {
                viewHolder.setBackgroundRes(R.id.ll_parent_item, R.drawable.wallet_bank_list_2);
            }

        }
    }

    /**
     * Only delegates to CommonAdapter, which calls convert for the row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

}
