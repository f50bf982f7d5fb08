package com.telrero.hospital.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The statistics pie rounds each share to two decimals through the script it hands JSUtils. */
public class JSUtilsTest {

    private static final String SCRIPT = "function split2Decimal(value){ return value.toFixed(2); }";

    @Test
    public void sharesAreRoundedToTwoDecimals() {
        assertEquals("33.33", JSUtils.runScript(SCRIPT, "split2Decimal", new Float[]{100f / 3}, null));
        assertEquals("66.67", JSUtils.runScript(SCRIPT, "split2Decimal", new Float[]{200f / 3}, null));
        assertEquals("100.00", JSUtils.runScript(SCRIPT, "split2Decimal", new Float[]{100f}, null));
        assertEquals("0.00", JSUtils.runScript(SCRIPT, "split2Decimal", new Float[]{0f}, null));
    }
}
