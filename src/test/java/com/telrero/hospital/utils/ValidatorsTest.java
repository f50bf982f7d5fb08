/*
 * Unit tests of the input validators, each pairing examples just inside a rule with ones just
 * outside it.
 */
package com.telrero.hospital.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input checks of the login, register, profile, password and push screens. */
public class ValidatorsTest {

    @Test
    public void phoneIsAnElevenDigitMobileNumber() {
        // Numbers starting 13 and 19 pass and 12 fails; ten or twelve digits, a letter or an empty
        // string fail.
        assertTrue(Utils.isTelPhoneNumber("13812345678"));
        assertTrue(Utils.isTelPhoneNumber("19912345678"));
        assertFalse(Utils.isTelPhoneNumber("12812345678"));
        assertFalse(Utils.isTelPhoneNumber("1381234567"));
        assertFalse(Utils.isTelPhoneNumber("138123456789"));
        assertFalse(Utils.isTelPhoneNumber("1381234567a"));
        assertFalse(Utils.isTelPhoneNumber(""));
    }

    @Test
    public void emailHasANameAndADottedDomain() {
        assertTrue(Utils.isEmail("doctor.li@hospital.com.cn"));
        assertFalse(Utils.isEmail("doctor.li@hospital"));
        assertFalse(Utils.isEmail("doctor li@hospital.com"));
        assertFalse(Utils.isEmail("@hospital.com"));
    }

    @Test
    public void passwordIsSixToEighteenLettersOrDigits() {
        // Six and eighteen characters pass while five and nineteen fail; a space or an underscore
        // fails as well.
        assertTrue(StringUtils.isValidatePsw("abc123"));
        assertTrue(StringUtils.isValidatePsw("ABCdef123456789012"));
        assertFalse(StringUtils.isValidatePsw("abc12"));
        assertFalse(StringUtils.isValidatePsw("ABCdef1234567890123"));
        assertFalse(StringUtils.isValidatePsw("abc 123"));
        assertFalse(StringUtils.isValidatePsw("abc_123"));
    }

    @Test
    public void jsonPayloadIsOneObject() {
        // extend is JSON held inside a string, yet the whole still counts as one object.
        assertTrue(Utils.isJsonObject("{\"msgId\":\"1\",\"typeRemind\":\"6\",\"extend\":\"{}\"}"));
        assertFalse(Utils.isJsonObject("6"));
        // An array, a truncated object and null all return false rather than throwing.
        assertFalse(Utils.isJsonObject("[1,2]"));
        assertFalse(Utils.isJsonObject("{\"msgId\":"));
        assertFalse(Utils.isJsonObject(null));
    }
}
