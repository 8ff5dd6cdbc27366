/*
 * Response with the full details of one waybill order. It covers load and unload targets, price
 * lines, driver and cargo info, the pay parts, timing, and the task, towing and contract fields.
 * There is no logic: each field is read and written only through its own getter and setter. The
 * lists and nested beans are returned as stored, so callers share them and can change them. Money,
 * times and statuses are all strings, and the two booleans read false unless set.
 */
package com.pelmelix.agent.model.waybill.rsp;

import com.pelmelix.agent.model.driver.bean.PriceBean;
import com.pelmelix.agent.model.waybill.bean.DetailsDriverInfoBean;
import com.pelmelix.agent.model.waybill.bean.GoodsBean;
import com.pelmelix.agent.model.waybill.bean.LoadUnLoadBean;
import com.pelmelix.hyl.net.model.BaseBean;

import java.util.ArrayList;

/**
 * description: 订单的详情
 */

public class WayBillDetailsRsp extends BaseBean {

	/**
	 * Kept in the order the data supplies; nothing here sorts or removes duplicate entries, and
	 * the list is null rather than empty when unset.
	 */
	private ArrayList<LoadUnLoadBean> targetList;

	/**
	 * Like targetList, null rather than empty when absent, so check it before iterating.
	 */
	private ArrayList<PriceBean> priceInfo;

	/**
	 * A primitive boolean, so a missing value reads as false, never null; the same holds for
	 * needReceipt.
	 */
	private boolean needInvoice;

	private boolean needReceipt;

	private DetailsDriverInfoBean driverInfo;

	/**
	 * Each pay part has an amount string and a separate total string; nothing here checks that
	 * they agree with each other or with price.
	 */
	private String receiptPay;

	private String receiptPayTotal;

	private String prePay;

	private String prePayTotal;

	private String tailPay;

	private String tailPayTotal;

	/**
	 * This getter and setter sit above the realTimeCost field they use, which is fine because Java
	 * fields are visible anywhere in the class.
	 */
	public String getRealTimeCost() {
		return realTimeCost;
	}

	public void setRealTimeCost(String realTimeCost) {
		this.realTimeCost = realTimeCost;
	}

	private String realTimeCost;

	/**
	 * Three status strings coexist: status, taskStatus and optStatus. statusName pairs only with
	 * status, and nothing here keeps them in step.
	 */
	private String status;

	private String timeCost;

	private String towingVno;

	private String taskStatus;

	private String fromName;

	private String toName;

	/**
	 * These photo, remark and time fields share names and String types with those in
	 * WorkingTaskReq, so values copy across without conversion.
	 */
	private String departSealImage;// 起运单照

	private String arriveRemark;// 到达备注

	private String arriveSealImage;// 到达单照

	private String actualStartTime;// 开始时间

	private String actualArriveTime;// 结束时间

	private String statusName;// 状态对应的中文

	private String taskId;

	private String optStatus;

	// 拖车任务返回字段
	private String towingLocationAddress;// 拖车位置

	/**
	 * Like towingLocationAddress, null unless set, so screens that show towing data need a null
	 * check for other orders.
	 */
	private String towingLocationTime;// 拖车到达时间

	/**
	 * A card number kept as a string, so leading zeros survive where a numeric type would drop
	 * them.
	 */
	private String oilCardNo;

	private String actionTime;// 操作时间

	// 合同
	private String contractPreviewUrl;

	/**
	 * The nested GoodsBean is returned by reference, so changes made through getCargoInfo() alter
	 * this response's cargo data.
	 */
	private GoodsBean cargoInfo;

