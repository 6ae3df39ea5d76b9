/*
 * Holds the request addresses as public static strings: relative page paths under h5/, and service
 * endpoints built by appending an endpoint name to Configure.URL. The concatenation runs once,
 * when this class is first initialized. Configure.URL must therefore hold its final value before
 * any field here is read, because changing it afterwards leaves these strings as they were. The
 * fields are not final, so any code can reassign one at run time.
 */
package com.test.mvp.asyp.mvp.v7.constant;

public class ConfigUrl {
    /*
     * h5静态页面URL
     * */
    public static String URL_ABOUT = "h5/aboutus.html";// 关于我们
    /**
     * These page paths carry no host, unlike URL_NEWS below, so a base address has to be put in
     * front of them before they reach a page.
     */
    public static String URL_RIGIST_AGREE = "h5/agreement.html";// 注册协议
    public static String URL_RIGIST_NEWAGREE = "h5/shhAgree.html";// 融资服务协议
    public static String URL_RIGIST_NEWAGR = "h5/xsshhAgree.html";// 服务费计算方式
    /**
     * Ends in an open gid= parameter, so the id is appended directly; for example, an id of 5
     * gives h5/news.html?gid=5.
     */
    public static String URL_NES_DETAIL = "h5/news.html?gid=";
    public static String URL_PRODUCTS = "h5/products.html?gid="; //产品优势
    /**
     * Same page as URL_NES_DETAIL, but already prefixed with Configure.URL rather than H5_URL, and
     * likewise ending open for a gid value.
     */
    public static String URL_NEWS = Configure.URL+"h5/news.html?gid=";
    /**
     * Separator for adding a further query parameter after a gid value; for example, URL_PRODUCTS
     * + 7 + URL_CONNECT + "x=1" gives h5/products.html?gid=7&x=1.
     */
    public static String URL_CONNECT = "&";

    public static String URL_QueruUrl = Configure.URL + "queryServiceUrl";
    /*
     * 接口类URL
     * */
    public static String URL_UploadFiles = Configure.URL + "uploadIDCardPicture";
    public static String URL_Regist = Configure.URL + "register";// 注册


    public static String URL_DySendPayMsg = Configure.URL + "SendPayMsg";//电子签名短信发送
    public static String URL_GetVerificationCode = Configure.URL + "sendSms";// 获取验证码
    public static String URL_ChangePassWd = Configure.URL + "changePassword";// 修改密码
    public static String URL_Login = Configure.URL + "login";// 登录
    public static String URL_FastLogin = Configure.URL + "fastLogin";// 快速登录


    public static String URL_FrontPage = Configure.URL + "homePage";//  首页
    public static String URL_SignLogin = Configure.URL + "logOut";//退出登录
    public static String URL_MyCollection = Configure.URL + "myCollection";//项目收藏列表
    public static String URL_Collection = Configure.URL + "collection";//项目收藏
    public static String URL_MyPage = Configure.URL + "myPage";//我的首页


    public static String URL_service = Configure.URL + "quyServiceList";// 查询贷款服务相关地址
    public static String URL_OCR = Configure.URL + "sendOcrInfo";// 发送OCR图片
    public static String URL_upload = Configure.URL + "uploadRefundPicture";// 多张图片上传接口
    public static String URL_SUBMIT_INFO = Configure.URL + "receiveOcrInfo";// 提交认证信息
    public static String URL_ContactOperato = Configure.URL + "ContactOperato";//获取用户联系人
    public static String URL_UserAuth = Configure.URL + "userAuthStatus";//用户认证状态查询


    public static String URL_ZqgetPdfUrl = Configure.URL + "eqbReport";//报告
    public static String URL_UserToken = Configure.URL + "TyGetAccessToken";//获取访问令牌
    public static String URL_PingGu = Configure.URL + "pingGu";//融资评估接口
    public static String URL_ReportHtml = Configure.URL + "reportHtml";//融资评估详情接口
    public static String URL_Submit = Configure.URL + "submit";//正式融资接口


    public static String URL_Cash = Configure.URL + "cashAdvance";//我要提现
    public static String URL_Comit = Configure.URL + "cashComit";//提现申请
    public static String URL_OrderSearch = Configure.URL + "OrderSearch";//订单查询
    public static String URL_Dyunbind = Configure.URL + "unbind";//解绑


    public static String URL_ProductDetail = Configure.URL + "getProductDetail";//模块详情
    public static String URL_ProductList = Configure.URL + "getProductList";//模块超市和新品推荐
    public static String URL_OrderList = Configure.URL + "orderList";//订单列表


