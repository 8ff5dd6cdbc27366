/*
 * Root MVP view contract whose one method lets a view set up its title.
 */
package com.pelmelix.hyl.base.mvp;

/**
 * 根MVP View接口
 */
public interface IBaseView {


    void initViewTitle();
}
