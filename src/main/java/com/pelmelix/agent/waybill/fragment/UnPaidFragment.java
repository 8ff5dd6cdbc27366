/*
 * Lists waybills with status "UNPAID" through the shared base fragment.
 */
package com.pelmelix.agent.waybill.fragment;

public class UnPaidFragment extends WayBillBaseFragment {

    @Override
    public String setStatus() {
        return "UNPAID";
    }

}
