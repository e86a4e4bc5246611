/*
 * Holds the app's server addresses: mutable base URLs for each host, path fragments that start at
 * the host root, and full URLs that are either written out or built from a base while the class
 * loads. The helper methods join a base and a path by plain concatenation at call time, so URLs
 * built through them follow later changes to the base fields. Fields already built during static
 * initialization keep the value the base had then. isOwnHost scans every public String field by
 * reflection and compares hosts, so each full address added here also widens what it accepts.
 */
package com.melvarel.zycp.network;

import android.net.Uri;

import java.lang.reflect.Field;

/**
 * 请求路径设置 具体接口路径
 */
public class ApiUrls {

    /**
     * Base fields are plain non-final statics, so they can be reassigned at runtime, and each
     * helper reads them again on every call. They must stay declared above every field whose
     * initializer calls a helper, because static initializers run in textual order: moved below,
     * the helper would see null and build a string such as "null/api/bankList?". None ends with a
     * slash and the helpers add none, so paths passed in must start with one.
     */
    public static String apiBaseUrl = "http://mapi.lottery-one.example"; // Api地址
    public static String mobileBaseUrl = "http://m.lottery-two.example"; // Wap地址
    /**
     * Read only by resolveUrl, which inserts the separating slash itself, unlike the other
     * helpers.
     */
    public static String tradeBaseUrl = "http://203.0.113.10:8888"; // 转让地址

    /**
     * Each of these is read by exactly one helper below (wwwSiteUrl, liveUrl, newsH5Url, imageUrl,
     * forumUrl, dataUrl), and isOwnHost also reads their hosts.
     */
    public static String wwwBaseUrl = "http://www.lottery-one.example"; // 主站地址
    public static String liveBaseUrl = "http://live.lottery-two.example"; // 直播地址
    public static String newsBaseUrl = "http://news.lottery-two.example"; // 资讯地址
    public static String imageBaseUrl = "http://api.lottery-images.example"; // 图片地址
    public static String forumBaseUrl = "http://bbs.lottery-two.example"; // 论坛地址
    public static String dataBaseUrl = "http://data.lottery-two.example"; // 数据地址
    /**
     * Second data host, joined by dataUrlAlt the same way dataUrl joins dataBaseUrl.
     */
    public static String dataAltBaseUrl = "http://datam.lottery-two.example";

    /*接口路径*/
    public static final String mobileClientApiUrl = apiUrl("/api/mobileClientApi?");
    /**
     * These are final and computed once when the class loads, so reassigning apiBaseUrl afterwards
     * leaves them unchanged. The default variant is built from the same path, so it starts out
     * equal to mobileClientApiUrl.
     */
    public static final String actApiUrl = apiUrl("/act/actApi?");
    public static final String mobileClientApiDefaultUrl = apiUrl("/api/mobileClientApi?");

    /*手机充值页面*/
    public static String phoneChargePageUrl = "http://m.lottery-one.example/wap/csj/charge/phone/index2.jsp?";

    /**
     * Not final, yet like the fields above its full value is fixed at class load from the
     * apiBaseUrl of that moment; only assigning this field itself changes it.
     */
    public static String thirdActExchangeUrl = apiUrl("/thirdAct/dhthird?");

    /*请求路径*/
    public static String newRechargeListPath = "/mobInfo/newRechargeList?";
    /**
     * Fields ending in Path hold only the part after the host, beginning with a slash and mostly
     * ending in "?". A helper such as apiUrl joins them to a base when called, and a query string
     * can follow directly: apiUrl(orderPayListPath) + "a=1" gives the API base, then
     * "/mobInfo/orderPayList?", then "a=1". The helper chosen at the call decides which host a
     * path goes to.
     */
    public static String orderPayListPath = "/mobInfo/orderPayList?";

    public static String alipayOrderPath = "/alippay/getOrder?";

    public static String tenpayOrderPath = "/pay/tenpay/getOrder?";

    public static String xywxpayOrderPath = "/xywxpay/getOrder?";

    public static String aliPayOrderPath = "/payofali/getAliPayOrder?";

    public static String balancePayOrderPath = "/balancePay/getOrder?";

    public static String aliPayOrderStatusPath = "/payofali/queryOrderStatus?";

    public static String zxwxPayOrderPath = "/pay/zxwxpay/getPayOrder?";

    public static String happyLifePayOrderPath = "/happyLifePay/getOrder?";

    public static String weixinPayOrderPath = "/pay/weixinpay/getPayOrder?";

