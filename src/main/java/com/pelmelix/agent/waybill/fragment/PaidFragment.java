/*
 * Lists waybills with status "PAID" through the shared base fragment.
 */
package com.pelmelix.agent.waybill.fragment;

public class PaidFragment extends WayBillBaseFragment {

    @Override
    public String setStatus() {
        return "PAID";
    }

}
