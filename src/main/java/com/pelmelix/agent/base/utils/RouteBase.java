/*
 * Opens the shared web view screen by its ARouter path, passing the WebIntentBean under the key
 * "webIntentBean".
 */
package com.pelmelix.agent.base.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelix.agent.model.WebIntentBean;

public class RouteBase {

    public static final String app_webView = "/base/activity/webView";


    public static void startWebView(WebIntentBean webIntentBean) {
        ARouter.getInstance().build(app_webView).withSerializable("webIntentBean", webIntentBean).navigation();
    }


}