	public String getActionTime() {
		return actionTime;
	}

	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}

	public String getContractPreviewUrl() {
		return contractPreviewUrl;
	}

	public void setContractPreviewUrl(String contractPreviewUrl) {
		this.contractPreviewUrl = contractPreviewUrl;
	}

	public GoodsBean getCargoInfo() {
		return cargoInfo;
	}

	public void setCargoInfo(GoodsBean cargoInfo) {
		this.cargoInfo = cargoInfo;
	}

	/**
	 * A string like the pay fields, so comparing or summing it with prePay or tailPay needs
	 * parsing first.
	 */
	private String price;

	private String ident;

	/**
	 * Null unless set, so a null check tells whether the response carried one.
	 */
	private String swapRequireId;

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

	public String getIdent() {
		return ident;
	}

	public void setIdent(String ident) {
		this.ident = ident;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrePay() {
		return prePay;
	}

	public void setPrePay(String prePay) {
		this.prePay = prePay;
	}

	public String getPrePayTotal() {
		return prePayTotal;
	}

	public void setPrePayTotal(String prePayTotal) {
		this.prePayTotal = prePayTotal;
	}

	public String getTailPay() {
		return tailPay;
	}

	public void setTailPay(String tailPay) {
		this.tailPay = tailPay;
	}

	public String getTailPayTotal() {
		return tailPayTotal;
	}

	public void setTailPayTotal(String tailPayTotal) {
		this.tailPayTotal = tailPayTotal;
	}

	public String getReceiptPay() {
		return receiptPay;
	}

	public void setReceiptPay(String receiptPay) {
		this.receiptPay = receiptPay;
	}

	public String getReceiptPayTotal() {
		return receiptPayTotal;
	}

	public void setReceiptPayTotal(String receiptPayTotal) {
		this.receiptPayTotal = receiptPayTotal;
	}

	/**
	 * 订单状态
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 二次调差ID
	 */
	public String getSwapRequireId() {
		return swapRequireId;
	}

	public void setSwapRequireId(String swapRequireId) {
		this.swapRequireId = swapRequireId;
	}

	public String getTimeCost() {
		return timeCost;
	}

	public void setTimeCost(String timeCost) {
		this.timeCost = timeCost;
	}

	public String getTowingVno() {
		return towingVno;
	}

	public void setTowingVno(String towingVno) {
		this.towingVno = towingVno;
	}

	/**
	 * 装卸货的目标信息
	 */
	public ArrayList<LoadUnLoadBean> getTargetList() {
		return targetList;
	}

	public void setTargetList(ArrayList<LoadUnLoadBean> targetList) {
		this.targetList = targetList;
	}

	public DetailsDriverInfoBean getDriverInfo() {
		return driverInfo;
	}

	public void setDriverInfo(DetailsDriverInfoBean driverInfo) {
		this.driverInfo = driverInfo;
	}

	/**
	 * 是否需要回单
	 */
	public boolean isNeedReceipt() {
		return needReceipt;
	}

	public void setNeedReceipt(boolean needReceipt) {
		this.needReceipt = needReceipt;
	}

	/**
	 * 是否需要发票
	 */
	public boolean isNeedInvoice() {
		return needInvoice;
	}

	public void setNeedInvoice(boolean needInvoice) {
		this.needInvoice = needInvoice;
	}

	/**
	 * the total price info
	 */
	public ArrayList<PriceBean> getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(ArrayList<PriceBean> priceInfo) {
		this.priceInfo = priceInfo;
	}

	public String getDepartSealImage() {
		return departSealImage;
	}

	public void setDepartSealImage(String departSealImage) {
		this.departSealImage = departSealImage;
	}

	public String getArriveRemark() {
		return arriveRemark;
	}

	public void setArriveRemark(String arriveRemark) {
		this.arriveRemark = arriveRemark;
	}

	public String getArriveSealImage() {
		return arriveSealImage;
	}

	public void setArriveSealImage(String arriveSealImage) {
		this.arriveSealImage = arriveSealImage;
	}

	public String getActualArriveTime() {
		return actualArriveTime;
	}

	public void setActualArriveTime(String actualArriveTime) {
		this.actualArriveTime = actualArriveTime;
	}

	public String getActualStartTime() {
		return actualStartTime;
	}

	public void setActualStartTime(String actualStartTime) {
		this.actualStartTime = actualStartTime;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getOptStatus() {
		return optStatus;
	}

	public void setOptStatus(String optStatus) {
		this.optStatus = optStatus;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getTowingLocationAddress() {
		return towingLocationAddress;
	}

	public void setTowingLocationAddress(String towingLocationAddress) {
		this.towingLocationAddress = towingLocationAddress;
	}

	public String getTowingLocationTime() {
		return towingLocationTime;
	}

	public void setTowingLocationTime(String towingLocationTime) {
		this.towingLocationTime = towingLocationTime;
	}

	public String getOilCardNo() {
		return oilCardNo;
	}

	public void setOilCardNo(String oilCardNo) {
		this.oilCardNo = oilCardNo;
	}
}
