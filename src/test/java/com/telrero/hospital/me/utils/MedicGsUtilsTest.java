package com.telrero.hospital.me.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The formula calculators give what their formulas, as written, give. */
public class MedicGsUtilsTest {

    @Test
    public void mdrdByGenderAndUnit() {
        assertEquals("86.88", MedicGsUtils.getManGsMdrd(1, 50, 1.0, MedicGsUtils.UNIT_MG_DL));
        // 88.4 μmol/L is 1 mg/dL; women take the factor 0.79
        assertEquals("68.64", MedicGsUtils.getManGsMdrd(2, 50, 88.4, MedicGsUtils.UNIT_UMO_L));
    }

    @Test
    public void ckdEpiByGenderUnitAndCreatinineBand() {
        assertEquals("109.28", MedicGsUtils.getManGsCkdEpi(1, 60, 0.6, MedicGsUtils.UNIT_MG_DL));
        // men keep the -0.411 exponent up to their own K of 0.9 mg/dL
        assertEquals("102.71", MedicGsUtils.getManGsCkdEpi(1, 52, 0.8, MedicGsUtils.UNIT_MG_DL));
        assertEquals("49.24", MedicGsUtils.getManGsCkdEpi(2, 60, 106.08, MedicGsUtils.UNIT_UMO_L));
    }

    @Test
    public void creatinineClearanceByGenderAndUnit() {
        assertEquals("Ccr(ml/min) : 77.78", MedicGsUtils.getManGsNsj(1, 60, 70, 1.0, MedicGsUtils.UNIT_MG_DL));
        assertEquals("Ccr(ml/min) : 51.72", MedicGsUtils.getManGsNsj(2, 60, 55, 88.4, MedicGsUtils.UNIT_UMO_L));
    }

    @Test
    public void adultAndChildPefByGender() {
        assertEquals("PEF(L/min) : 565.90", MedicGsUtils.getManGsPef(1, 40, 170));
        assertEquals("PEF(L/min) : 388.80", MedicGsUtils.getManGsPef(2, 40, 160));
        assertEquals("PEF(L/min) : 313.50", MedicGsUtils.getChildGsSPef(1, 8, 140));
        assertEquals("PEF(L/min) : 291.80", MedicGsUtils.getChildGsSPef(2, 8, 140));
    }

    @Test
    public void childGfrPicksTheFactorByAgeGenderAndWeightInMicromoles() {
        // mg/dL is taken as 88.4 μmol/L, the unit of the factors
        assertEquals("121.95", MedicGsUtils.getChildGsSXQGL(1, 5, 20, 110, 0.5, MedicGsUtils.UNIT_MG_DL));
        assertEquals("128.58", MedicGsUtils.getChildGsSXQGL(1, 14, 50, 165, 0.9, MedicGsUtils.UNIT_MG_DL));
        assertEquals("110.86", MedicGsUtils.getChildGsSXQGL(2, 10, 30, 140, 0.7, MedicGsUtils.UNIT_MG_DL));
        assertEquals("41.01", MedicGsUtils.getChildGsSXQGL(2, 1, 2, 50, 0.4, MedicGsUtils.UNIT_MG_DL));
        // under two years the factor is 40, also between one and a half and two
        assertEquals("109.33", MedicGsUtils.getChildGsSXQGL(1, 1.8, 11, 82, 30, MedicGsUtils.UNIT_UMO_L));
        assertEquals("131.41", MedicGsUtils.getChildGsSXQGL(1, 6, 20, 118, 44, MedicGsUtils.UNIT_UMO_L));
    }

    @Test
    public void childDosageByBodyAreaBands() {
        assertEquals("小儿用药剂量(mg): 46.24", MedicGsUtils.getChildGsXeyyByArea(100, 20));
        assertEquals("小儿用药剂量(mg): 72.25", MedicGsUtils.getChildGsXeyyByArea(100, 40));
    }
}
