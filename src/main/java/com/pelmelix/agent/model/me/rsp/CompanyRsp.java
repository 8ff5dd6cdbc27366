/*
 * Response type that declares no fields or methods beyond BaseBean.
 */
package com.pelmelix.agent.model.me.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

public class CompanyRsp extends BaseBean {

}
