/*
 * Wires a SettingActivity to its layout with ButterKnife. The constructor looks up the title view
 * and the size text into the activity's fields, then attaches debounced click listeners to six
 * rows, each calling the matching activity method. Each clicked view is kept in a field so unbind
 * can detach its listener later. unbind may run only once after construction: it clears target at
 * the end, so a second call throws.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.view.baseview.TitleView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * The activity whose fields and methods are bound. unbind sets it to null, and that null is
     * how a repeated unbind is detected.
     */
    protected T target;
    private View view2131493274;
    private View view2131493193;
    private View view2131493269;
    private View view2131493280;
    private View view2131493282;
    private View view2131493268;

    /**
     * source is the root view searched for each id. The findRequired helpers fail with an
     * exception whose message names the field or method in the description string when an id is
     * absent or has the wrong type.
     */
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", TitleView.class);
        target.sizeText = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'sizeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_version_update, "method 'checkVersion'");
        view2131493274 = view;
        // The debouncing listener ignores repeated taps that arrive in quick succession, so one
        // burst of taps runs checkVersion once; the other rows below use the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkVersion();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feed, "method 'clickFeedBack'");
        view2131493193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFeedBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_logout, "method 'clickLogout'");
        view2131493269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogout();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_account_safe, "method 'clickAccountSafe'");
        view2131493280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAccountSafe();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clean, "method 'clickClean'");
        view2131493282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClean();
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_about_us, "method 'clickAboutUs'");
        view2131493268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAboutUs();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails loudly instead of clearing views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleView = null;
        target.sizeText = null;

        // Clearing each listener stops the row views from holding anonymous listeners that
        // reference the activity.
        view2131493274.setOnClickListener(null);
        view2131493274 = null;
        view2131493193.setOnClickListener(null);
        view2131493193 = null;
        view2131493269.setOnClickListener(null);
        view2131493269 = null;
        view2131493280.setOnClickListener(null);
        view2131493280 = null;
        view2131493282.setOnClickListener(null);
        view2131493282 = null;
        view2131493268.setOnClickListener(null);
        view2131493268 = null;

        this.target = null;
    }
}
