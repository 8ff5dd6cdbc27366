/*
 * Connects SearchDriverResultActivity's annotated view fields to their layout views by id, and
 * wires btn_add to clickBtn. The constructor must run after the layout is set, because each
 * required lookup throws when its id is missing or has the wrong view type. unbind reverses every
 * binding. It clears the fields, removes the button's listener and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.pelmelix.agent.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.driver.view.PhoneView;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class SearchDriverResultActivity_ViewBinding<T extends SearchDriverResultActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the add button view so that unbind can remove its click listener.
     */
    private View view2131492942;

    public SearchDriverResultActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.titleView = Utils.findRequiredViewAsType(view, R.id.titleview, "field 'titleView'", TitleView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'phoneEdit'", EditText.class);
        target.displayPhoneLayout = Utils.findRequiredViewAsType(view, R.id.ll_phone_display, "field 'displayPhoneLayout'", LinearLayout.class);
        target.searchPhoneLayout = Utils.findRequiredViewAsType(view, R.id.ll_phone_search, "field 'searchPhoneLayout'", LinearLayout.class);
        target.phoneView = Utils.findRequiredViewAsType(view, R.id.ll_phone, "field 'phoneView'", PhoneView.class);
        View addView = Utils.findRequiredView(view, R.id.btn_add, "field 'addBtn' and method 'clickBtn'");
        target.addBtn = Utils.castView(addView, R.id.btn_add, "field 'addBtn'", Button.class);
        this.view2131492942 = addView;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
        // one, which keeps rapid taps from calling clickBtn twice.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickBtn();
            }
        });
        target.listView = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.titleView = null;
        target.phoneEdit = null;
        target.displayPhoneLayout = null;
        target.searchPhoneLayout = null;
        target.phoneView = null;
        target.addBtn = null;
        target.listView = null;
        this.view2131492942.setOnClickListener(null);
        this.view2131492942 = null;
        this.target = null;
    }
}
