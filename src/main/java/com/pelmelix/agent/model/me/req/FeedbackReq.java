/*
 * Request bean carrying the text of one feedback message. Length and emptiness are not checked
 * here.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 意见反馈请求
 */
public class FeedbackReq extends BaseBean {

    private String content; // 反馈内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