    public static String URL_VerCode = Configure.URL + "verificationCode";//验证查询手机验证码

    public static String URL_ForgetPassWd = Configure.URL + "forgetPassword";// 忘记密码

    /**
     * Resolves to the same address as URL_ProductList, since both append getProductList.
     */
    public static String URL_SuperMarket = Configure.URL + "getProductList";// 超市更多
    public static String URL_CardList = Configure.URL + "cardList";// 银行卡列表

    /**
     * Bind endpoints come in nine request and confirm pairs that share a path prefix: kq, cj, xf,
     * zl, kjt, yb, dy, ld and jy, each with a BindCardReq and a BindCardConfirm path.
     */
    public static String URL_KqBindCode = Configure.URL + "kqBindCardReq";//绑定银行卡请求

    public static String URL_CjkBindCode = Configure.URL + "cjBindCardReq";//绑定银行卡请求

    public static String URL_XfkBindCode = Configure.URL + "xfBindCardReq";//绑定银行卡请求

    /**
     * Path prefix is zl; its confirm counterpart is URL_HlbConfirm.
     */
    public static String URL_HlbkBindCode = Configure.URL + "zlBindCardReq";//绑定银行卡请求

    public static String URL_BindCardConfirm = Configure.URL + "kjtBindCardConfirm";//确认绑定银行卡

    public static String URL_YbConfirm = Configure.URL + "ybBindCardConfirm";    //确认绑定银行卡


    public static String URL_DyConfirm = Configure.URL + "dyBindCardConfirm";    //确认绑定银行卡


    public static String URL_IdConfirm = Configure.URL + "ldBindCardConfirm";    //确认绑定银行卡


    public static String URL_JyConfirm = Configure.URL + "jyBindCardConfirm";    //确认绑定银行卡


    /**
     * Request half of the kjt pair, whose confirm endpoint is URL_BindCardConfirm.
     */
    public static String URL_BindCardReq = Configure.URL + "kjtBindCardReq";//绑定银行卡请求

    public static String URL_YbkBindCode = Configure.URL + "ybBindCardReq";//绑定银行卡请求

    public static String URL_DykBindCode = Configure.URL + "dyBindCardReq";//绑定银行卡请求

    /**
     * Path prefix is ld; its confirm counterpart is URL_IdConfirm.
     */
    public static String URL_IdkBindCode = Configure.URL + "ldBindCardReq";//绑定银行卡请求

    public static String URL_JykBindCode = Configure.URL + "jyBindCardReq";//绑定银行卡请求

    /**
     * Confirm halves for the kq, cj, xf and zl requests declared above.
     */
    public static String URL_KqConfirm = Configure.URL + "kqBindCardConfirm";//银行卡确认
    public static String URL_CjConfirm = Configure.URL + "cjBindCardConfirm";//银行卡确认
    public static String URL_XfConfirm = Configure.URL + "xfBindCardConfirm";//银行卡确认
    public static String URL_HlbConfirm = Configure.URL + "zlBindCardConfirm";//银行卡确认

    public static String URL_SaveMarket = Configure.URL + "savePersonalInformation";// 个人信息填写保存
    public static String URL_SaveOperator = Configure.URL + "saveOperator";// 运营商认证填写保存
    public static String URL_QueryOperator = Configure.URL + "operatorQuery";// 运营商信息查询

    public static String URL_GuessQuota = Configure.URL + "guessQuota";// 了解额度

    public static String URL_MyMessage = Configure.URL + "getMessages";//  消息通知
    public static String URL_CreditCard = Configure.URL + "creditCardList";//  获取信用卡列表
    public static String URL_InformationList = Configure.URL + "newsList";//  获取资讯列表
    public static String URL_InformationType = Configure.URL + "informationListTypes";//  资讯类型列表
    public static String URL_MyDataQuery = Configure.URL + "myDataQuery";//个人信息采集信息查询


    public static String URL_BorrowingInformation = Configure.URL + "borrowingInformation";// 借款信息
    public static String URL_SaveCreditCard = Configure.URL + "saveCreditCard";// 完善信用卡信息
    public static String URL_CreditCardQuery = Configure.URL + "creditCardQuery";// 查询完善信用卡

    public static String URL_AlipaySesame = Configure.URL + "alipaySesame";// 芝麻信用
    public static String URL_ZhiMaCallBack = Configure.URL + "zhimaCallBack";//芝麻信用callback
    public static String URL_Share = Configure.URL + "share";//分享接口
    public static String URL_COOPERATE = Configure.URL + "addInterestCustomer";//合作咨询

    public static String URL_NewListByType = Configure.URL + "newsListByType";//新闻列表
}
