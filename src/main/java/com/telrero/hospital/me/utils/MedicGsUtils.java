/*
 * Computes clinical formula results from patient inputs and returns them as display strings. Each
 * public static method picks coefficients by sex, age or creatinine unit and evaluates one
 * expression in double arithmetic. It then passes a StringBuffer holding its label prefix to
 * getResult, which appends the value with two decimals. The methods keep no state, so callers can
 * use them without the getInstance singleton; the string constants name the formulas and the two
 * units callers pass in.
 */
package com.telrero.hospital.me.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * @ClassName MedicGsUtils
 * @Description 药品适用公式工具类
 */
public class MedicGsUtils {

    public static MedicGsUtils getInstance() {
        if (instance == null) {
            synchronized (MedicGsUtils.class) {
                if (instance == null) {
                    instance = new MedicGsUtils();
                }
            }
        }
        return instance;
    }

    private static MedicGsUtils instance;


    //公式名称
    public static final String MAN_GS_MDRD = "肾小球滤过率(MDRD)";
    public static final String MAN_GS_CKD_EPI = "肾小球滤过率(CKD-EPI)";
    public static final String MAN_GS_NSJ = "内生肌酐清除率";
    public static final String MAN_GS_PEF = "PEF正常预计值";
    public static final String MAN_GS_GGN_CHILD_PUGH = "肝功能Child-Pugh分级";
    public static final String MAN_GS_XR_SUGAR = "吸入糖皮质激素剂量换算";
    public static final String MAN_GS_KF_SUGAR = "口服糖皮质激素剂量换算";
    public static final String MAN_GS_WY_SUGAR = "外用糖皮质激素剂量换算";
    public static final String MAN_GS_THXT = "糖化血红蛋白与平均血糖关系对照";
    public static final String MAN_GS_MXSZB_CDK = "慢性肾脏病CKD分期";
    public static final String MAN_GS_XXGFX = "心血管风险测评";
    public static final String MAN_GS_GZFX = "骨折风险测评";

    /**
     * CHILD_GS_PEF differs from MAN_GS_PEF only by the space after PEF, which keeps the child and
     * adult titles distinct strings.
     */
    public static final String CHILD_GS_PEF = "PEF 正常预计值";
    public static final String CHILD_GS_SXQGL = "肾小球滤过率";
    public static final String CHILD_GS_XEYY = "小儿用药剂量计算";


    //公式换算单位
    public static final String UNIT_MG_DL = "mg/dl";
    /**
     * Unit arguments are matched against these two constants by exact string comparison, so any
     * other spelling, such as umol/L with a plain u, takes the other branch of each method.
     */
    public static final String UNIT_UMO_L = "μmol/L";

    /**
     * 肾小球滤过率(MDRD)
     *
     * @param sex              性别 1：男 2：女
     * @param age              年龄
     * @param creatinineValue  肌酐值
     * @param creatinineUnit   肌酐单位
     * @return  计算值
     */
    public static String getManGsMdrd(int sex, int age, double creatinineValue, String creatinineUnit) {
        // creatinineUnit must not be null here because equals is called on it; the returned text
        // has no label, only the number.
        StringBuffer sb = new StringBuffer("");
        double factor = 1;
        if (sex == 1) {
            //男
            factor = 1;
        } else {
            //女
            factor = 0.79;
        }
        //肌酐单位为umol/L，需先转化为mg/dL
        if (creatinineUnit.equals(UNIT_UMO_L)) {
            // Dividing by 88.4 turns μmol/L into mg/dL; for example, 176.8 μmol/L becomes 2.0
            // mg/dL.
            creatinineValue = creatinineValue / 88.4;
        }
        double mdrdResult = Math.pow(age, -0.179) * 175 * Math.pow(creatinineValue, -1.234) * factor;
        return getResult(sb, mdrdResult);
    }