    public static String dcwlxywxPayOrderPath = "/dcwlxywxpay/getOrder?";

    public static String umsaleOrderPath = "/pay/umsale/getOrder?";

    public static String payEcoOrderPath = "/pay/payEco/getOrder?";

    public static String unionPayOrderPath = "/unionpay/getOrder?";

    public static String llPayPath = "/LLpay/pay?";

    public static String payEcoNotifyPath = "/pay/payEco/getNotify?";

    public static String cjkPayPath = "/cjk/pay?";

    /**
     * Login paths end in ".action?", so parameters follow the action name directly.
     */
    public static String unionLoginCheckUserPath = "/unionLogin/checkUserNew.action?";

    public static String unionLoginAddUserPath = "/unionLogin/addUnionUserNew.action?";

    public static String zyLoginAddUserPath = "/zyLogin/newAddZyUser.action?";

    public static String zyLoginCheckUserPath = "/zyLogin/newCheckZyUser.action?";

    /**
     * Built with mobileSiteUrl while the class loads, so it carries the mobile base as it was at
     * that moment.
     */
    public static String slhdUrl = mobileSiteUrl("/slhd?");

    /**
     * Written out in full rather than built from newsBaseUrl, so it keeps this host even if that
     * base field is reassigned.
     */
    public static String bonusHelpUrl = "http://news.lottery-two.example/h5/help/bonus.shtml?";

    public static String actPopupWindowPath = "/act/actPopupWindow?";

    /**
     * liveUrl runs here during static initialization; liveBaseUrl is already set because it is
     * declared higher up.
     */
    public static String luckycarIndexUrl = liveUrl("/Luckycar/index?");

    public static String hmTopUrl = mobileSiteUrl("/activity/hmtop?");
    public static String chaipiaoPath = "/api/chaipiao?";
    public static String lotTypeListPath = "/mobInfo/lotTypeList?";
    public static String chaipiaoAltPath = "/api/chaipiao?";
    public static String queryBetInfoPath = "/api/queryBetInfo?";

    /**
     * The query already starts with a fixed from=android pair and ends with "&", so further
     * parameters are appended without another separator.
     */
    public static String djqUrl = mobileSiteUrl("/usercenter/djq?from=android&");
    public static String addMoneyUrl = mobileSiteUrl("/ylpay/addmoney?from=android&");
    /**
     * A full address on a host that no base field or helper produces. Because isOwnHost checks
     * every String field, this field alone makes that host count as the app's own.
     */
    public static String altChargeUrl = "http://m.lottery-three.example/usercenter/charge?" ;

    public static String betLimitPath = "/api/betLimit?";

    public static String agreement1Url = "http://www.lottery-two.example/txt/agree-1.html";
    public static String agreement2Url = "http://www.lottery-two.example/txt/agree-2.html";

    public static String registerPath = "/center/register?";
    public static String mobileRegisterPath = "/center/mregister?";
    public static String loginPath = "/center/login?";
    public static String checkInfoPath = "/api/checkInfo?";
    public static String checkCodePath = "/api/checkCode?";
    public static String checkCodeAndPasswordPath = "/withDraw/checkCodeAndPassWord?";
    public static String jdQuickPayRechargeMessagePath = "/JDQuickPay/getRechargeMessageById?";
    public static String modifyPwdPath = "/api/modifyPwd?";
    public static String cashFlowLogPath = "/center/gain/cashFlowLog?";
    public static String messageQueryPath = "/message/chaxiaoxi?";

    public static String userFavAndFansPath = "/app/api/getUserFavAndFans?";

    public static String kjHallPath = "/kaijang/kjhall?";
    public static String kjRecentsPath = "/kaijang/recents?";
    public static String kjInfoPath = "/kaijang/kjinfo?";
    public static String dfKjPath = "/kaijang/dfkj?";
    public static String dfRecentsPath = "/kaijang/dfRecents?";
    public static String dfListPath = "/kaijang/dflist?";
    public static String gpKjPath = "/kaijang/gpkj?";
    public static String gpListPath = "/kaijang/gplist?";


    /**
     * 交易记录lsPage
     */
    public static String cashFlowLsPagePath = "/center/gain/cashFlowLSPage?";
    /**
     * 修改密码
     */
    public static String changePwdPath = "/center/change/pwd?";
    public static String thirdAddPwdPath = "/center/thirdAddPwd?";
    /**
     * 会员信息
     */
    public static String infoPath = "/api/info?";
    public static String sendAuthCodeByKeyPath = "/center/sendAuthCodeByKey?";
    public static String sendCodeNewPath = "/api/sendCodeNew?";
    public static String withDrawSendAuthCodePath = "/withDraw/sendAuthCode?";
    public static String jdQuickPayContractPath = "/JDQuickPay/contract?";
    public static String jdQuickPayPayPath = "/JDQuickPay/pay?";
    public static String datePath = "/api/date?";
    public static String hmOrderDetailPath = "/hmcenter/hmOrderDetail?";

