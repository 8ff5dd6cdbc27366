/*
 * Posts typed notices on the default EventBus so other screens can react. Each method builds an
 * EventBusBean, sets its type to one of the string constants and posts it. Subscribers tell events
 * apart only by that type string, so a constant's value must stay equal to what the receivers
 * compare against.
 */
package com.pelmelix.agent.base.utils;

import com.pelmelix.hyl.eventbus.model.EventBusBean;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

	/**
	 * A constant's name and its value can differ; for example, event_car_count_notify carries
	 * "addCar". Receivers match on the value, not the name.
	 */
	public static final String event_car_count_notify = "addCar";
	public static final String event_driver_notify = "addDriver";

	/**
	 * 调派司机事件发送
	 */
	public static final String event_dispatch_driver = "dispatchDriver";

	/**
	 * 更换司机事件发送
	 */
	public static final String event_change_driver = "changeDriver";

	/**
	 * 更换车辆事件发送
	 */
	public static final String event_change_car = "changeCar";


	public static final String event_bind_card = "bindCard";

	/**
	 * 首页我的任务事件
	 */
	public static final String event_home_click_way_bill = "eventHomeClickWaybill";


	public static final String event_notify_privacy = "notifyPrivacy";


	/**
	 * 添加车辆的事件发送
	 */
	public static void carNotifyEvent()
	{
		// A new bean is built for every post, so no event object is shared between posts.
		EventBusBean eventBusBean = new EventBusBean();
		eventBusBean.setType(event_car_count_notify);
		EventBus.getDefault().post(eventBusBean);
	}


	public static void driverInfoNotifyEvent()
	{
		EventBusBean eventBusBean = new EventBusBean();
		eventBusBean.setType(event_driver_notify);
		EventBus.getDefault().post(eventBusBean);
	}

	public static void dispatchDriver()
	{
		EventBusBean eventBusBean = new EventBusBean();
		eventBusBean.setType(event_dispatch_driver);
		EventBus.getDefault().post(eventBusBean);
	}

	public static void changeDriver()
	{
		EventBusBean eventBusBean = new EventBusBean();
		eventBusBean.setType(event_change_driver);
		EventBus.getDefault().post(eventBusBean);
	}

	public static void changeCar()
	{
		EventBusBean eventBusBean = new EventBusBean();
		eventBusBean.setType(event_change_car);
		EventBus.getDefault().post(eventBusBean);
	}

	public static void bindCard()
	{
		EventBusBean eventBusBean = new EventBusBean();
		eventBusBean.setType(event_bind_card);
		EventBus.getDefault().post(eventBusBean);
	}

	public static void homeClickWayBill(String path)
	{
		EventBusBean eventBusBean = new EventBusBean();
		eventBusBean.setType(event_home_click_way_bill);
		// This is the only event that carries data: the path string goes in params, and receivers
		// read it after matching the type.
		eventBusBean.setParams(path);
		EventBus.getDefault().post(eventBusBean);
	}

	public static void notifyPrivacy()
	{
		EventBusBean eventBusBean = new EventBusBean();
		eventBusBean.setType(event_notify_privacy);
		EventBus.getDefault().post(eventBusBean);
	}
}
