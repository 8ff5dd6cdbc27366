/*
 * Backs the result screen's ListView with one CarInfoView per entry in the list it was given. The
 * list is shared with the activity, which refills it and then notifies this adapter. getView
 * builds a CarInfoView, fills it with the car at that position, and returns it. getItem returns
 * null and getItemId returns 0, so click handling works from the position instead.
 */
package com.pelmelix.agent.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelmelix.agent.driver.view.CarInfoView;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;

import java.util.ArrayList;

public class AddDriverAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CarInfoBean> showLists;

    public AddDriverAdapter(Context _context, ArrayList<CarInfoBean> _showLists) {
        this.context = _context;
        this.showLists = _showLists;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for positions.
        return showLists == null ? 0 : showLists.size();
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
        ViewHoler viewHoler = null;
        if(null == viewHoler) {
            viewHoler = new ViewHoler();
            viewHoler.carInfoView = new CarInfoView(context);
            viewHoler.carInfoView.setTag(viewHoler);
        } else {
           viewHoler = (ViewHoler) viewHoler.carInfoView.getTag();
        }

        CarInfoBean carInfoBean = showLists.get(position);
        // The position here excludes the ListView header, because the header is counted outside
        // the adapter.
        viewHoler.carInfoView.setData(carInfoBean, null);
        return viewHoler.carInfoView;
    }

    class ViewHoler {
        CarInfoView carInfoView;
    }
}
