/*
 * Holds display labels for home-monitoring readings as public static strings. They cover blood
 * glucose at seven meal-relative times, and blood pressure, heart rate, PEF and temperature for
 * morning and afternoon. The last one is blood oxygen saturation.
 */
package com.telrero.hospital.patient.utils;

public class HomeMonitorDataProvider {

    public static String BEFORE_BREAKFAST = "血糖(早餐前)";

    public static String BEFORE_LUNCH = "血糖(午餐前)";

    public static String BEFORE_DINNER = "血糖(晚餐前)";

    public static String AFTER_BREAKFAST = "血糖(早餐后)";

    public static String AFTER_LUNCH = "血糖(午餐后)";

    public static String AFTER_DINNER = "血糖(晚餐后)";

    public static String BEFORE_SLEEP = "血糖(睡前)";

    public static String PRESSURE_AM = "血压(上午)";

    public static String HEAR_RATE_AM = "心率(上午)";

    public static String PEF_VALUE_AM = "PEF(上午午)";

    public static String TEMPERATURE_AM = "体温(上午)";

    public static String PRESSURE_PM = "血压(下午)";

    public static String HEAR_RATE_PM = "心率(下午)";

    public static String PEF_VALUE_PM = "PEF(下午)";

    public static String TEMPERATURE_PM = "体温(下午)";

    /**
     * This is the only label with no time-of-day qualifier in parentheses.
     */
    public static String BOS_VALUE = "血氧饱和度";
}
