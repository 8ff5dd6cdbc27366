/*
 * Home-screen strip that inflates view_home_notify into itself and shows the content text of a
 * HomeMessageBean.
 */
package com.pelmelix.agent.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.R;
import com.pelmelix.agent.model.app.bean.HomeMessageBean;

public class NotifyView extends LinearLayout {
    private TextView messageText;

    public NotifyView(Context context) {
        super(context);
        initView(context);
    }

    public NotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot false and then added, so the layout's root becomes a child of
        // this view.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_home_notify, this, false);
        addView(layout);
        messageText= layout.findViewById(R.id.tv_notify);
    }

    /**
     * Requires a non-null bean; the content string is shown as it is.
     */
    public void setData(HomeMessageBean homeMessageBean){
        String content =  homeMessageBean.getContent();
        messageText.setText(content);
    }

}