    /**
     * 肾小球滤过率(CKD-EPI)
     *
     * @param sex              性别
     * @param age              年龄
     * @param creatinineValue  肌酐值
     * @param creatinineUnit   肌酐单位
     */
    public static String getManGsCkdEpi(int sex, int age, double creatinineValue, String creatinineUnit) {
        StringBuffer sb = new StringBuffer("");
        double K = 0;
        double A = 0;
        double D = 0;
        //肌酐单位为umol/L，需先转化为mg/dL
        if (TextUtils.equals(creatinineUnit, UNIT_UMO_L)) {
            creatinineValue = creatinineValue / 88.4;
        }
        if (sex == 1) {
            //男
            D = 141;
            K = 0.9;
            // At or below the sex-specific threshold K the smaller exponent applies; above it both
            // sexes use -1.209.
            if (creatinineValue <= 0.9) {
                A = -0.411;
            } else {
                A = -1.209;
            }
        } else {
            //女
            D = 144;
            K = 0.7;
            if (creatinineValue <= 0.7) {
                A = -0.329;
            } else {
                A = -1.209;
            }
        }
        // Example: a man at 0.9 mg/dL gives (0.9/0.9)^A = 1, so the result is 141 × 0.993^age.
        double cefResult = D * Math.pow((creatinineValue / K), A) * Math.pow(0.993, age);
        return getResult(sb, cefResult);
    }

    /**
     * 内生肌酐清除率
     * @param sex        性别
     * @param age        年龄
     * @param weight     体重
     * @param creatinine 血肌酐值
     * @param unit       肌酐单位
     */
    public static String getManGsNsj(int sex, int age, double weight, double creatinine, String unit) {
        StringBuffer sb = new StringBuffer("Ccr(ml/min) : ");
        double NsjResult = 0;
        //计算Ccr  肌酐值单位 umol/L
        if (TextUtils.equals(unit, UNIT_UMO_L)) {
            // With μmol/L the divisor is 0.818 × creatinine, otherwise 72 × creatinine. Example: a
            // man aged 40, weighing 60, at 1.0 mg/dL gives 100 × 60 / 72, returned as "Ccr(ml/min)
            // : 83.33".
            NsjResult = ((140 - age) * weight) / ((0.818 * creatinine));
        } else {
            //肌酐值单位是mg/dL时：72需要乘以肌酐值
            NsjResult = ((140 - age) * weight) / (72 * creatinine);
        }
        // Only sex code 2 is scaled, so a woman with the same inputs gets 70.83; any other code is
        // treated like 1.
        if (sex == 2) {
            NsjResult = NsjResult * 0.85;
        }
        return getResult(sb, NsjResult);
    }

    /**
     * 成人 PEF正常预计值
     * @param sex        性别
     * @param age        年龄
     * @param height     身高
     */
    public static String getManGsPef(int sex, int age, int height) {

        StringBuffer sb = new StringBuffer("PEF(L/min) : ");
        double pefResult = 0;
        // The male formula is a cubic in age and the female formula a quadratic, each plus a
        // height term. Example: a woman aged 20 and 160 tall gives 282 + 35.8 − 18.4 + 108.8 =
        // 408.20.
        if (sex == 1) {
            //男
            pefResult = (75.6 + 20.4 * age - 0.41 * Math.pow(age, 2) + 0.002 * Math.pow(age, 3)) + 1.19 * height;
        } else {
            //女
            pefResult = (282 + 1.79 * age - 0.046 * Math.pow(age, 2)) + 0.68 * height;
        }
        return getResult(sb, pefResult);
    }


    /**
     * 按体表面积计算 小儿用药剂量计算
     *
     * @param adultDosage      成人用量
     * @param bodyArea         体表面积
     * @return 计算结果
     */
    public static String getChildGsXeyyByArea(double adultDosage, double bodyArea) {
        StringBuffer sb = new StringBuffer("小儿用药剂量(mg): ");
        double xeyyResult;
        // The multiplier is linear in bodyArea, with a steeper slope up to 30 and a flatter one
        // above, then divided by 1.73. Example: 173 with bodyArea 20 gives 173 × 0.8 / 1.73 =
        // 80.00, and with 40 gives 173 × 1.25 / 1.73 = 125.00.
        if (bodyArea <= 30) {
            xeyyResult = adultDosage * (0.1 + (bodyArea * 0.035)) / 1.73;
        } else {
            xeyyResult = adultDosage * (1.05 + ((bodyArea - 30) * 0.02)) / 1.73;
        }
        return getResult(sb, xeyyResult);
    }