    public static String queryTransferLogPath = "/second/queryTransferLog?";
    public static String betRecordPath = "/second/betRecord?";

    public static String gainZhLogPath = "/api/gain/gainZHLog?";
    public static String gainZhDetailPath = "/api/gain/gainZHDetail?";

    public static String couponBetUsablePath = "/coupon/bet/usable?";

    public static String fdOrderDataPath = "/cOrder/fdOrderData?";


    public static String betDetailPath = "/api/gain/betDetail?";

    /**
     * Ends with "/" instead of "?", so the next appended value becomes a path segment, such as an
     * identifier, rather than query parameters.
     */
    public static String schemeDetailBaseUrl = mobileSiteUrl("/api/schemedetail/");
    public static String hmMadeRecordPath = "/hmcenter/hmMadeRecord?";
    public static String createAutoGdOrderPath = "/hmcenter/createAutoGdOrder?";
    public static String modifyAutoGdOrderPath = "/hmcenter/modifyAutoGdOrder?";
    public static String europCupBetDetailPath = "/api/europCupBetDetail?";
    public static String arenaDetailPath  = "/arena/detail?";
    public static String betDetailByIdPath  = "/api/gain/betDetailById?";
    public static String paymentDetailsPath = "/center/gain/paymentDetails?";

    public static String jfBetDetailPath = "/jfapi/gain/betDetail?";

    public static String chaipiaoSecondPath = "/api/chaipiao?";
    public static String queryBetInfoAltPath = "/api/queryBetInfo?";
    public static String rechargeCardListPath = "/cardBanksJudge/getRechargeCardList?";
    public static String changeRechargeCardInfoPath = "/cardBanksJudge/changeRechargeCardInfo?";
    public static String newCardJudgePath = "/cardBanksJudge/newCardJudge?";
    public static String judgeNewCardPath = "/withDraw/judageIfNewCard?";
    public static String recordChargeCardPath = "/cardBanksJudge/recordChargeCard?";


    public static String organizingDataPath = "/center/organizing/data?";
    public static String userInfoPath = "/center/gain/userInfo?";
    public static String dzInfoPath = "/api/gain/dzInfo?";
    public static String dataMatchPath = "/data/match?";
    public static String orderBuyPath = "/order/buy?";
    public static String phproListPath = "/data/phprolist?";
    public static String orderRecommendPath = "/order/recommend?";
    public static String expertCheckConPath = "/expert/checkCon?";
    public static String europCupInfoPath = "/center/getEuropCupInfo?";
    public static String arenaPath = "/arena?";
    public static String hisDzInfoPath = "/api/gain/hisDzInfo?";
    public static String jcIssuePath = "/center/getJcIssue?";
    public static String versionControlPath = "/center/version/control?";
    public static String betPath = "/api/bet?";
    public static String jczqFdBetPath = "/bet/jczqFdbet?";
    public static String cdBetPath = "/bet/cdbet?";
    public static String arenaJcastPath = "/arena/jcast?";

    public static String appendGuaranteePath = "/hmapi/appendGuarantee?";


    /**
     * Joined to wwwBaseUrl at class load, not to the API base.
     */
    public static String numPrizeUrl = wwwSiteUrl("/api/getNumPrize?");

    public static String jfBetJczqPath = "/jfbet/jczq?";
    public static String jfBetJclqPath = "/jfbet/jclq?";

    public static String bonusOptimizePath = "/api/bonusOptimize?";
    public static String betAltPath  = "/api/bet?";
    public static String jcOptimizeBetPath  = "/hmapi/jcOptimizeBet?";
    public static String szcBetPath  = "/hmapi/szcbet?";
    public static String jzBetPath  = "/hmapi/jzbet?";
    public static String dcBetPath  = "/hmapi/dcbet?";
    public static String gatherBetPath  = "/hmapi/gatherBetcy?";
    public static String hmGdDetailPath  = "/hmcenter/hmGdDetail?";
    public static String hmMadeDetailPath  = "/hmcenter/hmMadeDetail?";
    public static String europCupBetPath  = "/api/europcupbet?";

