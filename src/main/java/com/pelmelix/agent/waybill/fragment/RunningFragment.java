/*
 * Lists waybills with status "MOVING" through the shared base fragment.
 */
package com.pelmelix.agent.waybill.fragment;

public class RunningFragment extends WayBillBaseFragment {

    @Override
    public String setStatus() {
        return "MOVING";
    }
}
