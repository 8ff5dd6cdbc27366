/*
 * Search bar that passes the typed text to a SearchListener when the search label is tapped. The
 * listener is registered through search(), and setHint sets the input's placeholder.
 */
package com.pelmelix.agent.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.base.R;

/**
 * 司机搜索栏
 */
public class DriverSerachView extends LinearLayout {
    private EditText inputEdit;
    private TextView searchText;
    private SearchListener listener;

    public DriverSerachView(Context context) {
        super(context);
        initView(context);
    }

    public DriverSerachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DriverSerachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout phoneLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_driver_serach, this, false);
        addView(phoneLayout);
        inputEdit = (EditText) phoneLayout.findViewById(R.id.et_search);
        searchText = (TextView) phoneLayout.findViewById(R.id.tv_search);
        searchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The raw, untrimmed text is passed, even when it is empty, and with no
                    // listener set the tap is ignored.
                    listener.search(inputEdit.getText().toString());
                }
            }
        });
    }

    /**
     * Registers the listener. A later call replaces the earlier one, and null turns searching off.
     */
    public void search(SearchListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        inputEdit.setHint(hint);
    }

    /**
     * 搜索接口
     */
    public interface SearchListener {
        /**
         * Receives the input text exactly as it appears in the field.
         */
        void search(String text);
    }

}
