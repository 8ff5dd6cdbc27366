/*
 * Butter Knife binding for the password screen. The constructor looks up each view by id in the
 * source and stores it in the target's public fields, and it throws if a required view is missing.
 * It also wires the OK button to clickSetPswd. unbind nulls the fields and removes the listener,
 * and a second call throws.
 */
package com.pelmelix.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.R;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.GetSmsLayout;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    private View btnOkView;

    public ForgetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone_forget, "field 'phoneEdit'", EditText.class);
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd, "field 'pwdEdit'", EditText.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descText'", TextView.class);
        target.getSmsLayout = Utils.findRequiredViewAsType(source, R.id.ll_get_sms, "field 'getSmsLayout'", GetSmsLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        btnOkView = Utils.findRequiredView(source, R.id.btn_ok, "method 'clickSetPswd'");
        // The debouncing listener drops rapid repeat taps, so a double tap does not start two
        // requests.
        btnOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSetPswd();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneEdit = null;
        target.pwdEdit = null;
        target.descText = null;
        target.getSmsLayout = null;
        target.titleView = null;

        // The listener is detached so the button no longer holds a reference to the screen.
        btnOkView.setOnClickListener(null);
        btnOkView = null;

        this.target = null;
    }
}