    public static String gpBetPath  = "/api/gpbet?";

    public static String ksBetPath  = "/api/ksbet?";

    public static String sscBetPath  = "/api/sscbet?";
    public static String pkBetPath  = "/api/pkbet?";
    public static String xyscBetPath  = "/api/xyscbet?";

    public static String zhuihaoBetPath  = "/api/zhuihaobet?";

    public static String homePageInfoPath  = "/center/homePageInfo?";


    public static String appHomepagePath = "/app/homepage?";
    public static String bodyMenuItemsPath = "/app/bodyMenuItems?";
    public static String pageHomeNumPath = "/data/pagehomenum?";
    public static String fxDataPath = "/app/getFxData?";
    public static String newsItemsPath = "/app/newsItems?";
    public static String newJcdzPath = "/center/getNewJcdz?";
    public static String photoPath = "/api/photo?";
    public static String userPath = "/api/user?";
    public static String bindChannelIdPath = "/message/bindChannleId?";
    public static String actListPath = "/act/actList?";
    public static String sendCjBonusPath = "/tempActivity/sendCJBouns?";
    public static String historyMatchPath = "/act/historyMatch?";
    public static String lotInfoPath = "/center/getLotInfo?";
    public static String tenAwardInfoPath = "/api/gain/tenawardinfo?";
    public static String appreciationPath = "/bonus/appreciation?";

    public static String tiaozhuanPath = "/tiaozhuan.jsp?";

    //绑卡
    public static String bindCardPath = "/center/bindCard?";
    //修改提现银行卡信息
    public static String changeCardBankInfoPath = "/withDraw/changeCardBankInfo?";
    public static String addWithDrawCardPath = "/withDraw/addWithDrawCard?";
    public static String noticePath = "/withDraw/changeCardNotice?";

    //合买
    public static String hmHallNewPath = "/hmcenter/hmHallNew?";
    public static String hmQueryPath = "/hmcenter/hmQuery?";
    public static String hmCyUserPath = "/hmcenter/hmCYUser?";
    public static String hmUserRecordPath = "/hmcenter/hmUserRecord?";

    /**
     * Built through apiUrl at class load, whereas the shorter path fields nearby are joined to a
     * base only when used.
     */
    public static String bankListUrl = apiUrl("/api/bankList?");

    public static String userBindCardInfoPath = "/withDraw/getUserBindCardInfo?";
    public static String getMoneyPath = "/wihtdraw/getmoney?";


    public static String couponUsablePath = "/coupon/usable?";
    public static String couponUsableAltPath = "/coupon/usable?";

    public static String integralDetailPath = "/api/integraldetail?";

    public static String chartDataUrl = wwwSiteUrl("/api/chartdata?");

    public static String hftOrderPath = "/pay/payHFT/getHFTO?";
    public static String pipipayOrderPath = "/pipipay/getOrder?";

    public static String jfOrderPath = "/jfapi/gain/order?";


    /*查询用户积分*/
    public static String  queryIntegralPath = "/api/queryIntegral?";

    /**
     * Complete addresses of JSON files with no query part, kept literal rather than built from
     * newsBaseUrl.
     */
    public static String channelJsonUrl = "http://news.lottery-two.example/channel/json.json";
    public static String indexJsonUrl = "http://news.lottery-two.example/h5/index/u/json.json";



    public static String arenaBetListUrl = mobileSiteUrl("/arena/betList?");

    /**
     * Customer-service addresses are literal and share one host that no base field covers. As
     * String fields they are still matched by isOwnHost.
     */
    public static String askKindsUrl = "http://kf.lottery-one.example/ask/kinds?";
    public static String askQuestionUrl = "http://kf.lottery-one.example/ask/question?";
    public static String askZhuiwenUrl = "http://kf.lottery-one.example/ask/zhuiwen?";
    public static String askChaliuyanUrl = "http://kf.lottery-one.example/ask/chaliuyan?";
    public static String askChazhuiwenUrl = "http://kf.lottery-one.example/ask/chazhuiwen?";
    public static String askGradeUrl = "http://kf.lottery-one.example/ask/grade?";

    public static String yjzfPayPath = "/yjzfController/pay?";
    public static String paysxyPayOrderPath = "/paysxy/getPayOrder?";
    public static String zywxPayOrderPath = "/pay/zywxpay/getPayOrder?";

    public static String getNumPath = "/api/getNum?";

    public static String uploadPhotoPath = "/api/upload/photo?";
    public static String chartDataPath = "/api/chartData?";

