/*
 * Shows recharge options as check boxes in an AbsListView. Each box is sized from a given width
 * and checked from its RechargeType's isCheck flag. A click reports the item's position to an
 * OnCheckListener. The adapter never writes the isCheck flags itself, so what the boxes show after
 * a refresh depends on the listener updating the list.
 */
package com.pelmelix.agent.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelmelix.agent.model.wallet.bean.RechargeType;
import com.pelmelix.agent.wallet.R;

import java.util.ArrayList;

public class RechargeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The width in pixels of each cell. The cell height is always half of it.
     */
    private int showWidth;
    /**
     * Held by reference, so the caller's later edits show here after notifyDataSetChanged.
     */
    private ArrayList<RechargeType> rechargeTypes;
    private OnCheckListener onCheckListener;

    public RechargeAdapter(Context mContext, int showWidth, ArrayList<RechargeType> rechargeTypes,
                           OnCheckListener onCheckListener) {
        this.mContext = mContext;
        this.showWidth = showWidth;
        this.rechargeTypes = rechargeTypes;
        this.onCheckListener = onCheckListener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return rechargeTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so items are reached through the caller's list rather
        // than through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root view must be a CheckBox, because the inflated view is cast to
        // one.
        CheckBox checkBox = (CheckBox) mInflater.inflate(R.layout.activity_recharge_item, null);
        // AbsListView.LayoutParams fits a list-type parent. For example, a showWidth of 300 gives
        // a box 300 wide and 150 high, since integer division halves it.
        checkBox.setLayoutParams(new AbsListView.LayoutParams(showWidth,showWidth/2));
        String amount = rechargeTypes.get(position).getDescription();
        // The checked state is set on every bind, so each box mirrors its item's isCheck flag at
        // that moment.
        if (rechargeTypes.get(position).isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setText(amount);
        // the position is read back from the tag in the click listener
        checkBox.setTag(position);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = (int)v.getTag();
                if (onCheckListener != null) {
                    onCheckListener.onCheck(p);
                }
            }
        });

        return checkBox;
    }

    public interface OnCheckListener {
        void onCheck(int position);
    }
}
