/*
 * Binds PersonalInfoActivity's annotated fields and click methods to views looked up in a source
 * view. The constructor assigns every field. For the four clickable views it sets a
 * DebouncingOnClickListener that forwards to the matching click method, and it keeps each view so
 * unbind can detach the listener. unbind clears every field, listener and the target, so a second
 * call throws IllegalStateException.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.me.R;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

/**
 * T allows subclasses of the activity to be bound with the same code.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners; the activity's own fields are nulled
     * separately.
     */
    private View personalClickView;
    private View fontClickView;
    private View backClickView;
    private View submitClickView;

    /**
     * findRequiredView and findRequiredViewAsType fail when the ID is absent from the source
     * layout. The quoted descriptions name the field and method in that error message.
     */
    public PersonalInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", TitleView.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is an AuthImage.
        view = Utils.findRequiredView(source, R.id.ll_psersonal_image, "field 'personalAuthImage' and method 'clickPersonal'");
        target.personalAuthImage = Utils.castView(view, R.id.ll_psersonal_image, "field 'personalAuthImage'", AuthImage.class);
        personalClickView = view;
        // The debouncing listener suppresses rapid repeat taps before clickPersonal runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPersonal();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_auth_font, "field 'fontAuthImage' and method 'clickIdCardFront'");
        target.fontAuthImage = Utils.castView(view, R.id.ll_auth_font, "field 'fontAuthImage'", AuthImage.class);
        fontClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIdCardFront();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_auth_back, "field 'backAuthImage' and method 'clickIdCardBack'");
        target.backAuthImage = Utils.castView(view, R.id.ll_auth_back, "field 'backAuthImage'", AuthImage.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIdCardBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'submitBtn' and method 'clickNext'");
        target.submitBtn = Utils.castView(view, R.id.btn_next, "field 'submitBtn'", Button.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNext();
            }
        });
        // These four views carry no click handler, so they are only looked up and typed.
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEdit'", PelmelixEditText.class);
        target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'idCardEdit'", PelmelixEditText.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'phoneLayout'", LinearLayout.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneText'", TextView.class);
    }

    /**
     * The null check on target makes unbind usable once; after it, the activity's view fields are
     * null until a new binding is made.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleview = null;
        target.personalAuthImage = null;
        target.fontAuthImage = null;
        target.backAuthImage = null;
        target.submitBtn = null;
        target.nameEdit = null;
        target.idCardEdit = null;
        target.phoneLayout = null;
        target.phoneText = null;

        // Listeners are cleared before the view references are dropped, so the views no longer
        // call back into the activity.
        personalClickView.setOnClickListener(null);
        personalClickView = null;
        fontClickView.setOnClickListener(null);
        fontClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;

        this.target = null;
    }
}