    public static String timingMessagePath  = "/message/timing?";
    public static String onOffMessagePath  = "/OnOffMessageController/message?";

    public static String advertisePath  = "/api/advertise?";

    /**
     * 获取论坛频道列表
     */
    public static String forumChannelListPath = "/api/getForumChannelList?";
    public static String channelTitleListPath = "/api/getChannelTitleList?";
    public static String matchListPath = "/api/matchList?";
    public static String ballotPath = "/api/getballot?";
    public static String agreeTitlePath = "/api/agreeTitle?";
    public static String reportPath  = "/api/report?";
    public static String createTitlePath = "/api/createTitle?";
    public static String postMessagePath = "/cyq/circle/postMessage?";

    public static String insertDiscussPath = "/cyq/circle/insertDiscuss?";
    public static String insertReplyPath = "/cyq/circle/insertReply?";
    public static String titleInfoPath = "/api/getTitleinfo?";

    /**
     * These circle paths end with "/", so an appended value forms a path segment.
     */
    public static String invitationListPath = "/cyq/circle/getInvitationList/";
    public static String gzListPath = "/cyq/circle/getGZList/";
    public static String unfoldAllPath = "/cyq/circle/unfoldAll/";
    public static String titleReplyListPath = "/api/getTitleReplyList?";

    public static String createReplyPath = "/api/createReply?";
    public static String channelTitleListAltPath = "/api/getChannelTitleList?";

    public static String  userCenterInfoPath = "/api/getUserCenterInfo?";
    public static String  userFavAndFansAltPath = "/api/getUserFavAndFans?";

    public static String leaveMsgUrl = "http://kf.lottery-one.example/user/leaveMsg?";

    public static String zhuiwenUrl = "http://kf.lottery-one.example/user/zhuiwen?";
    public static String queryLeaveMsgUrl = "http://kf.lottery-one.example/user/queryLeaveMsg?";
    public static String msgDetailUrl = "http://kf.lottery-one.example/user/msgDetail?";
    /**
     * Upload target used directly by ImageUploader.uploadKfImage, without any helper, so it does
     * not follow imageBaseUrl.
     */
    public static String kfUploadPhotoUrl = "http://kf.lottery-one.example/upload/photo?";

    public static String addUnFavPath = "/api/addunFav?";
    public static String deleteTitlePath = "/api/deleteTitle?";
    public static String deleteReplyPath = "/api/deletepl?";
    public static String userReplyListPath = "/api/getUserReplyList?";
    public static String turnOffUrl = "http://kf.lottery-one.example/message/turnOff?";
    public static String kefuGradePath = "/kefusys/ask/grade?";


    public static String gdUserListPath = "/cOrder/gdUserList?";
    public static String fdUserOrdersPath = "/cOrder/fdUserOrders?";
    public static String userDataPath = "/cOrder/userData?";
    public static String infoDetailPath = "/cOrder/userInfo?";
    public static String hrInfoListPath = "/cOrder/hrInfoList?";
    public static String orderRankingPath = "/cOrder/orderranking?";
    public static String rankingListPath = "/cOrder/rankinglist?";
    public static String crRankingListPath = "/cOrder/crrankinglist?";
    public static String cwRankingListPath = "/cOrder/cwrankinglist?";
    public static String orderListPath = "/cOrder/orderList?";
    public static String jczqTypedListPath = "/cOrder/hallList?";


    /**
     * 专家频道
     */
    public static String selfProgrammePath = "/data/selfprogramme?";

    public static String buyOrderPath = "/data/buyorder?";

    public static String proListByMidPath = "/data/prolistbymid?";
    public static String programmeListPath = "/data/programmelist?";
    public static String applyWithDrawPath = "/expert/applyWithDraw?";
    public static String selfHomepagePath = "/data/selfhomepage?";
    public static String selfHpDataPath = "/data/selfhpdata?";
    public static String expertInfoPath = "/expert/info?";
    public static String referencePath = "/expert/reference?";
    public static String expertApplyPath = "/expert/apply?";

    public static String addUserLimitMoneyPath = "/userBetLimitMoney/addUserLimitMoney?";
    public static String getUserLimitMoneyPath = "/userBetLimitMoney/getUserLimitMoney?";

    public static String judgePath = "/expert/judge?";
    public static String salePayLogListPath = "/expert/getSalePayLogList?";
    public static String buyListPath = "/data/buylist?";
    public static String detailsPath = "/data/details?";
    public static String detailsByIdPath = "/data/detailsbyid?";
    public static String professionalPath = "/data/professional?";
    public static String matchOnePath = "/data/matchone?";
    public static String expertMatchOrderPath = "/expert/withDraw?";


