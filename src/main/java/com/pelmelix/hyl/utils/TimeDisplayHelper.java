/*
 * Static helpers that turn millisecond timestamps and Date objects into display strings, and parse
 * strings back into numbers, all through SimpleDateFormat. The two relative formatters,
 * processTimeDisplay and displayVehicleTime, compare the calendar year and day of year of a
 * reference time and a target time in the default time zone. The further apart the two are, the
 * coarser the pattern they pick. The fixed-pattern formatters share the static Locale.CHINA
 * fields, while the parsing methods build a fresh formatter per call. Parsing goes from text to
 * Date to a long: stringToLong yields milliseconds, dateToTimestamp yields seconds.
 */
package com.pelmelix.hyl.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @desc format时间类型处理。
 *
 */

public class TimeDisplayHelper {

    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000); a same-day target no further back
     * than this is shown as the just-now text in processTimeDisplay.
     */
    private static final long DURATION_A_MONMENT_AGO = 10 * 60 * 1000L;

	private static final SimpleDateFormat SDF_EXACT_FULL = new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
	private static final SimpleDateFormat SDF_EXACT_MONTH = new SimpleDateFormat("MM-dd", Locale.CHINA);
	private static final SimpleDateFormat SDF_EXACT_HOURS = new SimpleDateFormat("HH:mm", Locale.CHINA);
	/**
	 * The Chinese characters are not pattern letters, so SimpleDateFormat emits them as-is and the
	 * output is that yesterday prefix followed by HH:mm.
	 */
	private static final SimpleDateFormat SDF_EXACT_YESTERDAY_HOURS = new SimpleDateFormat("昨天HH:mm", Locale.CHINA);
    
    private static final SimpleDateFormat ETC_SDF_EXACT_FULL = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final SimpleDateFormat ETC_SDF_EXACT_FULL_MOUTH = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private static final SimpleDateFormat ETC_SDF_EXACT_FULL_ALL = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private static final SimpleDateFormat ETC_SDF_EXACT_FULL_ALL_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat MONTH_DAY_HOUR_MINUTE_TYPE = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private static final SimpleDateFormat HOUR_MINUTE_MONTH_DAY_TYPE = new SimpleDateFormat("HH:mm MM-dd", Locale.CHINA);
    private static final SimpleDateFormat ETC_SDF_EXACT_HOUR_MINUTE_SECOND = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat ETC_SDF_EXACT_HOUR_MINUTE = new SimpleDateFormat("HH:mm",Locale.CHINA);
    private static final SimpleDateFormat SDF_EXACT_FULL_FUL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * 按与系统时间的差距格式化显示时间。
     *
     * @param sysTime 系统时间
     * @param time 需转换的时间
     * @return
     */
    public static String processTimeDisplay(long sysTime, long time) throws Exception {
        // Wraps both millisecond values in Date objects and delegates, so the rules of the Date
        // overload apply unchanged.
        return processTimeDisplay(new Date(sysTime), new Date(time));
    }

    /**
     * 按与系统时间的差距格式化显示时间。
     *
     * @param sysDate 系统时间
     * @param time 需转换的时间
     * @return
     */
    public static String processTimeDisplay(Date sysDate, Date time) throws Exception {
    	String result = "";
    	Calendar cal = Calendar.getInstance();
		cal.setTime(sysDate);
		int sysYear = cal.get(Calendar.YEAR);
		int sysDay = cal.get(Calendar.DAY_OF_YEAR);
		cal.setTime(time);
		int yearBefore = cal.get(Calendar.YEAR);
		int dayBefore = cal.get(Calendar.DAY_OF_YEAR);
		// Day of year is only comparable within one year, so the year test comes first; a target
		// on the previous day across New Year has a non-zero yearDiff and takes the yy-MM-dd form.
		int yearDiff = sysYear - yearBefore;
		int dayDiff = sysDay - dayBefore; //负数代表出参不是今日
		if (yearDiff > 0 || yearDiff < 0) {
			return result = SDF_EXACT_FULL.format(time);
		} else if (dayDiff > 0) {//一天前未到年数变更时间。
			// Example: reference on day 120 and target on day 119 give dayDiff 1 and the yesterday
			// HH:mm form; a target on day 100 gives 20 and MM-dd.
			if(dayDiff ==1){
			    return result = SDF_EXACT_YESTERDAY_HOURS.format(time);	
			}else{
			    return result = SDF_EXACT_MONTH.format(time);	
			}
		} else if (dayDiff == 0) {
			// Example: reference 14:30 and target 14:25 differ by 300000 ms, within 600000, so the
			// just-now text is returned; a target of 14:00 differs by 1800000 and gets HH:mm. A
			// later time on the same day gives a negative gap and also counts as just now.
			if (sysDate.getTime() - time.getTime() <= DURATION_A_MONMENT_AGO) {
				return "刚刚";
			} else {
				return result = SDF_EXACT_HOURS.format(time);
			}
		} else {
			// Reached when the target falls on a later day of the same year.
			return result = SDF_EXACT_FULL.format(time);
		}
	}
    
    /***时间戳转换为 yyyy-MM-dd*****/
    public static String etcYearMouthDay(long time, long systemTinme) {
    	String result = "";
    	Date sysDate = new Date(time);
		Date date = new Date(systemTinme);
		Calendar cal = Calendar.getInstance();
		cal.setTime(sysDate);
		cal.setTime(date);
		// Only the second argument reaches the formatter, so the output is systemTinme as
		// yyyy-MM-dd in the default time zone.
		result = ETC_SDF_EXACT_FULL.format(date);
		return result;
    }
    
    /***时间戳加上指定天数后转换为 yyyy-MM-dd*****/
    public static String etcYearMouthDayAfter(long time, long systemTinme,int day) {
    	String result = "";
    	Date sysDate = new Date(time);
		// The 24L makes the product long arithmetic, so large day counts do not overflow int; each
		// day adds a fixed 86400000 ms, e.g. day 3 adds 259200000, and a negative day moves
		// backwards.
		Date date = new Date(day*24L*60*60*1000 + systemTinme);
		Calendar cal = Calendar.getInstance();
		cal.setTime(sysDate);
		cal.setTime(date);
		result = ETC_SDF_EXACT_FULL.format(date);
		return result;
    }
    
    /***时间戳转换为 yyyy-MM*****/
    public static String etcYearMouth(long time, long systemTinme) {
    	String result = "";
    	Date sysDate = new Date(time);
		Date date = new Date(systemTinme);
		Calendar cal = Calendar.getInstance();
		cal.setTime(sysDate);
		cal.setTime(date);
		// As in the other etc methods, the yyyy-MM text is taken from systemTinme.
		result = ETC_SDF_EXACT_FULL_MOUTH.format(date);
		return result;
    }
    
    /***时间戳转换为 yyyy-MM-dd HH:mm*****/
    public static String etcTimeAll(long time, long systemTinme) {
    	String result = "";
    	Date sysDate = new Date(time);
		Date date = new Date(systemTinme);
		Calendar cal = Calendar.getInstance();
		cal.setTime(sysDate);
		cal.setTime(date);
		result = ETC_SDF_EXACT_FULL_ALL.format(date);
		return result;
    }
    
    /***时间戳转换为 yyyy-MM-dd HH:mm:ss*****/
    public static String getTimeFormat(long systemTinme) {
    	String result = "";
    	Date date = new Date();
    	date.setTime(systemTinme);
		result = ETC_SDF_EXACT_FULL_ALL_SECOND.format(date);
		return result;
    }
    
    /***时间戳转换为 MM-dd HH:mm*****/
    public static String getTimeMonthDayHourMinute(long systemTinme) {
    	String result = "";
    	Date date = new Date();
    	date.setTime(systemTinme);
		result = MONTH_DAY_HOUR_MINUTE_TYPE.format(date);
		return result;
    }
    

    /***时间戳转换为 HH:mm  MM-dd *****/
    public static String getTimeHourMinuteMonthDay(long systemTinme) {
    	String result = "";
    	Date date = new Date();
    	date.setTime(systemTinme);
		result = HOUR_MINUTE_MONTH_DAY_TYPE.format(date);
		return result;
    }
    
    /***时间戳转换为 MM-dd*****/
    public static String getTimeMonthDay(long systemTinme) {
    	String result = "";
    	Date date = new Date();
    	date.setTime(systemTinme);
		result = SDF_EXACT_MONTH.format(date);
		return result;
    }
    
    
    //获取时间格式
    public static String getTimeYearMonthDay(long systemTinme) {
        String result = "";
        Date date = new Date();
        date.setTime(systemTinme);
        // A new formatter per call gives eight digits with no separators: year, then month, then
        // day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",Locale.CHINA);
        result = sdf.format(date);
        return result;
    }
    
    
    //获取时间格式
    public static String getTimeYearMonthDay2(long systemTinme) {
        String result = "";
        Date date = new Date();
        date.setTime(systemTinme);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        result = sdf.format(date);
        return result;
    }
    
    //获取时间格式
    public static String getTimeYearMonthDay3(long systemTinme) {
        String result = "";
        Date date = new Date();
        date.setTime(systemTinme);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        result = sdf.format(date);
        return result;
    }
    /***时间戳转换为 HH:mm:ss *****/
    public static String getTimeHourMinuteSecond(long systemTinme) {
    	String result = "";
    	Date date = new Date();
    	date.setTime(systemTinme);
		result = ETC_SDF_EXACT_HOUR_MINUTE_SECOND.format(date);
		return result;
    }
    
    /***时间戳转换为 HH:mm*****/
    public static String getTimeHourMinute(long systemTinme) {
    	String result = "";
    	Date date = new Date();
    	date.setTime(systemTinme);
		result = ETC_SDF_EXACT_HOUR_MINUTE.format(date);
		return result;
    }
    
    //根据时间戳来完成时间转换
    public static String getFormatTime(String pattern,long systemTinme) {
        String result = "";
        Date date = new Date();
        date.setTime(systemTinme);
        // The pattern is compiled on every call, and a malformed pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,Locale.CHINA);
        result = sdf.format(date);
        return result;
    }
    
    

    /**
     * Keeps the hour, minute, second and millisecond of timestamp but moves its date to today's
     * year, month and day in the default time zone, returning the new millisecond value.
     */
    public static long timestampTodayFormat(long timestamp) {
        Calendar todayCalendar = Calendar.getInstance();
        Calendar timestampCalendar = Calendar.getInstance();
        timestampCalendar.setTimeInMillis(timestamp);
        // Setting these three fields changes only the date, so the time-of-day fields read from
        // timestamp stay in place.
        timestampCalendar.set(todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH), todayCalendar.get(Calendar.DAY_OF_MONTH));
        long todayTimestamp = timestampCalendar.getTimeInMillis();

        // test
        String time = SDF_EXACT_FULL_FUL.format(timestamp);
        String resultTime = SDF_EXACT_FULL_FUL.format(todayTimestamp);

        return todayTimestamp;
    }
    
    
    /**
     * 显示车辆定位时间
     * @param time
     * @return
     */
    public static String displayVehicleTime(long time){
    	String result = "";
    	try {
    		Date systemDate = new Date(System.currentTimeMillis());
    		Date loctionDate = new Date(time);
    		Calendar calendar = Calendar.getInstance();
    		calendar.setTime(systemDate);
    		int sysYear = calendar.get(Calendar.YEAR);
    		int sysDay = calendar.get(Calendar.DAY_OF_YEAR);
    		calendar.setTime(loctionDate);
    		int yearBefore = calendar.get(Calendar.YEAR);
    		int dayBefore = calendar.get(Calendar.DAY_OF_YEAR);
    		int yearDiff = sysYear - yearBefore;
    		int dayDiff = sysDay - dayBefore; //负数代表出参不是今日
    		// Same year and day-of-year comparison as processTimeDisplay, here against the current
    		// clock. Another year gives yyyy-MM-dd, an earlier day this year gives MM-dd HH:mm,
    		// and today gives HH:mm. A later day this year matches no branch, so the empty result
    		// is returned.
    		if (yearDiff > 0 || yearDiff < 0) {
    			result = ETC_SDF_EXACT_FULL.format(loctionDate);
    		} else if (dayDiff > 0) {//一天前未到年数变更时间。
    			result = MONTH_DAY_HOUR_MINUTE_TYPE.format(loctionDate);	
    		} else if (dayDiff == 0) {
    			result = SDF_EXACT_HOURS.format(loctionDate);
    		}
		} catch (Exception e) {
			// The exception is printed and the method still returns result, which is the empty
			// string if formatting had not finished.
			e.printStackTrace();
		}
    	return result;
    }
    
    /**
     * 转换时间戳。
     * @param dateStr 
     * @return 时间戳
     */
    public static long dateToTimestamp(String dateStr) {
		// Uses the default locale and time zone, unlike the Locale.CHINA formatters above.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long timesStamp = 0;
		try {
			// Dividing by 1000 turns milliseconds into whole seconds; a null or unparsable string
			// is caught and leaves the result at 0.
			timesStamp = simpleDateFormat.parse(dateStr).getTime()/1000;
		} catch (Exception e) {
		}
		return timesStamp;
	}
    /**
     * Returns the hour of day, 0 to 23, in the default time zone.
     */
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
    
    public static String getTime(String gpsTime){
    	// Cuts five leading and three trailing characters; a 19-character yyyy-MM-dd HH:mm:ss
    	// string thus becomes MM-dd HH:mm. Null, empty or shorter input yields the empty string
    	// instead of a substring exception.
    	if(!TextUtils.isEmpty(gpsTime) && gpsTime.length() >= 15){
    		return gpsTime.substring(5, gpsTime.length() - 3);
    	}
    	return "";
    }
    
    /**
	 * 将text转为Long的; 或者说将 szDate = "2010-09-17 11:11:33" 转为long的;
	 * 
	 * @param text
	 *            Date的string;
	 * @param pattern
	 *            pattern = "yyyy-MM-dd HH:mm:ss"或者= "yyyy-MM-dd"或者=yyyy/MM/dd
	 *            ;
	 * @return long
	 * @throws ParseException
	 * 
	 */
	public static long stringToLong(String text, String pattern)
			throws ParseException {
		// Unparsable text throws ParseException from stringToDate; the returned value is in
		// milliseconds, not seconds as in dateToTimestamp.
		Date date = stringToDate(text, pattern);
		if (date == null) {
			return 0;
		} else {
			return dateToLong(date);
		}
	}
    
    /**
	 * 将text转为Date的; 或者说将 szDate = "2010-09-17 11:11:33" 转为Date的;
	 * 
	 * @param text
	 *            Date的string;
	 * @param pattern
	 *            pattern = "yyyy-MM-dd HH:mm:ss"或者= "yyyy-MM-dd"或者=yyyy/MM/dd
	 *            ;
	 * @return Date
	 * @throws ParseException
	 * 
	 */
	public static Date stringToDate(String text, String pattern)
			throws ParseException {

		// A new formatter with the default locale per call; parse reads from the start of text and
		// throws ParseException if no date can be read there.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		return simpleDateFormat.parse(text);
	}
	
	public static long dateToLong(Date date) {

		return date.getTime();

	}

}
