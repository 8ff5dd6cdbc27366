/*
 * Shows ChooseCarBean entries as a list of checkboxes, each labelled with the bean's name and
 * checked according to isCheck. A tap does not change the bean here. It only reports the row
 * position to the CheckListener. The box state comes from the bean the next time getView runs, so
 * the listener must update the beans and refresh the adapter for a change to persist.
 */
package com.pelmelix.agent.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.ChooseCarBean;

import java.util.ArrayList;

public class ChooseCarTypeAdapter extends BaseAdapter {
    private ArrayList<ChooseCarBean> showLists;
    private LayoutInflater mInflater;
    private CheckListener listener;
    private Context mContext;
    private int size;

    public ChooseCarTypeAdapter(Context _context, ArrayList<ChooseCarBean> showLists, CheckListener _listener) {
        this.mContext = _context;
        this.showLists = showLists;
        this.listener = _listener;
        this.mInflater = LayoutInflater.from(_context);
    }

    @Override
    public int getCount() {
        // Caches the current list size in size as a side effect of each count request.
        return showLists == null ? 0 : (size = showLists.size());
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new CheckBox is inflated on every call without a parent, so convertView is not used.
        CheckBox checkBox = (CheckBox) mInflater.inflate(R.layout.activity_choose_car_type_item, null);
        ChooseCarBean carBean = showLists.get(position);
        checkBox.setChecked(carBean.isCheck());
        checkBox.setText(carBean.getName());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The value passed is the row position, which is also the index into
                    // showLists.
                    listener.onChecked(position);
                }
            }
        });

        return checkBox;
    }

    public interface CheckListener {
        /**
         * Receives the position of the tapped row.
         */
        void onChecked(int id);
    }
}
