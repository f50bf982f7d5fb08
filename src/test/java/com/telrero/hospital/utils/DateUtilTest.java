package com.telrero.hospital.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The date rules of the range pickers and the home-monitoring list. */
public class DateUtilTest {

    @Test
    public void endDateMayNotComeBeforeTheStart() {
        assertTrue(DateUtil.isAfterDate("2024-03-01", "2024-03-02"));
        assertTrue(DateUtil.isAfterDate("2024-03-01", "2024-03-01"));
        assertFalse(DateUtil.isAfterDate("2024-03-02", "2024-03-01"));
        assertFalse(DateUtil.isAfterDate("2024-12-31", "2024-3-5"));
        // a start that is still the placeholder text blocks no end date
        assertTrue(DateUtil.isAfterDate("选择开始时间", "2024-03-01"));
    }

    @Test
    public void weekNameOfADay() {
        assertEquals("星期一", DateUtil.getWeek("2024-01-01"));
        assertEquals("星期日", DateUtil.getWeek("2024-3-3"));
        assertEquals("", DateUtil.getWeek("no date"));
    }

    @Test
    public void defaultRangeFromAYearBeforeToTodayIsInOrder() {
        // the statistics screen starts its range one year before today, by Calendar
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        String yearBefore = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        String today = DateUtil.getCurrentDate();
        assertTrue(DateUtil.isAfterDate(yearBefore, today));
        assertFalse(DateUtil.isAfterDate(today, yearBefore));
    }
}
