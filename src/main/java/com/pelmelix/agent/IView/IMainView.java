/*
 * Main screen contract with a single hook that sets up its group.
 */
package com.pelmelix.agent.IView;

public interface IMainView {
    void initGroup();
}
