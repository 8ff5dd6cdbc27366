/*
 * Builds fresh picker lists from fixed arrays on every call, so callers may change them. The three
 * levels line up by index: CITIES[i] belongs to PROVINCES[i], and getBankList gives every city the
 * same full bank list.
 */
package com.pelmelix.agent.base.utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选择器的默认数据: 省份、各省城市、各城市可选的开户银行, 三级按下标对应
 */
public class DefalutDataUtil {

    private static final String[] PROVINCES = {"北京", "上海", "天津", "重庆", "河北", "山东", "江苏", "浙江", "广东", "四川"};

    /**
     * Must keep one row per province, in PROVINCES order.
     */
    private static final String[][] CITIES = {
            {"北京"},
            {"上海"},
            {"天津"},
            {"重庆"},
            {"石家庄", "唐山", "保定", "廊坊"},
            {"济南", "青岛", "烟台", "潍坊"},
            {"南京", "苏州", "无锡", "徐州"},
            {"杭州", "宁波", "温州", "金华"},
            {"广州", "深圳", "东莞", "佛山"},
            {"成都", "绵阳", "宜宾", "南充"},
    };

    private static final String[] BANKS = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行",
            "招商银行", "中国邮政储蓄银行", "兴业银行", "中信银行", "浦发银行", "民生银行", "光大银行", "平安银行"};

    /**
     * 省份
     */
    public ArrayList<String> getFirtList() {
        return new ArrayList<>(Arrays.asList(PROVINCES));
    }

    /**
     * 每个省份的城市
     */
    public ArrayList<ArrayList<String>> getSecondList() {
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        for (String[] cities : CITIES) {
            list.add(new ArrayList<>(Arrays.asList(cities)));
        }
        return list;
    }

    /**
     * 每个城市的开户银行
     */
    public ArrayList<ArrayList<ArrayList<String>>> getBankList() {
        ArrayList<ArrayList<ArrayList<String>>> list = new ArrayList<>();
        for (String[] cities : CITIES) {
            ArrayList<ArrayList<String>> banks = new ArrayList<>();
            // One copy of all 13 banks per city: 4 copies for 河北's four cities, 1 for 北京.
            for (int i = 0; i < cities.length; i++) {
                banks.add(new ArrayList<>(Arrays.asList(BANKS)));
            }
            list.add(banks);
        }
        return list;
    }
}
