package com.pelmelix.hyl.base.mvp;

/**
 * 刷新View接口
 */
public interface IPullRefreshView extends IBaseView {
    /**
     * 刷新RecyclerView
     */
    void displayRecyclerViewByData();
}