    public static String emptyStringA = "";
    public static String emptyStringB = "";
    public static String emptyStringC = "";
    public static String emptyStringD = "";

    /**
     * A bare host name with no scheme. Uri.parse treats it as a relative reference without a host,
     * so isOwnHost gains no match from this field even though it names a host.
     */
    public static String domainName = "lottery-two.example";

    /**
     * Same text as kjHallPath, but already joined to mobileBaseUrl at class load.
     */
    public static String kjHallUrl = mobileSiteUrl("/kaijang/kjhall?");
    public static String bfycHistoryUrl = mobileSiteUrl("/Bfyc/history?");

    public static String foreCastBasketUrl = "http://data.lottery-two.example/lqForeCast/foreCastBasket?";

    public static String bfycUrl = mobileSiteUrl("/bfyc?");

    /**
     * liveUrl with a trailing slash, so an appended value becomes the last path segment.
     */
    public static String scoreUrl = liveUrl("/score/");

    public static String foreCastBasketAltUrl = "http://data.lottery-two.example/lqForeCast/foreCastBasket?";
    public static String matchApiUrl = liveUrl("/api/match/");
    public static String bfycPlUrl = mobileSiteUrl("/Bfyc/pl?");

    public static String ssqUrl = mobileSiteUrl("/ssq?");
    public static String dltUrl = mobileSiteUrl("/dlt?");
    public static String pl3Url = mobileSiteUrl("/pl3?");
    public static String pl5Url = mobileSiteUrl("/pl5?");
    public static String qxcUrl = mobileSiteUrl("/qxc?");
    public static String fc3dUrl = mobileSiteUrl("/fc3d?");
    public static String sd115Url = mobileSiteUrl("/gp/sd11_5?");
    public static String chargeUrl = mobileSiteUrl("/usercenter/charge?");
    public static String couponInfoUrl = mobileSiteUrl("/coupon/info?");

    public static String drawUrl = mobileSiteUrl("/usercenter/draw?");
    public static String altNewsH5Url = "http://news.lottery-four.example/h5?from=android";
    /**
     * Appends "1003" right after the "?" that mobileClientApiUrl ends with, so the whole query is
     * that text. This works only because mobileClientApiUrl is declared and initialized above;
     * declared below, this line would read null and yield "null1003".
     */
    public static String mobileClientApi1003Url = mobileClientApiUrl + "1003";
    
    public static String jfUrl = mobileSiteUrl("/usercenter/jF?");

    public static String helpIndexUrl = "http://news.lottery-two.example/h5/help/index.shtml";

    public static String cslActivityUrl = mobileSiteUrl("/activity/csl?");

    public static String ddzUrl = mobileSiteUrl("/ddz?");

    public static String plzxIndexUrl = liveUrl("/plzx/index?");


    public static String topicsUrl = mobileSiteUrl("/topics?");

    public static String appGameIndexUrl = "http://www.lottery-two.example/appGame/index.html?";


    public static String welfareUrl = liveUrl("/Welfare?");

    /**
     * apiUrl does no checking, so it joins a page name ending in .html just as it joins an API
     * path.
     */
    public static String duibaUrl =  apiUrl("/duiba.html?");

    public static String myChaseListUrl = mobileSiteUrl("/usercenter/myChaseList?");
    public static String myDtListUrl = mobileSiteUrl("/usercenter/myDtList?");
    public static String newsHelpUrl = "http://news.lottery-four.example/h5/help?";
    public static String expertPageUrl = "http://news.lottery-two.example/h5/expert/expert.shtml?";

    public static String dtActivityUrl = mobileSiteUrl("/activity/dt?");

    public static String dtdltActivityUrl = mobileSiteUrl("/activity/dtdlt?");

    public static String bzActivityUrl = mobileSiteUrl("/activity/bz?");

    public static String helpUrl = "http://m.lottery-five.example/help?";
    public static String arneaIndexUrl = mobileSiteUrl("/arnea/index?");
    public static String jfTxtUrl = "http://www.lottery-two.example/txt/jf.html?";

