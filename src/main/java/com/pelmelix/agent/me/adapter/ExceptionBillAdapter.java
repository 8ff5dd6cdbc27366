/*
 * Supplies an AdapterView with one row per ExceptionBillBean, each showing the bill's name and
 * amount. The list given to the constructor is kept by reference, so rows reflect its current
 * contents whenever the view asks again.
 */
package com.pelmelix.agent.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmelix.agent.me.R;
import com.pelmelix.agent.model.me.bean.ExceptionBillBean;

import java.util.ArrayList;

public class ExceptionBillAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ExceptionBillBean> showLists;

    public ExceptionBillAdapter(Context mContext,ArrayList<ExceptionBillBean> showLists){
        this.showLists = showLists;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing on size().
        return showLists==null ? 0 : showLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a row from the item layout on each call, finds its two text views, and fills them
        // from the bean at position. The amount is passed as returned by getAmount.
        View view = inflater.inflate(R.layout.activity_exception_item,null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        ExceptionBillBean billBean = showLists.get(position);
        tv_name.setText(billBean.getName());
        tv_price.setText(billBean.getAmount());
        return view;
    }
}
