/*
 * Part of the stand-in API server (not part of the app): the driver and vehicle endpoints (api/driver/*, api/vehicle/*).
 * Drivers and vehicles are records of the whole platform; each fleet (an agent user's, or another
 * fleet of the seed file stubs/resources/seed/driver.json) lists the ones it holds. What the agent
 * adds to his fleet is then listed and searchable; what he removes is gone from it.
 */
package com.pelmelix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class DriverEndpoints {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 省份简称 + 发牌机关字母 + 5 位 (6 位新能源) 字母数字. */
    private static final Pattern PLATE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");
    private static final String[] IMAGE_FIELDS = {"idCardFrontImage", "idCardBackImage", "driverLicenseFrontImage",
            "transportationLicense", "vehicleHeadImage", "licenseFrontImage", "licenseBackImage", "insuranceCardImage",
            "transportCertificateImage"};
    /** A 1x1 grey PNG served for the seed's photos. */
    private static final byte[] SEED_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mOYOXPmfwAGZQLLYH/n1AAAAABJRU5ErkJggg==");

    /** driver id -> driver (the fields of DriverInfoBean). */
    private static final Map<String, JSONObject> drivers = new LinkedHashMap<>();
    /** vehicle id -> vehicle (the fields of CarInfoBean). */
    private static final Map<String, JSONObject> vehicles = new LinkedHashMap<>();
    /** fleet (the agent's userId, or a seed fleet id) -> driver ids, and -> vehicle ids. */
    private static final Map<String, Set<String>> fleetDrivers = new LinkedHashMap<>();
    private static final Map<String, Set<String>> fleetVehicles = new LinkedHashMap<>();
    /** phones the agents invited by SMS (sendAddSms.do), with the inviting userId. */
    private static final List<String[]> invitations = new ArrayList<>();
    private static int seq;

    private DriverEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
        drivers.clear();
        vehicles.clear();
        fleetDrivers.clear();
        fleetVehicles.clear();
        invitations.clear();
        seq = 0;
        JSONObject seed = ApiServer.seed("driver");
        load(seed.getJSONArray("drivers"), drivers, fleetDrivers);
        load(seed.getJSONArray("vehicles"), vehicles, fleetVehicles);

        ApiServer.route("api/driver/getList.do", call -> {
            String like = call.body.getString("nameOrPhoneLike");
            List<JSONObject> rows = new ArrayList<>();
            for (String id : fleet(fleetDrivers, call.user())) {
                JSONObject d = drivers.get(id);
                if (like == null || like.trim().isEmpty() || contains(d.getString("name"), like.trim())
                        || contains(d.getString("phone"), like.trim())) {
                    rows.add(d);
                }
            }
            return page(call.body, rows);
        });
        ApiServer.route("api/driver/searchDriver.do", call -> {
            call.user();
            String phone = phone(call.body.getString("phone"));
            JSONObject d = byPhone(phone);
            JSONObject rsp = new JSONObject(true);
            rsp.put("driverInfo", d);
            rsp.put("vehicleRespList", vehiclesOf(phone, null));
            rsp.put("searchFlag", d == null ? "0" : "1");
            return rsp;
        });
        ApiServer.route("api/driver/addDriver2Fleet.do", call -> {
            JSONObject user = call.user();
            JSONObject d = drivers.get(call.body.getString("id"));
            if (d == null || !d.getString("phone").equals(call.body.getString("phone"))) {
                throw new ApiServer.ApiError("1", "司机不存在");
            }
            if (!fleet(fleetDrivers, user).add(d.getString("id"))) {
                throw new ApiServer.ApiError("1", "该司机已在您的车队中");
            }
            JSONArray cars = call.body.getJSONArray("driverVehicleReqList");
            for (int i = 0; cars != null && i < cars.size(); i++) {
                String vid = cars.getJSONObject(i).getString("id");
                if (vehicles.containsKey(vid)) {
                    fleet(fleetVehicles, user).add(vid);
                }
            }
            return null;
        });
        ApiServer.route("api/driver/sendAddSms.do", call -> {
            JSONObject user = call.user();
            String phone = phone(call.body.getString("phone"));
            if (byPhone(phone) != null) {
                throw new ApiServer.ApiError("1", "该手机号已注册司机");
            }
            invitations.add(new String[]{phone, user.getString("userId")});
            return null;
        });
        ApiServer.route("api/driver/addDriver.do", call -> {
            JSONObject user = call.user();
            String id = call.body.getString("id");
            JSONObject d;
            if (id != null && !id.isEmpty()) {
                d = drivers.get(id);
                if (d == null || !fleet(fleetDrivers, user).contains(id)) {
                    throw new ApiServer.ApiError("1", "司机不存在");
                }
            } else {
                String phone = phone(call.body.getString("phone"));
                if (byPhone(phone) != null) {
                    throw new ApiServer.ApiError("1", "该手机号已注册司机");
                }
                d = new JSONObject(true);
                d.put("id", "D" + (++seq));
                drivers.put(d.getString("id"), d);
                fleet(fleetDrivers, user).add(d.getString("id"));
            }
            merge(d, call.body, "id");
            submitted(d, "idCardFrontImage", "idCardAuthStatus");
            submitted(d, "driverLicenseFrontImage", "driverLicenseAuthStatus");
            submitted(d, "transportationLicense", "transportationLicenseAuthStatus");
            d.put("authStatus", "2");
            JSONObject rsp = new JSONObject(true);
            rsp.put("id", d.getString("id"));
            return rsp;
        });
        ApiServer.route("api/driver/removeDriver.do", call -> {
            if (!fleet(fleetDrivers, call.user()).remove(call.body.getString("id"))) {
                throw new ApiServer.ApiError("1", "司机不存在");
            }
            return null;
        });
        ApiServer.route("api/driver/getDriverVehicleList.do", call -> {
            JSONObject user = call.user();
            String phone = call.body.getString("phone");
            JSONObject d = drivers.get(call.body.getString("id"));
            if ((phone == null || phone.isEmpty()) && d != null) {
                phone = d.getString("phone");
            }
            JSONObject rsp = new JSONObject(true);
            rsp.put("data", vehiclesOf(phone, fleet(fleetVehicles, user)));
            return rsp;
        });
        ApiServer.route("api/vehicle/getList.do", call -> {
            String plate = call.body.getString("vehiclePlateNo");
            List<JSONObject> rows = new ArrayList<>();
            for (String id : fleet(fleetVehicles, call.user())) {
                JSONObject v = vehicles.get(id);
                if (plate == null || plate.trim().isEmpty() || contains(v.getString("vehiclePlateNo"), plate.trim())) {
                    rows.add(v);
                }
            }
            return page(call.body, rows);
        });
        ApiServer.route("api/vehicle/searchByPlateNo.do", call -> {
            call.user();
            return byPlate(plate(call.body.getString("vehiclePlateNo")));
        });
        ApiServer.route("api/vehicle/upsertVehicle.do", call -> {
            JSONObject user = call.user();
            Set<String> mine = fleet(fleetVehicles, user);
            String id = call.body.getString("id");
            JSONObject v;
            if (id != null && !id.isEmpty()) {
                v = vehicles.get(id);
                if (v == null || !mine.contains(id)) {
                    throw new ApiServer.ApiError("1", "车辆不存在");
                }
                if (call.body.containsKey("vehiclePlateNo")) {
                    plate(call.body.getString("vehiclePlateNo"));
                }
            } else {
                String plate = plate(call.body.getString("vehiclePlateNo"));
                v = byPlate(plate);
                if (v != null && mine.contains(v.getString("id"))) {
                    throw new ApiServer.ApiError("1", "该车辆已在您的车队中");
                }
                if (v == null) {
                    v = new JSONObject(true);
                    v.put("id", "V" + (++seq));
                    vehicles.put(v.getString("id"), v);
                }
                mine.add(v.getString("id"));
            }
            merge(v, call.body, "id");
            submitted(v, "vehicleHeadImage", "vehicleHeadImageAuthStatus");
            submitted(v, "licenseFrontImage", "licenseAuthStatus");
            submitted(v, "insuranceCardImage", "insuranceCardAuthStatus");
            submitted(v, "transportCertificateImage", "transportCertificateAuthStatus");
            v.put("authStatus", "2");
            return null;
        });
        ApiServer.route("api/vehicle/removeVehicle.do", call -> {
            if (!fleet(fleetVehicles, call.user()).remove(call.body.getString("id"))) {
                throw new ApiServer.ApiError("1", "车辆不存在");
            }
            return null;
        });
    }

    // ---- for the waybill endpoints (assignDriver.do) ----------------------------------------

    /** The driver of that id, or null. */
    public static JSONObject driver(String id) {
        return id == null ? null : drivers.get(id);
    }

    /** The vehicle of that id, or null. */
    static JSONObject vehicle(String id) {
        return id == null ? null : vehicles.get(id);
    }

    /** Whether the driver or vehicle of that id is in the user's fleet. */
    static boolean inFleet(JSONObject user, String id) {
        return fleet(fleetDrivers, user).contains(id) || fleet(fleetVehicles, user).contains(id);
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static void load(JSONArray rows, Map<String, JSONObject> into, Map<String, Set<String>> fleets) {
        for (int i = 0; i < rows.size(); i++) {
            JSONObject r = rows.getJSONObject(i);
            String fleet = (String) r.remove("fleet");
            for (String f : IMAGE_FIELDS) {
                String name = r.getString(f);
                if (name != null && !name.startsWith("http")) {
                    String path = "/seed-img/" + name;
                    ApiServer.rawRoute(path, ex -> ApiServer.reply(ex, 200, "image/png", SEED_PNG));
                    r.put(f, ApiServer.baseUrl() + path);
                }
            }
            into.put(r.getString("id"), r);
            fleets.computeIfAbsent(fleet, k -> new LinkedHashSet<>()).add(r.getString("id"));
        }
    }

    private static Set<String> fleet(Map<String, Set<String>> fleets, JSONObject user) {
        return fleets.computeIfAbsent(user.getString("userId"), k -> new LinkedHashSet<>());
    }

    private static String phone(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new ApiServer.ApiError("1", "请输入手机号");
        }
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiServer.ApiError("1", "手机号格式不正确");
        }
        return phone;
    }

    private static String plate(String plate) {
        if (plate == null || plate.isEmpty()) {
            throw new ApiServer.ApiError("1", "请输入车牌号");
        }
        if (!PLATE.matcher(plate).matches()) {
            throw new ApiServer.ApiError("1", "车牌号格式不正确");
        }
        return plate;
    }

    private static JSONObject byPhone(String phone) {
        for (JSONObject d : drivers.values()) {
            if (phone.equals(d.getString("phone"))) {
                return d;
            }
        }
        return null;
    }

    private static JSONObject byPlate(String plate) {
        for (JSONObject v : vehicles.values()) {
            if (plate.equals(v.getString("vehiclePlateNo"))) {
                return v;
            }
        }
        return null;
    }

    /** The vehicles driven by that phone; within the given fleet when one is given. */
    private static JSONArray vehiclesOf(String phone, Set<String> within) {
        JSONArray list = new JSONArray();
        for (JSONObject v : vehicles.values()) {
            if (phone != null && phone.equals(v.getString("driverPhone"))
                    && (within == null || within.contains(v.getString("id")))) {
                list.add(v);
            }
        }
        return list;
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toUpperCase().contains(part.toUpperCase());
    }

    /** Copies the sent fields that have a value, but not the keys named. */
    private static void merge(JSONObject into, JSONObject from, String... keep) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            if (e.getValue() != null && !java.util.Arrays.asList(keep).contains(e.getKey())) {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    /** A photo sent and not yet verified goes to review ("2"). */
    private static void submitted(JSONObject r, String image, String status) {
        String url = r.getString(image);
        if (url != null && !url.isEmpty() && !"1".equals(r.getString(status))) {
            r.put(status, "2");
        }
    }

    /** One page of rows as PageDataRsp: pageNum from 1, pageSize 10 unless sent. */
    private static JSONObject page(JSONObject req, List<JSONObject> rows) {
        int num = Math.max(1, req.getIntValue("pageNum"));
        int size = req.getIntValue("pageSize") > 0 ? req.getIntValue("pageSize") : 10;
        JSONObject rsp = new JSONObject(true);
        rsp.put("pageNum", num);
        rsp.put("pageSize", size);
        rsp.put("total", rows.size());
        rsp.put("totalPage", (rows.size() + size - 1) / size);
        rsp.put("data", new JSONArray(new ArrayList<Object>(rows.subList(Math.min(rows.size(), (num - 1) * size),
                Math.min(rows.size(), num * size)))));
        return rsp;
    }
}