    /**
     * 按体重计算 小儿用药剂量计算
     *
     * @param adultDosage   成人用量
     * @param childDosage   每公斤体重用量
     * @return 计算结果
     */
    public static String getChildGsXeyyByWeight(double adultDosage, double childDosage) {
        StringBuffer sb = new StringBuffer("小儿用药剂量(mg): ");
        double xeyyResult;
        // Plain product of the two arguments, with no range checks; 10 and 2.5 give 25.00.
        xeyyResult = adultDosage * childDosage;
        return getResult(sb, xeyyResult);
    }

    /**
     * 肾小球计算
     *
     * @param sex              性别
     * @param age              年龄
     * @param creatinineValue  肌酐值
     * @param C                肌酐分母系数
     * @param D                肌酐公式分母系数
     * @param unit             肌酐单位
     */
    public static String getChildGsSXQGL(int sex, double age, double creatinineValue, int C, double D, String unit) {
        StringBuffer sb = new StringBuffer();
        double A = 0;
        // creatinineValue only chooses the starting A, 29 below 2.5 and 1 otherwise; the age and
        // sex checks below then replace a 1.
        if (creatinineValue < 2.5) {
            A = 29;
        } else {
            A = 1;
        }

        // Because A is 29 or 1 at this point, under age 2 a 1 becomes 40 while 29 stays. Girls
        // from 2 to under 16 turn a 1 into 49 the same way.
        if (age < 2) {
            if (A == 1 || A > 40) {
                A = 40;
            }
        }
        if (sex == 2 && age >= 2 && age < 16) {
            if (A == 1 || A > 49) {
                A = 49;
            }
        }

        // Boys turn a 1 into 49 from 2 to under 13 and into 62 from 13 to under 16. At 16 or
        // older, and for sex codes other than 1 or 2 from age 2 on, A stays 29 or 1.
        if (sex == 1) {
            //男
            if (age >= 2 && age < 13) {
                if (A == 1) {
                    A = 49;
                } else if (A > 49) {
                    A = 49;
                } else {
                    A = A;
                }
            }
            if (age >= 13 && age < 16) {
                if (A == 1 || A > 62) {
                    A = 62;
                }
            }
        }

        //k 值按 umol/L 计，肌酐单位为mg/dL时先转化为umol/L
        if (TextUtils.equals(unit, UNIT_MG_DL)) {
            // Only the denominator D is converted, multiplied by 88.4 when the unit is mg/dl; any
            // other unit string leaves D as given.
            D = D * 88.4;
        }
        // Example: a boy aged 5 with creatinine 1.0, C 100 and D 50 in μmol/L gives 29 × 100 / 50
        // = 58.00.
        double sxqglResult = A * C / D;
        return getResult(sb, sxqglResult);
    }

    /**
     * PEF正常预计值
     *
     * @param sex              性别
     * @param age              年龄
     * @param   height          身高
     */
    public static String getChildGsSPef(int sex, double age, int height) {
        // The result is linear in height; a boy 120 tall gives 120 × 5.29 − 427.1 = 207.70, and
        // boys under about 81 tall get a negative value.
        StringBuffer sb = new StringBuffer("PEF(L/min) : ");
        double pefResult;
        if (sex == 1) {
            //男
            pefResult = height * 5.29 - 427.1;
        } else {
            //女
            pefResult = height * 4.94 - 399.8;
        }
        return getResult(sb, pefResult);
    }


    private static String getResult(StringBuffer sb, double result) {
        // A new formatter is made on each call. Its 0.00 pattern shows two decimals using the
        // default locale's symbols, so 61.2 is appended after any prefix already in sb as "61.20".
        DecimalFormat df = new DecimalFormat("0.00");
        sb.append(df.format(result));
        return sb.toString();
    }


}
