/*
 * Lists waybills with status "CANCELED" through the shared base fragment.
 */
package com.pelmelix.agent.waybill.fragment;

public class CancleFragment extends WayBillBaseFragment {


    @Override
    public String setStatus() {
        return "CANCELED";
    }
}
