/*
 * Collects string keys under which values are stored or passed, grouped by the data they label:
 * Sesame credit settings, page status, assessment results, borrowing details, the user id and
 * image slots. Every value is distinct, so no two keys collide.
 */
package com.test.mvp.asyp.mvp.v7.constant;

public class GlobalObject {


    /*
     * 芝麻相关配置
     * */
    public static final String Global_Author = "author";
    public static final String Global_Url = "url";


    /*
     * 我的页面状态
     * */
    public static final String Global_BindStatus = "bindStatus";

    /*
     * 融资评估结果
     * */
    public static final String Global_Interest = "interest";// 分期-利息
    /**
     * Differs from Global_Interest only by the trailing s; the two keys name separate values.
     */
    public static final String Global_Interests = "interests";// 日利息
    public static final String Global_Repay = "repay";// 最后付款金额

    /*
     * 用户借款信息
     * */
    public static final String Global_oPhone = "oPhone";
    public static final String Global_Score = "score";
    public static final String Global_StopTime = "stopTime";
    public static final String Global_NextStopTime = "nextStopTime";
    public static final String Global_startTime = "startTime";
    public static final String Global_Phone = "phone";
    public static final String Global_Token = "token";

    /*
     * 用户ID
     * */
    public static final String Global_UserId = "userId";


    /*
     * 银行卡图片
     * */
    public static String Global_BankImg = "bankImg";

    /*
     * 身份证正反面、人脸及银行卡图片
     * */
    public static String Global_IdCard = "idCard";
    /**
     * From Global_BankImg onward the keys are not final, so any code may reassign one, and every
     * later reader then uses the new key.
     */
    public static String Global_IdCardFan = "idCardFan";
    public static String Global_LIFEPHOTO = "lifephoto";
    public static String Bank_Positive = "bpositive";
    public static String Bank_Otherside = "botherside";
    public static String ID_Positive = "ipositive";
    public static String ID_Otherside = "iotherside";
    public static String ID_Face = "iface";
    public static String App_One = "appOne";
    public static String App_Two = "appTwo";
    public static String App_Three = "appThree";

    public static  String Global_WebUrl = "webUrl";


}
