/*
 * Part of the stand-in API server (not part of the app): the bill endpoints (api/bill/*).
 * The orders are the arrived waybills of WaybillEndpoints (their 异常 fees are the abnormal fees): a
 * paid one is in the bill of the payment cycle that holds its finish day (a cycle of the seed file,
 * else a bill of its month, made when first needed); an unpaid one is not billed yet.
 */
package com.pelmelix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class BillEndpoints {

    private static final int PAGE_SIZE = 10;

    /** The company that issues the bills (invoice title). */
    private static JSONObject company;
    /** Bills: {billId, paymentCycleStart, paymentCycleEnd, auditStatus, invoiceInfo, trackNo, invoiceImage, remarks}. */
    private static final List<JSONObject> bills = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Complaints about abnormal fees: {billId, orderNo, userId}. */
    public static final JSONArray complaints = new JSONArray();
    /** Bills sent by e-mail: {billId, userId, email}. */
    public static final JSONArray downloads = new JSONArray();

    private BillEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
        JSONObject seed = ApiServer.seed("bill");
        company = seed.getJSONObject("company");
        bills.clear();
        complaints.clear();
        downloads.clear();
        for (Object o : seed.getJSONArray("bills")) {
            bills.add((JSONObject) o);
        }

        ApiServer.route("api/bill/outBillList.do", call -> {
            call.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : orders()) {
                billOf(order);
            }
            for (JSONObject bill : new ArrayList<>(bills)) {
                rows.add(billRow(bill));
            }
            return page(rows, call.body);
        });

        ApiServer.route("api/bill/inBillList.do", call -> {
            call.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : orders()) {
                if (billOf(order) == null) {
                    rows.add(orderRow(order));
                }
            }
            return page(rows, call.body);
        });

        ApiServer.route("api/bill/queryBillList.do", call -> {
            call.user();
            JSONObject bill = bill(call.need("id", "账单不存在"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : ordersOf(bill)) {
                rows.add(orderRow(order));
            }
            return page(rows, call.body);
        });

        ApiServer.route("api/bill/historyBill.do", call -> {
            call.user();
            String month = call.need("startTime", "请选择月份");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : orders()) {
                billOf(order);
            }
            for (JSONObject bill : new ArrayList<>(bills)) {
                if (bill.getString("paymentCycleStart").startsWith(month)) {
                    JSONObject row = new JSONObject(true);
                    row.put("billId", bill.getString("billId"));
                    row.put("paymentCycleStart", bill.getString("paymentCycleStart"));
                    row.put("paymentCycleEnd", bill.getString("paymentCycleEnd"));
                    row.put("totalPriceYuan", total(ordersOf(bill)));
                    rows.add(row);
                }
            }
            return page(rows, call.body);
        });

        ApiServer.route("api/bill/queryBill.do", call -> {
            call.user();
            JSONObject bill = bill(call.need("id", "账单不存在"));
            JSONObject rsp = new JSONObject(true);
            rsp.put("paymentCycleStart", bill.getString("paymentCycleStart"));
            rsp.put("paymentCycleEnd", bill.getString("paymentCycleEnd"));
            rsp.put("orderNum", String.valueOf(ordersOf(bill).size()));
            rsp.put("totalPriceYuan", total(ordersOf(bill)));
            for (String key : new String[]{"name", "businessLicenseNo", "bankName", "bankCardNumber", "contractPhone", "businessLicenseAddress"}) {
                rsp.put(key, company.getString(key));
            }
            for (String key : new String[]{"invoiceInfo", "trackNo", "invoiceImage", "auditStatus", "remarks"}) {
                rsp.put(key, bill.getString(key));
            }
            return rsp;
        });

        // The invoice of a bill: it then waits for review ("2").
        ApiServer.route("api/bill/checkBill.do", call -> {
            call.user();
            JSONObject bill = bill(call.need("id", "账单不存在"));
            if ("1".equals(bill.getString("auditStatus"))) {
                throw new ApiServer.ApiError("1", "账单已审核通过");
            }
            bill.put("invoiceInfo", call.need("invoiceInfo", "请输入发票号"));
            bill.put("trackNo", call.need("trackNo", "请输入快递单号"));
            bill.put("invoiceImage", call.need("invoiceImage", "请上传发票照片"));
            bill.put("auditStatus", "2");
            bill.remove("remarks");
            return null;
        });

        ApiServer.route("api/bill/downloadBill.do", call -> {
            JSONObject user = call.user();
            JSONObject bill = bill(call.need("id", "账单不存在"));
            JSONObject sent = new JSONObject(true);
            sent.put("billId", bill.getString("billId"));
            sent.put("userId", user.getString("userId"));
            sent.put("email", call.need("email", "请填写邮箱"));
            downloads.add(sent);
            return null;
        });

        ApiServer.route("api/bill/queryAbnormalFee.do", call -> {
            call.user();
            String orderNo = call.need("orderNo", "订单号不能为空");
            JSONObject order = order(orderNo);
            JSONObject bill = billOf(order);
            JSONObject rsp = new JSONObject(true);
            rsp.put("billId", bill == null ? "" : bill.getString("billId"));
            rsp.put("complaintStatus", complaint(order.getString("swapRequireId")) == null ? "0" : "1");
            rsp.put("data", fees(order));
            return rsp;
        });

        ApiServer.route("api/bill/complainAbnormalFee.do", call -> {
            JSONObject user = call.user();
            String orderNo = call.need("orderNo", "订单号不能为空");
            JSONObject order = order(orderNo);
            if (fees(order).isEmpty()) {
                throw new ApiServer.ApiError("1", "该订单没有异常运费");
            }
            if (complaint(order.getString("swapRequireId")) != null) {
                throw new ApiServer.ApiError("1", "异常申请已提交,请等待审核");
            }
            JSONObject bill = billOf(order);
            JSONObject item = new JSONObject(true);
            item.put("billId", bill == null ? "" : bill.getString("billId"));
            item.put("orderNo", order.getString("swapRequireId"));
            item.put("userId", user.getString("userId"));
            complaints.add(item);
            return null;
        });
    }

    // ---- state --------------------------------------------------------------------------

    private static JSONObject bill(String billId) {
        for (JSONObject order : orders()) {
            billOf(order);
        }
        for (JSONObject bill : new ArrayList<>(bills)) {
            if (bill.getString("billId").equals(billId)) {
                return bill;
            }
        }
        throw new ApiServer.ApiError("1", "账单不存在");
    }

    private static JSONObject order(String orderNo) {
        for (JSONObject order : orders()) {
            if (orderNo.equals(order.getString("swapRequireId")) || orderNo.equals(order.getString("taskNo"))) {
                return order;
            }
        }
        throw new ApiServer.ApiError("1", "订单不存在");
    }

    /** The bill of a paid order: the one whose cycle holds its finish day, else a new bill of that month. */
    private static JSONObject billOf(JSONObject order) {
        if (!"PAID".equals(order.getString("status"))) {
            return null;
        }
        String day = order.getString("finishTime").substring(0, 10);
        synchronized (bills) {
            for (JSONObject bill : bills) {
                if (day.compareTo(bill.getString("paymentCycleStart")) >= 0 && day.compareTo(bill.getString("paymentCycleEnd")) <= 0) {
                    return bill;
                }
            }
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1, 1);
            JSONObject bill = new JSONObject(true);
            bill.put("billId", "B" + day.substring(0, 4) + day.substring(5, 7));
            bill.put("paymentCycleStart", day.substring(0, 8) + "01");
            bill.put("paymentCycleEnd", day.substring(0, 8) + String.format("%02d", c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            bill.put("auditStatus", "0");
            bills.add(bill);
            return bill;
        }
    }

    /** The arrived waybills (unpaid or paid) as orders. */
    private static List<JSONObject> orders() {
        List<JSONObject> list = new ArrayList<>();
        synchronized (WaybillEndpoints.waybills()) {
            for (JSONObject w : WaybillEndpoints.waybills()) {
                if ("UNPAID".equals(w.getString("status")) || "PAID".equals(w.getString("status"))) {
                    list.add(fromWaybill(w));
                }
            }
        }
        return list;
    }

    /** A waybill of WaybillEndpoints as an order of a bill. */
    private static JSONObject fromWaybill(JSONObject w) {
        JSONObject o = new JSONObject(true);
        o.put("taskId", w.getString("taskId"));
        o.put("taskNo", w.getString("ident"));
        o.put("swapRequireId", w.getString("swapRequireId"));
        o.put("status", w.getString("status"));
        o.put("startCityName", w.getString("fromName"));
        o.put("endCityName", w.getString("toName"));
        o.put("vehiclePlateNo", w.getString("towingVno"));
        o.put("actualArriveTime", w.getString("actualArriveTime"));
        o.put("finishTime", w.getString("actualArriveTime"));
        o.put("transportFeeYuan", new BigDecimal(w.getString("price")).setScale(2).toPlainString());
        o.put("needInvoice", w.getBooleanValue("needInvoice"));
        o.put("needReceipt", w.getBooleanValue("needReceipt"));
        JSONArray fees = new JSONArray();
        JSONArray prices = w.getJSONArray("priceInfo");
        for (Object p : prices == null ? new JSONArray() : prices) {
            JSONObject price = (JSONObject) p;
            if (price.getString("fundName") != null && price.getString("fundName").contains("异常")) {
                JSONObject fee = new JSONObject(true);
                fee.put("name", price.getString("fundName"));
                fee.put("amount", price.getString("fundAmount"));
                fees.add(fee);
            }
        }
        o.put("abnormalFees", fees);
        return o;
    }

    private static List<JSONObject> ordersOf(JSONObject bill) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : orders()) {
            if (billOf(order) == bill) {
                list.add(order);
            }
        }
        return list;
    }

    private static JSONObject complaint(String orderNo) {
        for (Object o : complaints) {
            if (orderNo.equals(((JSONObject) o).getString("orderNo"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray fees(JSONObject order) {
        JSONArray fees = order.getJSONArray("abnormalFees");
        return fees == null ? new JSONArray() : fees;
    }

    // ---- rows ---------------------------------------------------------------------------

    /** A bill is "4" while a complaint about one of its orders waits, else its audit status. */
    private static JSONObject billRow(JSONObject bill) {
        List<JSONObject> list = ordersOf(bill);
        String status = bill.getString("auditStatus");
        for (JSONObject order : list) {
            if (complaint(order.getString("swapRequireId")) != null) {
                status = "4";
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("billId", bill.getString("billId"));
        row.put("companyId", company.getString("companyId"));
        row.put("companyName", company.getString("name"));
        row.put("paymentCycleStart", bill.getString("paymentCycleStart"));
        row.put("paymentCycleEnd", bill.getString("paymentCycleEnd"));
        row.put("orderNum", String.valueOf(list.size()));
        row.put("totalPriceYuan", total(list));
        row.put("billStatus", status);
        return row;
    }

    private static JSONObject orderRow(JSONObject order) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"taskId", "taskNo", "startCityName", "endCityName", "vehiclePlateNo", "actualArriveTime",
                "finishTime", "transportFeeYuan", "oilPayYuan", "needInvoice", "needReceipt"}) {
            row.put(key, order.get(key));
        }
        BigDecimal abnormal = BigDecimal.ZERO;
        for (Object fee : fees(order)) {
            abnormal = abnormal.add(new BigDecimal(((JSONObject) fee).getString("amount")));
        }
        String info = "运费¥" + order.getString("transportFeeYuan");
        if (!fees(order).isEmpty()) {
            row.put("abnormalFeeYuan", abnormal.setScale(2).toPlainString());
            info += "  异常运费¥" + abnormal.setScale(2).toPlainString();
        }
        row.put("totalPriceYuan", price(order));
        row.put("billInfoStr", info);
        return row;
    }

    /** Freight plus abnormal fees. */
    private static String price(JSONObject order) {
        BigDecimal sum = new BigDecimal(order.getString("transportFeeYuan"));
        for (Object fee : fees(order)) {
            sum = sum.add(new BigDecimal(((JSONObject) fee).getString("amount")));
        }
        return sum.setScale(2).toPlainString();
    }

    private static String total(List<JSONObject> list) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject order : list) {
            sum = sum.add(new BigDecimal(price(order)));
        }
        return sum.setScale(2).toPlainString();
    }

    /** One page of rows as PageDataRsp: {pageNum, totalPage, total, data}. */
    private static JSONObject page(List<JSONObject> rows, JSONObject req) {
        int pageNum = Math.max(1, req.getIntValue("pageNum"));
        int pageSize = req.getIntValue("pageSize") > 0 ? req.getIntValue("pageSize") : PAGE_SIZE;
        JSONObject rsp = new JSONObject(true);
        rsp.put("pageNum", pageNum);
        rsp.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
        rsp.put("total", rows.size());
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        rsp.put("data", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + pageSize)))));
        return rsp;
    }
}
