/*
 * Part of the stand-in API server (not part of the app): the waybill endpoints (api/task/*) and the image upload URL.
 * Waybills come from stubs/resources/seed/waybill.json; the calls change them: confirming a task, assigning a driver
 * (CREATED -> MOVING), finishing it (MOVING -> UNPAID), no-car reports, and the user's fleetContractSigned flag.
 */
package com.pelmelix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WaybillEndpoints {

    /** Path of the fleet contract page that users' fleetContractPreviewUrl points at. */
    public static final String CONTRACT_PATH = "/static/contract/fleet.html";

    private static final String UPLOAD_PATH = ApiServer.API_PREFIX + "api/static/img/upload.do";
    private static final String IMG_PATH = "/static/img/";

    private static final List<JSONObject> waybills = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static final AtomicInteger imageIds = new AtomicInteger();
    private static JSONObject statusNames = new JSONObject();
    private static int pageSize;

    private WaybillEndpoints() {
    }

    /** The waybills, live (every status); BillEndpoints and the home counts read them. */
    public static List<JSONObject> waybills() {
        return waybills;
    }

    /** The waybill of this task id, or null. */
    public static JSONObject waybill(String taskId) {
        synchronized (waybills) {
            for (JSONObject w : waybills) {
                if (w.getString("taskId").equals(taskId)) {
                    return w;
                }
            }
        }
        return null;
    }

    /** How many waybills have this status (CREATED, MOVING, UNPAID, PAID, CANCELED). */
    public static int count(String status) {
        return byStatus(status).size();
    }

    /** The bytes stored under an uploaded image URL, or null. */
    public static byte[] image(String url) {
        int i = url == null ? -1 : url.lastIndexOf('/');
        return i < 0 ? null : images.get(url.substring(i + 1));
    }

    /** The URL of the fleet contract page (after ApiServer.start). */
    public static String contractUrl() {
        return ApiServer.baseUrl() + CONTRACT_PATH;
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
        JSONObject seed = ApiServer.seed("waybill");
        pageSize = seed.getIntValue("pageSize");
        statusNames = seed.getJSONObject("statusNames");
        waybills.clear();
        for (Object o : seed.getJSONArray("waybills")) {
            JSONObject w = (JSONObject) o;
            w.put("statusName", statusNames.getString(w.getString("status")));
            waybills.add(w);
        }
        images.clear();

        ApiServer.route("api/task/getTaskList.do", WaybillEndpoints::list);
        ApiServer.route("api/task/taskInfo.do", call -> {
            call.user();
            return find(call.need("id", "运单号不能为空"));
        });
        ApiServer.route("api/task/signContract.do", call -> {
            call.user().put("fleetContractSigned", "1");
            return null;
        });
        ApiServer.route("api/task/taskConfirm.do", WaybillEndpoints::confirm);
        ApiServer.route("api/task/assignDriver.do", WaybillEndpoints::assign);
        ApiServer.route("api/task/carFreeReport.do", WaybillEndpoints::carFree);
        ApiServer.route("api/task/finishTask.do", WaybillEndpoints::finish);
        ApiServer.rawRoute(UPLOAD_PATH, WaybillEndpoints::upload);
        ApiServer.rawRoute(CONTRACT_PATH, ex -> ApiServer.reply(ex, 200, "text/html;charset=utf-8",
                ("<html><body><h3>车队承运合同</h3><p>车队承运平台运单，按运单约定运输并收取运费。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    private static List<JSONObject> byStatus(String status) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (waybills) {
            for (JSONObject w : waybills) {
                if (w.getString("status").equals(status)) {
                    out.add(w);
                }
            }
        }
        return out;
    }

    private static JSONObject find(String taskId) {
        JSONObject w = waybill(taskId);
        if (w == null) {
            throw new ApiServer.ApiError("1", "运单不存在");
        }
        return w;
    }

    private static void setStatus(JSONObject w, String status) {
        w.put("status", status);
        w.put("statusName", statusNames.getString(status));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page of the waybills of one status, with the list row fields. */
    private static Object list(ApiServer.Call call) {
        call.user();
        String status = call.need("status", "运单状态不能为空");
        if (!statusNames.containsKey(status)) {
            throw new ApiServer.ApiError("1", "运单状态错误");
        }
        List<JSONObject> all = byStatus(status);
        int size = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : pageSize;
        int page = Math.max(1, call.body.getIntValue("pageNum"));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JSONObject w = all.get(i);
            JSONObject row = new JSONObject(true);
            for (String k : new String[]{"taskId", "swapRequireId", "ident", "status", "statusName", "optStatus",
                    "fromName", "toName", "needReceipt", "needInvoice", "actionTime"}) {
                row.put(k, w.get(k));
            }
            data.add(row);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("pageNum", page);
        rsp.put("pageSize", size);
        rsp.put("total", all.size());
        rsp.put("totalPage", (all.size() + size - 1) / size);
        rsp.put("data", data);
        return rsp;
    }

    /** A new task waiting for the agent's confirmation (optStatus "0") becomes ready to dispatch ("1"). */
    private static Object confirm(ApiServer.Call call) {
        call.user();
        JSONObject w = find(call.need("id", "运单号不能为空"));
        if (!"CREATED".equals(w.getString("status")) || !"0".equals(w.getString("optStatus"))) {
            throw new ApiServer.ApiError("1", "该运单无需确认");
        }
        w.put("optStatus", "1");
        return null;
    }

    /**
     * Dispatch: a CREATED waybill moves to MOVING with the driver and vehicle; a MOVING one that has not departed
     * gets the new driver and vehicle.
     */
    private static Object assign(ApiServer.Call call) {
        JSONObject user = call.user();
        JSONObject w = find(call.need("id", "运单号不能为空"));
        String driverId = call.need("driverId", "请选择司机");
        String vehicleId = call.need("vehicleId", "请选择车辆");
        JSONObject d = DriverEndpoints.driver(driverId);
        JSONObject v = DriverEndpoints.vehicle(vehicleId);
        if (d == null || !DriverEndpoints.inFleet(user, driverId)) {
            throw new ApiServer.ApiError("1", "司机不在您的车队中");
        }
        if (v == null || !DriverEndpoints.inFleet(user, vehicleId)) {
            throw new ApiServer.ApiError("1", "车辆不在您的车队中");
        }
        String status = w.getString("status");
        boolean moving = "MOVING".equals(status);
        if (!"CREATED".equals(status) && !moving) {
            throw new ApiServer.ApiError("1", "当前运单状态不能指派司机");
        }
        if ("0".equals(w.getString("optStatus"))) {
            throw new ApiServer.ApiError("1", "请先确认任务");
        }
        if (moving && w.getString("actualStartTime") != null) {
            throw new ApiServer.ApiError("1", "车辆已发车，不能重新指派");
        }
        JSONObject driver = new JSONObject(true);
        driver.put("name", d.getString("name"));
        driver.put("phone", d.getString("phone"));
        driver.put("idCardNo", d.getString("idCardNo"));
        w.put("driverId", driverId);
        w.put("vehicleId", vehicleId);
        w.put("driverInfo", driver);
        w.put("towingVno", v.getString("vehiclePlateNo"));
        w.put("optStatus", "2");
        w.put("taskStatus", "DRIVER_WAIT_CONFIRM");
        setStatus(w, "MOVING");
        return null;
    }

    /** A no-car (type 1) or vehicle-fault (type 2) report on a CREATED waybill, with its reason. */
    private static Object carFree(ApiServer.Call call) {
        JSONObject user = call.user();
        String orderNo = call.need("orderNo", "运单号不能为空");
        String remark = call.body.getString("remark");
        if (remark == null || remark.trim().isEmpty()) {
            throw new ApiServer.ApiError("1", "请输入无车原因");
        }
        int type = call.body.getIntValue("type");
        if (type != 1 && type != 2) {
            throw new ApiServer.ApiError("1", "上报类型错误");
        }
        JSONObject w = null;
        synchronized (waybills) {
            for (JSONObject x : waybills) {
                if (orderNo.equals(x.getString("swapRequireId"))) {
                    w = x;
                }
            }
        }
        if (w == null) {
            throw new ApiServer.ApiError("1", "运单不存在");
        }
        if (!"CREATED".equals(w.getString("status"))) {
            throw new ApiServer.ApiError("1", "当前运单状态不能上报");
        }
        JSONObject report = new JSONObject(true);
        report.put("type", type);
        report.put("remark", remark);
        report.put("taskNo", call.body.getString("taskNo"));
        report.put("userId", user.getString("userId"));
        report.put("time", now());
        JSONArray reports = w.getJSONArray("carFreeReports");
        if (reports == null) {
            reports = new JSONArray();
            w.put("carFreeReports", reports);
        }
        reports.add(report);
        return null;
    }

    /** Proof of a trip (times, photos, remark): a MOVING waybill arrives and waits for payment (UNPAID). */
    private static Object finish(ApiServer.Call call) {
        call.user();
        JSONObject w = find(call.need("taskId", "运单号不能为空"));
        String start = call.need("actualStartTime", "请选择发车时间");
        String end = call.need("actualArriveTime", "请选择到站时间");
        String depart = call.need("departSealImage", "请选择单车头合照");
        String arrive = call.need("arriveSealImage", "请选择客户签字回单照");
        String status = w.getString("status");
        if (w.get("driverInfo") == null || (!"MOVING".equals(status) && !"UNPAID".equals(status))) {
            throw new ApiServer.ApiError("1", "当前运单状态不能上传凭证");
        }
        if (start.compareTo(end) > 0) {
            throw new ApiServer.ApiError("1", "到站时间不能早于发车时间");
        }
        w.put("actualStartTime", start);
        w.put("actualArriveTime", end);
        w.put("departSealImage", depart);
        w.put("arriveSealImage", arrive);
        w.put("arriveRemark", call.body.getString("arriveRemark"));
        JSONArray stops = w.getJSONArray("targetList");
        if (stops != null) {
            for (Object o : stops) {
                JSONObject stop = (JSONObject) o;
                stop.put("actualArriveTime", "0".equals(stop.getString("type")) ? start : end);
            }
        }
        w.put("taskStatus", "ARRIVED");
        if ("MOVING".equals(status)) {
            setStatus(w, "UNPAID");
        }
        return null;
    }

    // ---- image upload: multipart "files" parts, kept in memory, served back under /static/img/ ----------------

    private static void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        JSONObject head = new JSONObject(true);
        JSONObject rsp = new JSONObject(true);
        List<String> urls = new ArrayList<>();
        if (b >= 0) {
            byte[] body = ApiServer.readAll(ex.getRequestBody());
            for (byte[] part : parts(body, ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1))) {
                String name = store(part);
                if (name != null) {
                    urls.add(ApiServer.baseUrl() + IMG_PATH + name);
                }
            }
        }
        if (urls.isEmpty()) {
            head.put("status", "1");
            head.put("errorMessage", "请选择图片");
            rsp.put("head", head);
        } else {
            head.put("status", "0");
            head.put("errorMessage", "");
            JSONObject data = new JSONObject();
            data.put("accessUrls", String.join(";", urls));
            rsp.put("head", head);
            rsp.put("body", data.toJSONString());
        }
        ApiServer.reply(ex, 200, rsp.toJSONString());
    }

    /** Stores one part if it is a file; returns its name under IMG_PATH. */
    private static String store(byte[] part) {
        int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (split < 0) {
            return null;
        }
        String headers = new String(part, 0, split, StandardCharsets.UTF_8);
        if (!headers.contains("filename=")) {
            return null;
        }
        byte[] data = new byte[part.length - split - 4];
        System.arraycopy(part, split + 4, data, 0, data.length);
        String name = "img" + imageIds.incrementAndGet() + ".jpg";
        // In this stub an uploaded image lives only in this in-memory map, which register clears,
        // so its URL stops working after a reset or restart, whereas a real upload service keeps
        // the file.
        images.put(name, data);
        ApiServer.rawRoute(IMG_PATH + name, ex -> ApiServer.reply(ex, 200, "image/jpeg", images.get(name)));
        return name;
    }

    /** The parts between the boundaries, without their trailing CRLF. */
    private static List<byte[]> parts(byte[] body, byte[] boundary) {
        List<byte[]> out = new ArrayList<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int from = at + boundary.length + 2;
            int next = indexOf(body, boundary, from);
            if (next < 0) {
                break;
            }
            int to = next - 2;
            if (to > from) {
                byte[] p = new byte[to - from];
                System.arraycopy(body, from, p, 0, p.length);
                out.add(p);
            }
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