    public static String qiandaoIndexUrl = mobileSiteUrl("/qiandao/index?");
    public static String ztUrl = "http://news.lottery-two.example/h5/zt.html?";
    public static String ssqRuleUrl = "http://news.lottery-four.example/rule/ssq.html?";
    public static String dltRuleUrl = "http://news.lottery-four.example/rule/dlt.html?";
    public static String pl3RuleUrl = "http://news.lottery-four.example/rule/pl3.html?";
    public static String pl5RuleUrl = "http://news.lottery-four.example/rule/pl5.html?";
    public static String qxcRuleUrl = "http://news.lottery-four.example/rule/qxc.html?";
    public static String jczqRuleUrl = "http://news.lottery-four.example/rule/jczq.html?";

    public static String jc2x1Url = "http://www.lottery-two.example/txt/jc2x1.html?";
    public static String jcycUrl = "http://www.lottery-two.example/txt/jcyc.html?";
    public static String x115Url = "http://www.lottery-two.example/txt/11x5/11x5.html?";
    public static String gd11x5Url = "http://www.lottery-two.example/txt/11x5/gd11x5.html?";
    public static String xj11x5Url = "http://www.lottery-two.example/txt/11x5/xj11x5.html?";
    public static String hemaiUrl = "http://www.lottery-two.example/txt/hemai.html?";
    public static String fzcdUrl = "http://www.lottery-two.example/txt/fzcd.html?";
    public static String usUrl = "http://www.lottery-two.example/txt/us.html?";
    public static String bankInfoUrl = mobileSiteUrl("/usercenter/bankInfo5?");

    public static String jcScoreUrl = "http://datam.lottery-two.example/score/jcscore?";


    public static String myHbInfoUrl = apiUrl("/act/myHbInfo?");

    public static String jjzzUrl  = "http://www.lottery-two.example/txt/jjzz.html?";
    public static String chargeInfoUrl  = "http://www.lottery-two.example/txt/chargeInfo.html?";
    public static String yilouUrl  = "http://www.lottery-two.example/txt/yilou.html?";
    public static String yiyuanDuobaoUrl = apiUrl("/yiyuanduobao/duobao?");


    /**
     * The trailing slash lets a page name be appended as its own segment.
     */
    public static String wanfaBaseUrl = mobileSiteUrl("/wanfa/");
    /**
     * Literal address. devUrl repeats the same text instead of reading this field, so reassigning
     * devServerUrl does not change what devUrl returns.
     */
    public static String devServerUrl = "Http://10.16.1.202:8680/";
    public static String okamiUrl = wwwSiteUrl("/app/api/getOkami?");
    public static String fScoreApiUrl = liveUrl("/api/fscore?");
    public static String bScoreApiUrl =   liveUrl("/api/bscore?");
    /**
     * The detail bases end in "/" so an identifier can be appended, while the score list addresses
     * above end in "?" so parameters can be appended.
     */
    public static String bScoreDetailBaseUrl =   liveUrl("/api/bscore/");
    public static String fScoreDetailBaseUrl = liveUrl( "/api/fscore/");
    public static String fdesignBaseUrl = "http://lu.lottery-two.example/api/fdesign/";

    /**
     * WebSocket addresses on one host with different ports. isOwnHost compares only hosts, so
     * scheme and port play no part in its match.
     */
    public static String wsServerUrl = "ws://ws.lottery-two.example:8450";
    public static String wsServerBackupUrl = "ws://ws.lottery-two.example:9501";
    public static String agreement1AltUrl = "http://www.lottery-two.example/txt/agree-1.html";
    public static String agreement2AltUrl = "http://www.lottery-two.example/txt/agree-2.html";
    public static String ffztUrl =  "http://www.lottery-two.example/txt/ffzt.html";
    public static String ffztAltUrl =  "http://www.lottery-two.example/txt/ffzt.html";
    public static String bfyclabelUrl =  "http://lu.lottery-two.example/api/bfyclabel?";
    public static String matchBasicUrl =  "http://lu.lottery-two.example/api/matchbasic?";
    public static String chatroomUrl =  "http://lu.lottery-two.example/api/chatroom?";
    public static String authUrl =  "http://lu.lottery-two.example/api/auth?";


    /**
     * These community paths end with neither "?" nor "/", so anything appended continues the last
     * segment unless the caller adds a separator.
     */
    public static String communityPath = "/cyq/circle/getCommunity";
    public static String intoCommunityPath = "/cyq/circle/intoCommunity";
    public static String relatedListPath = "/cyq/circle/relatedList";
    public static String attentionListPath = "/cyq/circle/getAttentionList";
    public static String informListPath = "/cyq/circle/informList?";
    public static String insertInformUserPath = "/cyq/circle/insertInformUser?";
    public static String insertLikePath = "/cyq/circle/insertLike";
    public static String hotInvitationPath = "/cyq/circle/hotInvitation";
    public static String insertAttentionPath = "/cyq/circle/insertAttention";
    public static String searchUserPath = "/cyq/circle/searchUser";
    public static String peopleHomepagePath = "/cyq/circle/peopleHomepage/";
    public static String delInvitationPath = "/cyq/circle/delInvitation/";
    public static String fsListPath = "/cyq/circle/getFSList/";
    public static String gzListAltPath = "/cyq/circle/getGZList/";



