/*
 * Empty contract for the home screen view; it declares no methods.
 */
package com.pelmelix.agent.IView;

public interface IHomeView{
}
