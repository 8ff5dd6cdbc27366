/*
 * Row showing a phone number with an icon that places a call to it. The icon checks the phone
 * permission through PermissionsChecker and calls only when the check returns true. The number
 * dialled is whatever text the row shows, set through setText.
 */
package com.pelmelix.agent.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;

public class PhoneView extends LinearLayout {
    private Context context;

    private TextView textView;
    public PhoneView(Context context) {
        super(context);
        initView(context);
    }

    public PhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_phone, this, false);
        addView(linearLayout);

        textView = (TextView) linearLayout.findViewById(R.id.tv_phone);
        // The icon is looked up in view_phone; a missing id there would fail with a null pointer
        // here.
        linearLayout.findViewById(R.id.iv_call_phone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //检查权限
                if(!PermissionsChecker.checkPhonePermission(context)){
                }else{
                    clickCallPhone();
                }
            }
        });
    }

    public void setText(String st){
        textView.setText(st);
    }
    /**
     * Returns the displayed text, so it reflects the latest setText call.
     */
    public String getText(){
        return textView.getText().toString();
    }

    /**
     * Dials the shown text through AgentUtil without its own permission check; the icon click
     * performs that check first.
     */
    public void clickCallPhone(){
        AgentUtil.callPhone(context,getText());
    }
}