    /**
     * 新闻请求地址
     */
    public static String newsH5Url(String method) {
        // Wraps the method name between "/h5/" and "/json": newsH5Url("index") gives newsBaseUrl
        // followed by "/h5/index/json". An argument starting with a slash would put two slashes
        // after h5.
        return newsBaseUrl + "/h5/" + method + "/json";
    }

    /**
     * api 数据接口根请求地址
     */
    public static String apiUrl(String method) {
        // Plain concatenation with no separator, so the argument must begin with "/";
        // apiUrl("/act/myHbInfo?") gives the API base plus that path. A null argument becomes the
        // text "null" through Java string concatenation. apiBaseUrl is read on each call.
        return apiBaseUrl + method;
    }

    /**
     * 以"/"开头的 wap地址
     */
    public static String mobileUrl(String method) {
        // Gives the same result as mobileSiteUrl for any argument, since both read mobileBaseUrl
        // at call time.
        return mobileBaseUrl + method;
    }

    /**
     * 图片地址
     */
    public static String imageUrl(String method) {
        // ImageUploader joins userPath and photoPath with this base, so those uploads go to the
        // image host.
        return imageBaseUrl + method;
    }

    public static String wwwSiteUrl(String method) {
        // Joins wwwBaseUrl as it stands at the moment of the call.
        return wwwBaseUrl + method;
    }

    /**
     * 直播地址
     */
    public static String liveUrl(String method) {
        // Every liveUrl field above was built by this method during class loading, using the
        // liveBaseUrl of that time.
        return liveBaseUrl + method;
    }

    public static String mobileSiteUrl(String method) {
        return mobileBaseUrl + method;
    }

    /**
     * 论坛地址
     */
    public static String forumUrl(String method) {
        return forumBaseUrl + method;
    }

    /**
     * 数据地址
     */
    public static String dataUrl(String method) {
        return dataBaseUrl + method;
    }

    public static String dataUrlAlt(String method) {
        return dataAltBaseUrl + method;
    }

    /**
     * 转让接口地址
     */
    public static String resolveUrl(String path) {
        // Unlike the other helpers, this adds the slash itself: resolveUrl("list") gives
        // tradeBaseUrl + "/list". A path that already starts with "/" produces a double slash
        // after the port.
        return tradeBaseUrl + "/" + path;
    }

    /**
     * 内网地址
     */
    public static String devUrl(String method) {
        // Returns the literal prefix followed by the method text and reads no field. The prefix
        // already ends with "/", so a method with its own leading slash yields two.
        return "Http://10.16.1.202:8680/" + method;
    }

    /**
     * 推荐地址
     */
    public static String expertUrl(String method) {
        // Prefixes "/recommend" and then goes through apiUrl: expertUrl("/list?") gives the API
        // base plus "/recommend/list?". The argument needs its own leading slash to start a new
        // segment.
        return apiUrl("/recommend" + method);
    }

    /**
     * 页面是否在应用自己的服务器上（本类里的任一地址）
     */
    public static boolean isOwnHost(String url) {
        // getHost returns null for relative or host-less text, and that case is rejected here
        // before any comparison.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Scans every public field by reflection on each call, so new public String fields join
        // the check automatically, and the cost grows with the field count. Values are read live,
        // so reassigned base fields count with their current host. Path constants yield no host,
        // and equalsIgnoreCase(null) is false, so they never match.
        for (Field field : ApiUrls.class.getFields()) {
            try {
                // Passing null as the receiver works because every field in the class is static.
                Object address = field.get(null);
                // Only the host is compared, ignoring case, scheme, port and path. An https page
                // on the same host as an http base still matches, and so does a page on the host
                // of a ws address.
                if (address instanceof String && host.equalsIgnoreCase(Uri.parse((String) address).getHost())) {
                    return true;
                }
            } catch (IllegalAccessException e) {
                // A failure on one field is logged and the loop moves on to the next field instead
                // of returning.
                e.printStackTrace();
            }
        }
        // Reached when no field's host equals the page host.
        return false;
    }




}
