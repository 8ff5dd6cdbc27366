/*
 * Lists waybills with status "CREATED" through the shared base fragment.
 */
package com.pelmelix.agent.waybill.fragment;

public class WaitFragment extends WayBillBaseFragment {

    @Override
    public String setStatus() {
        return "CREATED";
    }
}
