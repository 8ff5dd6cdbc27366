/*
 * Feeds a ListView with the loading and unloading stops of a waybill, one LoadUnLoadBean per row.
 * Each row shows address, contact name and phone, an icon chosen by type, a time line when an
 * actual arrival time exists, and a connector line on every row but the last. Inflated rows keep
 * their child views in a ViewHolder tag, so reused rows skip findViewById. Tapping the phone
 * number starts a call once the phone permission check passes. The list is kept by reference, so
 * later changes to it show only after a refresh of the adapter.
 */
package com.pelmelix.agent.waybill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.agent.model.waybill.bean.LoadUnLoadBean;
import com.pelmelix.agent.waybill.R;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;

import java.util.ArrayList;

public class WayBillDetailsAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports 0 and getView is not reached.
     */
    private ArrayList<LoadUnLoadBean> showLists;

    public WayBillDetailsAdapter(Context context, ArrayList<LoadUnLoadBean> showLists) {
        this.showLists = showLists;
        this.context = context;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates only for a fresh row; the holder goes into the tag so a reused convertView
            // takes the branch below.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_way_bill_details_item, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.iv_cirle);
            holder.lineText = (TextView) convertView.findViewById(R.id.tv_line);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.ll_time);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions come from the getCount range, so the list is non-null and the index is valid
        // here.
        LoadUnLoadBean bean = showLists.get(position);
        String address = bean.getAddress();
        String contact1 = bean.getContact1();
        final String phone = bean.getPhone1();
        String type = bean.getType();
        String actualArriveTime = bean.getActualArriveTime();
        holder.addressText.setText(address);
        holder.nameText.setText(contact1);
        holder.phoneText.setText(phone);
        // The time text below is set either way, so a null time would read "发车:null" but stays in
        // a hidden layout.
        if (TextUtils.isEmpty(actualArriveTime)) {
            holder.timeLayout.setVisibility(View.GONE);
        } else {
            holder.timeLayout.setVisibility(View.VISIBLE);
        }
        //type 表示装卸 0为装货 1卸货
        if ("0".equals(type)) {
            holder.statusImage.setImageResource(R.drawable.way_bill_load);
            holder.timeText.setText("发车:" + actualArriveTime);
        } else {
            holder.statusImage.setImageResource(R.drawable.way_bill_unload);
            holder.timeText.setText("到达:" + actualArriveTime);
        }
        //判断是不是最后一位
        if (showLists.size() - 1 == position) {
            holder.lineText.setVisibility(View.GONE);
        } else {
            holder.lineText.setVisibility(View.VISIBLE);
        }
        // Set on every bind so the captured phone matches the row now shown, not the one a reused
        // view first held.
        holder.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call starts only when the check returns true; otherwise the tap does nothing
                // here.
                boolean permission = PermissionsChecker.checkPhonePermission(context);
                if (permission) {
                    AgentUtil.callPhone(context, phone);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views once found, so rebinding a reused row only sets their content.
     */
    class ViewHolder {
        TextView addressText;
        TextView nameText;
        TextView phoneText;
        ImageView statusImage;
        LinearLayout timeLayout;
        TextView lineText;
        TextView timeText;
    }
}
