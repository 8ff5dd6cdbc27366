/*
 * Implementers switch fragments by tag with an Intent, and answer a boolean flag query and a
 * phone-token query.
 */
package com.pelmelix.usercenter.sdk.auth.listener;

import android.content.Intent;

/**
 * fragment切换接口
 *
 */
public interface IOnFragmentChangeListener {

    void changeFragment(String tag, Intent paramIntent);

    boolean isCan4GAuth();

    String getPhoneToken();

}
