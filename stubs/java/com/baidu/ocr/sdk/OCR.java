/*
 * Plain stand-in for the Baidu OCR SDK (vendor AAR and cloud service, not on Maven Central; not part
 * of the app): only the members the app calls. It recognises nothing: it does not read the picture
 * and hands back, for every picture, one made-up card of the shape each caller reads:
 * ID card front (name, the 18-digit ID_NUMBER, gender, jsonRes with words_result), back (sign date
 * ten years ago, expiry date ten years ahead), driving licence (words_result.证号 = ID_NUMBER),
 * licence plate (words_result.number = PLATE), vehicle licence and business licence (words_result),
 * bank card (BANK_CARD). A test makes the next call fail with failNext.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OCR {

    public static final String NAME = "李明";
    public static final String ID_NUMBER = "110105199003072813";
    public static final String PLATE = "粤B7K2M9";
    public static final String BANK_CARD = "6222020200112233445";
    public static final String COMPANY = "广州明达运输有限公司";

    private static final OCR instance = new OCR();

    private OCRError nextError;

    public static OCR getInstance() {
        return instance;
    }

    /** The next recognition reports this error instead of a result. */
    public void failNext(String message) {
        nextError = new OCRError(message);
    }

    /**
     * Answers at once with a new AccessToken on the caller's thread, while Baidu's SDK fetches the
     * token from its service over the network and answers later.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken());
    }

    public String getLicense() {
        return "";
    }

    public void release() {
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult result = new IDCardResult();
        JSONObject words = new JSONObject(true);
        if ("back".equals(params.getIdCardSide())) {
            result.setSignDate(word(words, "签发日期", date(-10)));
            result.setExpiryDate(word(words, "失效日期", date(10)));
            word(words, "签发机关", "北京市公安局朝阳分局");
        } else {
            result.setName(word(words, "姓名", NAME));
            result.setGender(word(words, "性别", "男"));
            word(words, "民族", "汉");
            word(words, "住址", "北京市朝阳区建国路88号");
            result.setIdNumber(word(words, "公民身份号码", ID_NUMBER));
        }
        answer(listener, result, words);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        BankCardResult result = new BankCardResult();
        result.setBankCardNumber(BANK_CARD);
        JSONObject words = new JSONObject(true);
        words.put("bank_card_number", BANK_CARD);
        answer(listener, result, words);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        JSONObject words = new JSONObject(true);
        word(words, "单位名称", COMPANY);
        word(words, "法人", NAME);
        word(words, "地址", "广州市白云区物流大道1号");
        word(words, "社会信用代码", "91440101MA5CXXK12P");
        word(words, "营业期限", "长期");
        answer(listener, new OcrResponseResult(), words);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        JSONObject words = new JSONObject(true);
        word(words, "证号", ID_NUMBER);
        word(words, "姓名", NAME);
        word(words, "准驾车型", "A2");
        word(words, "有效期限", date(-2));
        answer(listener, new OcrResponseResult(), words);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        JSONObject words = new JSONObject(true);
        word(words, "号牌号码", PLATE);
        word(words, "车辆类型", "重型厢式货车");
        word(words, "所有人", NAME);
        word(words, "注册日期", date(-3));
        answer(listener, new OcrResponseResult(), words);
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        JSONObject words = new JSONObject(true);
        words.put("number", PLATE);
        words.put("color", "blue");
        answer(listener, new OcrResponseResult(), words);
    }

    /**
     * The listener runs before the recognize call returns, on the caller's thread, while Baidu's
     * SDK uploads the picture to its service and answers later.
     */
    private <T extends OcrResponseResult> void answer(OnResultListener<T> listener, T result, JSONObject words) {
        OCRError error = nextError;
        nextError = null;
        if (error != null) {
            listener.onError(error);
            return;
        }
        JSONObject json = new JSONObject(true);
        json.put("log_id", System.nanoTime());
        json.put("words_result_num", words.size());
        json.put("words_result", words);
        result.setJsonRes(json.toJSONString());
        listener.onResult(result);
    }

    private static Word word(JSONObject words, String key, String text) {
        JSONObject w = new JSONObject();
        w.put("words", text);
        words.put(key, w);
        return new Word(text);
    }

    /** Today plus years, as yyyyMMdd. */
    private static String date(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }
}
