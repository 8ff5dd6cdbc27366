/*
 * Supplies year and month labels for a two-level picker: thirteen fixed years from 2018 to 2030,
 * and twelve months paired with each year. Both lists are built on the first call and cached in
 * fields, so later calls return the same objects.
 */
package com.pelmelix.agent.wallet.helper;

import java.util.ArrayList;

public class WriteBankHelper {
    private ArrayList<String> yearLists = new ArrayList<>();
    private ArrayList<String> monthLists = new ArrayList<>();
    private ArrayList<ArrayList<String>> lists2 = new ArrayList<>();

    public ArrayList<String> getYearData() {
        // Filled only while empty, so repeated calls don't append duplicate years.
        if (yearLists == null || yearLists.size() == 0) {
            yearLists.add("2018年");
            yearLists.add("2019年");
            yearLists.add("2020年");
            yearLists.add("2021年");
            yearLists.add("2022年");
            yearLists.add("2023年");
            yearLists.add("2024年");
            yearLists.add("2025年");
            yearLists.add("2026年");
            yearLists.add("2027年");
            yearLists.add("2028年");
            yearLists.add("2029年");
            yearLists.add("2030年");
        }
        return yearLists;
    }

    // one month list per year returned by getYearData
    public ArrayList<ArrayList<String>> getMonthData() {
        // A non-empty lists2 means the months are already built. Without this return, each call
        // would add twelve more labels to monthLists.
        if (lists2.size() > 0) {
            return lists2;
        }
        monthLists.add("01月");
        monthLists.add("02月");
        monthLists.add("03月");
        monthLists.add("04月");
        monthLists.add("05月");
        monthLists.add("06月");
        monthLists.add("07月");
        monthLists.add("08月");
        monthLists.add("09月");
        monthLists.add("10月");
        monthLists.add("11月");
        monthLists.add("12月");
        // All thirteen entries point to the one monthLists object, so a change made through any
        // entry shows for every year. The count of thirteen matches the thirteen years, so each
        // year index has a month list.
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);
        lists2.add(monthLists);

        return lists2;
    }

}
