/*
 * Turns a raw server response string into a ResponseModel, choosing how to read it by the integer
 * request code the caller passes in. Three request codes are bare JSON arrays of news items and
 * are handled before anything else. Every other response is read as a JSON object whose code, msg
 * and systime fields are copied first, and three envelope codes end the call early by posting an
 * event. A large switch then fills either named fields on the model or its result object, mostly
 * by handing the whole string or one sub-field to Gson through the private helpers below. Many
 * branches also write shared state as a side effect: the App singleton's user and token,
 * AppPreferences entries, on-disk caches, push alias binding and on-screen toasts.
 */
package com.melvarel.zycp.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.reyun.sdk.TrackingIO;
import com.stone.android.util.FileUtil;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.AppreciationBean;
import com.melvarel.zycp.bean.BankBean;
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.bean.CallCenterQuestionsBean;
import com.melvarel.zycp.bean.CallCenterQuestionsDetailsBean;
import com.melvarel.zycp.bean.ChaoDanCustomerListBean;
import com.melvarel.zycp.bean.ChaoDanDetailsBean;
import com.melvarel.zycp.bean.ChaoDanFaDanPersonFangAnListBean;
import com.melvarel.zycp.bean.ChaoDanFanDanPersonZhanjiBean;
import com.melvarel.zycp.bean.ChaoDanHallItemBean;
import com.melvarel.zycp.bean.ChaoDanHongRenBean;
import com.melvarel.zycp.bean.ChaoDanLianBlackListBean;
import com.melvarel.zycp.bean.ChaoDanLianRedListBean;
import com.melvarel.zycp.bean.ChaoDanShaiHongDanBean;
import com.melvarel.zycp.bean.ChaoDanWinBangBean;
import com.melvarel.zycp.bean.CheckAppVersionInfo;
import com.melvarel.zycp.bean.CommendationMatchGroupInfo;
import com.melvarel.zycp.bean.CommendationMatchInfo;
import com.melvarel.zycp.bean.CommendationSquareTitleBean;
import com.melvarel.zycp.bean.CouponCommitBean;
import com.melvarel.zycp.bean.Eleven5GroupLeakItemInfo;
import com.melvarel.zycp.bean.ExpertFangAnInfoBean;
import com.melvarel.zycp.bean.ExpertRenGouBean;
import com.melvarel.zycp.bean.ExpertTypeModel;
import com.melvarel.zycp.bean.ExpertUserBean;
import com.melvarel.zycp.bean.FaqirenXiangQingBean;
import com.melvarel.zycp.bean.ForumChaodanBean;
import com.melvarel.zycp.bean.ForumCommentsmeBean;
import com.melvarel.zycp.bean.ForumDeleteMyselfTopicBean;
import com.melvarel.zycp.bean.ForumDeleteUsForumBean;
import com.melvarel.zycp.bean.ForumFansunFavBean;
import com.melvarel.zycp.bean.ForumPersonConcenterBean;
import com.melvarel.zycp.bean.ForumSearchBaseBean;
import com.melvarel.zycp.bean.ForumShuoshuoList;
import com.melvarel.zycp.bean.ForumTopicBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ForumTopicDetailPinglunBean;
import com.melvarel.zycp.bean.GiveMarkToCustormerBean;
import com.melvarel.zycp.bean.HdtcInfo;
import com.melvarel.zycp.bean.HeMaiCustomDetailBean;
import com.melvarel.zycp.bean.HeMaiMyCustomBean;
import com.melvarel.zycp.bean.HeMaiMyFollowsBean;
import com.melvarel.zycp.bean.HemaiBuyerListBean;
import com.melvarel.zycp.bean.HemaiCustomMadeBean;
import com.melvarel.zycp.bean.HemaiHallBean;
import com.melvarel.zycp.bean.HomeDataInfo;
import com.melvarel.zycp.bean.HomeFindBean;
import com.melvarel.zycp.bean.HomeHuodongBean;
import com.melvarel.zycp.bean.HomeMessageBean;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.bean.JfBetRecordBean;
import com.melvarel.zycp.bean.JfjingjiBean;
import com.melvarel.zycp.bean.JifenBean;
import com.melvarel.zycp.bean.JinQiZhongJiangBean;
import com.melvarel.zycp.bean.KefuLiuyanBean;
import com.melvarel.zycp.bean.KefuQuestionTypeBean;
import com.melvarel.zycp.bean.KefuZhuiwenBean;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.bean.KingBonusOptimizationBetMode;
import com.melvarel.zycp.bean.KingGYJMatchItemInfo;
import com.melvarel.zycp.bean.KingGyjBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingHistoricalWinMode;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.bean.KingJcIssueGetMode;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFBean;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFListsBean;
import com.melvarel.zycp.bean.KingKaiJiangDaTingLSKJDetailsBean;
import com.melvarel.zycp.bean.KingKaiJiangDaTingQGBean;
import com.melvarel.zycp.bean.KingQuickPayInfoMode;
import com.melvarel.zycp.bean.KingRechargeAddBankMode;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.KingRechargeMoneyUmpayMode;
import com.melvarel.zycp.bean.KingSfcOrRen9MatchItemInfo;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingUserBetRecordMode;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOptimizMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedMode;
import com.melvarel.zycp.bean.KingUserZhuiHaoListDetailsMode;
import com.melvarel.zycp.bean.KingUserZhuiHaoListMode;
import com.melvarel.zycp.bean.KingZhuanrangListMode;
import com.melvarel.zycp.bean.KingZxWxRechargeBean;
import com.melvarel.zycp.bean.LiuShuiBean;
import com.melvarel.zycp.bean.LiveScoreDetailsLiaoaiuItemBean;
import com.melvarel.zycp.bean.LiveScoreDetailsMatchDataBean;
import com.melvarel.zycp.bean.LiveScoreDetailsTabBean;
import com.melvarel.zycp.bean.LiveScoreItem;
import com.melvarel.zycp.bean.LiveScoreTokenBean;
import com.melvarel.zycp.bean.LotteryNewsBean;
import com.melvarel.zycp.bean.MatchForumDataBean;
import com.melvarel.zycp.bean.MatchForumDataListBean;
import com.melvarel.zycp.bean.MatchPkDataInfo;
import com.melvarel.zycp.bean.MessageCenterBean;
import com.melvarel.zycp.bean.MyDaijinBean;
import com.melvarel.zycp.bean.MyFansReturnDataBean;
import com.melvarel.zycp.bean.NiuRenBangBean;
import com.melvarel.zycp.bean.NumLotKjInfo;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.NumLotZoushiInfo;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.bean.PPPayParamInfo;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.QlcZstInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.SsqZstDataInfo;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.bean.TixianBean;
import com.melvarel.zycp.bean.TransferFallSelectMatchBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.bean.WarningSystemInfoBean;
import com.melvarel.zycp.bean.WftWxBean;
import com.melvarel.zycp.bean.ZstKlpkInfo;
import com.melvarel.zycp.bean.ZstSscInfo;
import com.melvarel.zycp.bean.ZstXyscInfo;
import com.melvarel.zycp.bean.live.AllBasketGameBean;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.expertRecommend.expertBean.ExpertCenterExpertInfo;
import com.melvarel.zycp.expertRecommend.expertBean.ExpertInfoBean;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.forum.bean.CommunityTypeBean;
import com.melvarel.zycp.forum.bean.FansListBean;
import com.melvarel.zycp.forum.bean.ForumDetailsBean;
import com.melvarel.zycp.forum.bean.ForumDetailsReportBean;
import com.melvarel.zycp.forum.bean.ForumHuifuBean;
import com.melvarel.zycp.forum.bean.JiaGuanzhuBean;
import com.melvarel.zycp.forum.bean.ModulesTypeBean;
import com.melvarel.zycp.forum.bean.SearchFriendBean;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.forum.bean.YuwoXiangguanBean;
import com.melvarel.zycp.forum.bean.ZanBean;
import com.melvarel.zycp.fragment.recharge.EasyPayBean;
import com.melvarel.zycp.fragment.recharge.ZhiWXPayBean;
import com.melvarel.zycp.fragment.user.convey.ConveyNowPriceBean;
import com.melvarel.zycp.fragment.user.convey.ConveyPostBean;
import com.melvarel.zycp.fragment.user.convey.ConveyProgrammeDetailBean;
import com.melvarel.zycp.getuipush.PushTagManager;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.NewsCacheWriter;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields. Each helper that uses Gson creates a new Gson instance
 * per call, so nothing is shared between calls apart from the external singletons and preferences
 * that some branches write.
 */
public class ResponseParser {
	/**
	 * Always returns a new, non-null model, but the result object and the extra fields are set
	 * only by the branches that handle the given request code and envelope code. JSONException is
	 * thrown when the string is not a JSON object (outside codes 51 to 53) or when a branch uses a
	 * get* accessor on a key that is absent. Gson failures are unchecked exceptions and also reach
	 * the caller.
	 */
	public static ResponseModel parseResponse(int requestCode, String responseString) throws JSONException {
		ResponseModel responseModel = new ResponseModel();

		// Codes 51 and 52 write the raw text to a cache before Gson parses it, so the cache is
		// written even if the parse then throws. None of the three array codes reads code, msg or
		// systime, because the payload is a top-level array rather than an object.
		if (requestCode == 51) {
			NewsCacheWriter.saveIndicatorCache(responseString);
			responseModel.setResultObject(parseLotteryNewsList(responseString));
			return responseModel;
		}
		if (requestCode == 52) {
			NewsCacheWriter.saveLunboCache(responseString);
			responseModel.setResultObject(parseLotteryNewsList(responseString));
			return responseModel;
		}
		if (requestCode == 53) {
			responseModel.setResultObject(parseLotteryNewsList(responseString));
			return responseModel;
		}
		// From here on the response must be a JSON object. optString returns a non-null default
		// when a key is absent, so responseModel.code can be compared with equals() everywhere
		// below without a null check.
		JSONObject object = new JSONObject(responseString);
		responseModel.code = object.optString("code");
		responseModel.msg = object.optString("msg");
		responseModel.systime = object.optString("systime");
		// The token is updated from systime on every object response, before the envelope checks,
		// so this also happens for the three early-return codes below.
		App.getInstance().setToken(responseModel.systime);
		/* 错误状态码后跳到某页面 */
		if (responseModel.code.equals("3003") && requestCode != 113) {// 跳转到登录页
			EventPoster.postCode4("alert_login");
			return responseModel;
		}
		if (responseModel.code.equals("3101")) {// 跳转到充值页
			EventPoster.postCode18("alert_recharge");
			return responseModel;
		}
		if (responseModel.code.equals("3138")) {// 跳转到完善用户信息
			EventPoster.postCode71("alert_complete_userInfo");
			return responseModel;
		}

		// Most branches test the envelope code and parse the payload only for the value they
		// expect. For any other envelope code the model keeps just the envelope fields. Request
		// codes without a case fall to the default and return the envelope alone.
		switch (requestCode) {
		case 0:
			// sessionId and popWindowContent are copied onto the model whatever the code is, but
			// they are stored in preferences only inside the 3001 branch.
			responseModel.sessionId = object.optString("sessionId");
			responseModel.popWindowContent = object.optString("popWindowContent");
			if (responseModel.code.equals("3001")) {
				// parseUserInfo needs a "userInfo" object in the response and throws JSONException
				// without one. The parsed user is set on the App singleton before the session id,
				// user id and pop-up text are persisted. The push alias is bound afterwards, and
				// the tracking call then receives the nickname.
				UserInfo userInfo = parseUserInfo(object);
				userInfo.popWindowContent = responseModel.popWindowContent;
				responseModel.setResultObject(userInfo);
				App.getInstance().setUserInfo(userInfo);
				AppPreferences.setSessionId(responseModel.sessionId);
				AppPreferences.setUserId(userInfo.id);
				AppPreferences.setPopWindowContent(responseModel.popWindowContent);
				PushTagManager.bindUserAlias();
				TrackingIO.b(userInfo.nickName);
			}
			break;
		case 1:
		case 48:
			// Same steps as case 0, except that the final tracking call is TrackingIO.a rather
			// than TrackingIO.b.
			responseModel.sessionId = object.optString("sessionId");
			responseModel.popWindowContent = object.optString("popWindowContent");
			if (responseModel.code.equals("3001")) {
				UserInfo userInfo = parseUserInfo(object);
				userInfo.popWindowContent = responseModel.popWindowContent;
				responseModel.setResultObject(userInfo);
				App.getInstance().setUserInfo(userInfo);
				AppPreferences.setSessionId(responseModel.sessionId);
				AppPreferences.setUserId(userInfo.id);
				AppPreferences.setPopWindowContent(responseModel.popWindowContent);
				PushTagManager.bindUserAlias();
				TrackingIO.a(userInfo.nickName);
			}
			break;
		case 2:
			if (responseModel.code.equals("3001")) {
				UserInfo userInfo = parseUserInfo(object);
				// popWindowContent is not read from this response. It comes from preferences,
				// which cases 0, 1 and 48 write. The balance and status fields lie at the top
				// level of the response rather than inside userInfo, so each one is copied onto
				// the parsed UserInfo by hand; absent keys give optString's default.
				userInfo.popWindowContent = AppPreferences.getPopWindowContent();
				userInfo.isTrue = object.optString("isTrue");
				userInfo.counts = object.optString("counts");
				userInfo.isActive = object.optString("isActive");
				userInfo.freeIntegral = object.optString("freeIntegral");
				userInfo.usableBonusMoney = object.optString("usableBonusMoney");
				userInfo.usableMoney = object.optString("usableMoney");
				userInfo.usablePrizeMoney = object.optString("usablePrizeMoney");
				userInfo.prizeaddedMoney = object.optString("prizeaddedMoney");
				responseModel.setResultObject(userInfo);
			}
			break;
		case 4:
			if (responseModel.code.equals("3001")) {
				// Paging values are stored as strings under the same key names they have in the
				// response. The list itself comes from the "datas" array, and parseCashFlowList
				// throws JSONException if that array is absent.
				responseModel.allNumber = object.optString("allNumber");
				responseModel.nowNumber = object.optString("nowNumber");
				responseModel.counts = object.optString("counts");
				responseModel.setResultObject(parseCashFlowList(object));
			}
			break;
		case 9:
		case 147:
			if (responseModel.code.equals("3001")) {
				// The keys differ from case 4 but fill the same model fields: allPage goes to
				// allNumber, pageNum to nowNumber and count to counts. The records themselves are
				// read from the "queryDate" array.
				responseModel.allNumber = object.optString("allPage");
				responseModel.nowNumber = object.optString("pageNum");
				responseModel.counts = object.optString("count");
				responseModel.setResultObject(parseBetRecordList(object));
			}
			break;
		case 10:
			if (responseModel.code.equals("3001")) {
				// Gson maps the whole top-level object onto KingUserCashFlowAllMode. Case 50
				// parses the same type from the raw string instead.
				responseModel.setResultObject(parseCashFlowAll(object));
			}
			break;
		case 11:
			// No envelope check here, so the Gson result is set for any code that got past the
			// early returns.
			responseModel.setResultObject(parseBean(responseString, HdtcInfo.class));
			break;
		case 12:
		case 66:
		case 98:
		case 116:
			if (responseModel.code.equals("3001")) {
				// The details come from the "content" object, and systime is copied onto them
				// afterwards. A response missing either key throws JSONException.
				responseModel.setResultObject(parseBetRecordDetails(object));
			}
			break;
		case 13:
			responseModel.setResultObject(parseBean(responseString,
					CheckAppVersionInfo.class));
			break;
		case 15:
		case 70:
		case 114:
			if (responseModel.code.equals("3001")) {
				// systime was already read with optString above. getString reads it again here and
				// throws if the key is absent, so these requests need systime in the response.
				responseModel.systime = object.getString("systime");
				// The "datas" array is turned back into text so that parseJczqMatchGroups can run
				// Gson over it and then group the items.
				responseModel.setResultObject(parseJczqMatchGroups(object.getJSONArray("datas").toString()));
			}
			break;
		case 16:
		case 71:
			if (responseModel.code.equals("3001")) {
				// parseSfcMatchItemList also calls setSpfItemInfos on every item before returning
				// the list.
				responseModel.setResultObject(parseSfcMatchItemList(object.getJSONArray("datas").toString()));
			}
			break;
		case 17:
		case 18:
		case 44:
		case 47:
		case 65:
		case 115:
		case 120:
		case 124:
		case 126:
		case 138:
		case 153:
		case 181:
		case 192:
		case 197:
			// All of these request codes share one outcome: the order identifiers are copied from
			// the response onto the model with no result object. Two keys are renamed on the way,
			// lotType to lotteryType and zt_id to ztId.
			if (responseModel.code.equals("3001")) {
				responseModel.issue = object.optString("issue");
				responseModel.lotteryType = object.optString("lotType");
				responseModel.orderCode = object.optString("orderCode");
				responseModel.orderId = object.optString("orderId");
				responseModel.ztId = object.optString("zt_id");
			}
			break;
		case 19:
			if (responseModel.code.equals("3001")) {
				// The raw response is written to the cache file before Gson parses it, so the
				// cache holds the text even if parsing then fails.
				FileUtil.writeCacheData(responseString);
				responseModel.setResultObject(parseBean(responseString, HomeDataInfo.class));
			}
			break;
		case 20:
			if (responseModel.code.equals("3001")) {
				// The issue list lies in a "list" array, not in "datas".
				responseModel.setResultObject(parseKingJcIssueList(object.getJSONArray("list").toString()));
			}
			break;
		case 21:
		case 72:
			if (responseModel.code.equals("3001")) {
				// Same route as case 15, but the items are Bjdc match items, grouped by
				// parseBjdcMatchGroups.
				responseModel.setResultObject(parseBjdcMatchGroups(object.getJSONArray("datas").toString()));
			}
			break;
		case 22:
			// This branch expects envelope code "0", not 3001, as case 159 does. allPageNum is
			// stored in allNumber and allNum in counts, and the whole object is then mapped onto
			// the out-ticked scheme model.
			if (responseModel.code.equals("0")) {
				responseModel.allNumber = object.optString("allPageNum");
				responseModel.counts = object.optString("allNum");
				responseModel.setResultObject(parseSchemeDetailsOutTicked(object));
			}
			break;
		case 23:
			if (responseModel.code.equals("3001")) {
				// The nested FastBetInfo type is filled from the whole response string, not from a
				// sub-object.
				responseModel.setResultObject(parseBean(responseString,
						HomeDataInfo.FastBetInfo.class));
			}
			break;
		case 24:
			// The session id is stored in preferences before the envelope check. Any response that
			// reaches this branch therefore replaces the stored value, with optString's default
			// when the key is absent.
			responseModel.sessionId = object.optString("sessionId");
			responseModel.nickName = object.optString("nickName");
			AppPreferences.setSessionId(responseModel.sessionId);
			if (responseModel.code.equals("3001")) {
				UserInfo userInfo = parseUserInfo(object);
				responseModel.setResultObject(userInfo);
				App.getInstance().setUserInfo(userInfo);
				PushTagManager.bindUserAlias();
				TrackingIO.b(userInfo.nickName);
				// The user name and decoded password are persisted only when CommonUtils.isBlank
				// reports both as non-blank. If either is blank, the earlier saved login and the
				// stored user id stay unchanged.
				if (!CommonUtils.isBlank(userInfo.getDecodePwd()) && !CommonUtils.isBlank(userInfo.userName)) {
					// 保存最新登录用用户名和密码
					AppPreferences.setUserId(userInfo.id);
					AppPreferences.setUserName(userInfo.userName);
					AppPreferences.setPassword(userInfo.getDecodePwd());
				}
			}
			break;
		case 25:
		case 26:
		case 27:
			// Same as case 24 except that no credentials are persisted. The session id is still
			// stored before the envelope check.
			responseModel.sessionId = object.optString("sessionId");
			responseModel.nickName = object.optString("nickName");
			AppPreferences.setSessionId(responseModel.sessionId);
			if (responseModel.code.equals("3001")) {
				UserInfo userInfo = parseUserInfo(object);
				responseModel.setResultObject(userInfo);
				App.getInstance().setUserInfo(userInfo);
				PushTagManager.bindUserAlias();
				TrackingIO.b(userInfo.nickName);
			}
			break;
		case 28:
			// Only on envelope code "3" does this branch store the session and the phone number.
			// It then always runs on into case 5's body, which reads sessionId again and stores it
			// again under 3001, 3114 or 3115.
			if (responseModel.code.equals("3")) {
				responseModel.sessionId = object.optString("sessionId");
				responseModel.phoneNumber = object.optString("phoneNumber");
				AppPreferences.setSessionId(responseModel.sessionId);
			}
			// falls through to the session handling below
		case 5:
			// Case 5 saves the session for 3001, 3114 and 3115. Only the last two also copy
			// codeImageData; for 3001 that field is left unset.
			responseModel.sessionId = object.optString("sessionId");
			if (responseModel.code.equals("3001")) {
				AppPreferences.setSessionId(responseModel.sessionId);
			} else if (responseModel.code.equals("3114")
					|| responseModel.code.equals("3115")) {
				AppPreferences.setSessionId(responseModel.sessionId);
				responseModel.codeImageData = object.optString("codeImageData");
			}
			break;
		case 31:
			// Unlike case 5, a 3001 response does not store the session here. Only 3114 and 3115
			// do, together with codeImageData.
			responseModel.sessionId = object.optString("sessionId");
			if (responseModel.code.equals("3114") || responseModel.code.equals("3115")) {
				AppPreferences.setSessionId(responseModel.sessionId);
				responseModel.codeImageData = object.optString("codeImageData");
			}
			break;
		case 33:
			if (responseModel.code.equals("3001")) {
				// Uses the same key renaming as case 9 (allPage, pageNum, count) but reads its
				// items from the "list" array.
				responseModel.allNumber = object.optString("allPage");
				responseModel.nowNumber = object.optString("pageNum");
				responseModel.counts = object.optString("count");
				responseModel.setResultObject(parseHomeHuodongList(object));
			}
			break;
		case 34:
			if (responseModel.code.equals("3001")) {
				// The list lies under "data", so getJSONArray throws if the response uses "datas"
				// or "list" instead.
				responseModel.setResultObject(parseKingBonusOptimizationList(object.getJSONArray("data")
						.toString()));
			}
			break;
		case 35:
		case 198:
			if (responseModel.code.equals("3001")) {
				// Both request codes read the same "list" array into recharge list entries.
				responseModel.setResultObject(parseKingRechargeList(object.getJSONArray("list").toString()));
			}
			break;
		case 36:
		case 74:
			if (responseModel.code.equals("3001")) {
				// The value is kept as text, not parsed. If "datas" holds an object or an array,
				// optString returns its JSON text.
				responseModel.datas = object.optString("datas");
			}
			break;
		case 37:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseRechargeUmpay(object));
			}
			break;
		case 39:
			// This branch expects envelope code "0000". The JSONObject itself becomes the result,
			// and callers read fields from it directly.
			if (responseModel.code.equals("0000")) {
				responseModel.setResultObject(object);
			}
			break;
		case 40:
			// has() guards against a missing key, but getInt still throws JSONException if the
			// value cannot be read as an integer. No envelope check is made.
			if (object.has("money")) {
				responseModel.hbMoney = object.getInt("money");
			}
			break;
		case 41:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseMatchPkData(object));
			}
			break;
		case 42:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						NumLotPeriodInfo.class));
			}
			break;
		case 43:
			if (responseModel.code.equals("3001")) {
				// The JSONArray object is passed directly, not as text, because parseNumLotKjList
				// reads each element with org.json rather than Gson.
				responseModel.setResultObject(parseNumLotKjList(object.getJSONArray("datas")));
			}
			break;
		case 45:
			// No envelope check, as also in cases 55, 56 and 68, so Gson parses whatever body came
			// back.
			responseModel.setResultObject(parseBean(responseString,
					AppreciationBean.class));
			break;
		case 50:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						KingUserCashFlowAllMode.class));
			}
			break;
		case 54:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						BankBean.class));
			}
			break;
		case 55:
			responseModel.setResultObject(parseBean(responseString, JifenBean.class));
			break;
		case 56:
			responseModel.setResultObject(parseBean(responseString, NumLotZoushiInfo.class));
			break;
		case 57:
			if (responseModel.code.equals("3001")) {
				// The "datas" value is kept as text in lthfPayXmlParam, not parsed into a result
				// object.
				responseModel.lthfPayXmlParam = object.optString("datas");
			}
			break;
		case 58:
			// Cases 58, 61 and 63 expect envelope code "1002" rather than 3001.
			if (responseModel.code.equals("1002")) {
				responseModel.setResultObject(parseBean(responseString,
						KefuQuestionTypeBean.class));
			}
			break;
		case 60:
		case 73:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseKingJclqMatchGroups(object.getJSONArray("datas")
						.toString()));
			}
			break;
		case 61:
			if (responseModel.code.equals("1002")) {
				responseModel.setResultObject(parseBean(responseString,
						KefuLiuyanBean.class));
			}
			break;
		case 63:
			if (responseModel.code.equals("1002")) {
				responseModel.setResultObject(parseBean(responseString,
						KefuZhuiwenBean.class));
			}
			break;
		case 64:
			if (responseModel.code.equals("3001")) {
				// Only the "datas" object is handed to Gson, and getJSONObject throws if that key
				// is absent or is not an object.
				responseModel.setResultObject(parseBean(
						object.getJSONObject("datas").toString(), PPPayParamInfo.class));
			}
			break;
		case 67:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						JfBetRecordBean.class));
			}
			break;
		case 68:
			responseModel.setResultObject(parseBean(responseString, JfjingjiBean.class));
			break;
		case 75:
			if (responseModel.code.equals("3001")) {
				// As in case 57, the payload stays raw text in a dedicated field, here read from
				// "data".
				responseModel.nowPayOneKeyPayParam = object.optString("data");
			}
			break;
		case 76:
			if (responseModel.code.equals("3001")) {
				responseModel.orderCode = object.optString("orderCode");
			}
			break;
		case 77:
			if (responseModel.code.equals("3001")) {
				// The issue falls back to "--" when the key is absent. The leak items go into
				// eleven5GroupLeakList, not the result object.
				responseModel.eleven5GroupLeakIssue = object.optString("issue", "--");
				responseModel.eleven5GroupLeakList = parseEleven5GroupLeakItems(object.getJSONArray("dataList")
						.toString());
			}
			break;
		case 78:
			if (responseModel.code.equals("3001")) {
				// Only allNumber and nowNumber are set; counts is left untouched. The items come
				// from the "datas" array.
				responseModel.allNumber = object.optString("allNumber");
				responseModel.nowNumber = object.optString("nowNumber");
				responseModel.setResultObject(parseZhuiHaoList(object));
			}
			break;
		case 79:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						KingUserZhuiHaoListDetailsMode.class));
			}
			break;
		case 80:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						SsqZstDataInfo.class));
			}
			break;
		case 81:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						P3P5ZstDataInfo.class));
			}
			break;
		case 82:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						QlcZstInfo.class));
			}
			break;
		case 83:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						MessageCenterBean.class));
			}
			break;
		case 84:
			if (responseModel.code.equals("3001")) {
				// The push messages lie in a "message" array.
				responseModel.setResultObject(parsePushMsgList(object.getJSONArray("message")
						.toString()));
			}
			break;
		case 86:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						CouponCommitBean.class));
			}
			break;
		case 88:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						MyDaijinBean.class));
			}
			break;
		case 89:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseKaiJiangQGList(object.getJSONArray("datas").toString()));
			}
			break;
		case 90:
		case 91:
			if (responseModel.code.equals("3001")) {
				// The whole object is passed in because parseKaiJiangDFList needs both the
				// "province" list and the "datas" object.
				responseModel.setResultObject(parseKaiJiangDFList(object));
			}
			break;
		case 92:
		case 94:
		case 95:
			if (responseModel.code.equals("3001")) {
				// Here pageNum is stored in allNumber, whereas cases 9 and 33 put pageNum in
				// nowNumber. The items come from "datas".
				responseModel.allNumber = object.optString("pageNum");
				responseModel.setResultObject(parseKaiJiangDFListsList(object.getJSONArray("datas").toString()));
			}
			break;
		case 93:
		case 96:
			if (responseModel.code.equals("3001")) {
				// optString gives the JSON text of the "datas" object, which Gson then maps onto
				// the details bean.
				responseModel.setResultObject(parseBean(
						object.optString("datas"), KingKaiJiangDaTingLSKJDetailsBean.class));
			}
			break;
		case 97:
			if (responseModel.code.equals("3001")) {
				// optJSONObject returns null when "paymentDetails" is absent or is not an object,
				// and the result object is then null.
				responseModel.setResultObject(object.optJSONObject("paymentDetails"));
			}
			break;
		case 99:
			if (responseModel.code.equals("3001")) {
				// The JSON text of the "data" object is stored in orderCode, not an order code
				// string.
				responseModel.orderCode = object.optJSONObject("data").toString();
			}
			break;
		case 100:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ForumShuoshuoList.class));
			}
			break;
		case 101:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ForumTopicBean.class));
			}
			break;
		case 102:
			if (responseModel.code.equals("3001")) {
				// The result is a second ResponseModel that Gson builds from the same text. It is
				// separate from the model this method returns.
				responseModel.setResultObject(parseBean(responseString, ResponseModel.class));
			}
			break;
		case 103:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ForumTopicDetailBean.class));
			}
			break;
		case 104:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ForumTopicDetailPinglunBean.class));
			}
			break;
		case 107:
		case 251:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						MyFansReturnDataBean.class));
			}
			break;
		case 108:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ForumTopicBean.class));
			}
			break;
		case 109:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ForumCommentsmeBean.class));
			}
			break;
		case 110:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ForumPersonConcenterBean.class));
			}
			break;
		case 111:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ForumFansunFavBean.class));
			}
			break;
		case 112:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ForumDeleteUsForumBean.class));
			}
			break;
		case 113:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, GiveMarkToCustormerBean.class));
			} else if (responseModel.code.equals("3003")){
				ToastUtil.showToast("客服尚未评分，请您稍后评价");
			}
			break;
		case 118:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ForumDeleteMyselfTopicBean.class));
			} else {
				// Any code other than 3001 shows the server's msg text as a toast.
				ToastUtil.showToast(responseModel.msg);
			}
			break;
		case 121:
			if (responseModel.code.equals("3001")) {
				// Success is signalled only by a toast, and no result object is set.
				ToastUtil.showToast("举报成功,客服工作人员会尽快处理");
			}
			break;
		case 122:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						SzcZstK3Info.class));
			}
			break;
		case 123:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseKingGyjMatchList(object.getJSONArray("data").toString()));
			}
			break;
		case 125:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						KingGyjBetRecordDetailsMode.class));
			}
			break;
		case 127:
		case 131:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, HemaiHallBean.class));
			}
			break;
		case 129:
			if (responseModel.code.equals("3001")) {
				ToastUtil.showLongToast("关注成功");
			}
			break;
		case 130:
			if (responseModel.code.equals("3001")) {
				ToastUtil.showLongToast("取消成功");
			}
			break;
		case 132:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						HemaiBuyerListBean.class));
			}
			break;
		case 133:
			// This branch expects envelope code "3012". The toast is shown only after Gson has
			// parsed the body.
			if (responseModel.code.equals("3012")) {
				responseModel.setResultObject(parseBean(
						responseString, TransferFallSelectMatchBean.class));
				ToastUtil.showLongToast("筛选成功");
			}
			break;
		case 135:
			if (responseModel.code.equals("3001")) {
				responseModel.allNumber = object.optString("allPage");
				responseModel.nowNumber = object.optString("pageNum");
				// The transfer list is read from the "sellOrder" array, with paging taken from
				// allPage and pageNum.
				responseModel.setResultObject(parseZhuanrangList(object));
			}
			break;
		case 136:
		case 179:
		case 183:
			if (responseModel.code.equals("3001")) {
				// Three request codes map onto the same WftWxBean. The same pattern appears in
				// cases 143 and 188 with ZhiWXPayBean.
				responseModel.setResultObject(parseBean(responseString, WftWxBean.class));
			}
			break;
		case 137:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						EasyPayBean.class));
			}
			break;
		case 139:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseMatchForumDataGroups(object.getJSONArray("data")
						.toString()));
			}
			break;
		case 140:
			if (responseModel.code.equals("3001")) {
				// getString throws if matchId is absent. The "data" object goes through a
				// TypeToken for a non-generic type, which parses the same way as passing the
				// class.
				responseModel.matchId = object.getString("matchId");
				String jsonData = object.getJSONObject("data").toString();
				responseModel.setResultObject((MatchForumDataBean) new Gson().fromJson(jsonData,
						new TypeToken<MatchForumDataBean>() {
						}.getType()));
			}
			break;
		case 141:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ZstKlpkInfo.class));
			}
			break;
		case 143:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ZhiWXPayBean.class));
			}
			break;
		case 144:
			if (responseModel.code.equals("3001")) {
				// The sub-object key here is "date", not "data". optJSONObject returns null if it
				// is absent.
				responseModel.setResultObject(parseBean(
						object.optJSONObject("date").toString(), HemaiCustomMadeBean.class));
			}
			break;
		case 148:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						HeMaiMyCustomBean.class));
			}
			break;
		case 149:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						HeMaiMyFollowsBean.class));
			}
			break;
		case 150:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						HeMaiCustomDetailBean.class));
			}
			break;
		case 151:
			if (responseModel.code.equals("3001")) {
				String jsonstring = object.getJSONObject("data").toString();
				// Only the "data" object is parsed, through the same TypeToken pattern as case
				// 140.
				responseModel.setResultObject((FaqirenXiangQingBean) new Gson().fromJson(jsonstring,
						new TypeToken<FaqirenXiangQingBean>() {
						}.getType()));
			}
			break;
		case 152:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						JinQiZhongJiangBean.class));
			}
			break;
		case 154:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ZstXyscInfo.class));
			}
			break;
		case 155:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseHistoricalWinList(object));
			}
			break;
		case 156:
			if (responseModel.code.equals("3001")) {
				// The "onOffList" object is kept as its JSON text string, not parsed.
				responseModel.setResultObject(object.getJSONObject("onOffList").toString());
			}
			break;
		case 157:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ForumSearchBaseBean.class));
			}
			break;
		case 159:
			if (responseModel.code.equals("0")) {
				// Expects envelope code "0", as case 22 does, and parses only the
				// "jczqBetOptimizeInfo" object.
				responseModel.setResultObject(parseBean(
						object.getJSONObject("jczqBetOptimizeInfo").toString(),
						KingUserSchemeDetailsOptimizMode.class));
			}
			break;
		case 160:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						KingZxWxRechargeBean.class));
			}
			break;
		case 161:
			if (responseModel.code.equals("3001")) {
				// The raw "body" JSONObject becomes the result, or null if it is absent.
				responseModel.setResultObject(object.optJSONObject("body"));
			}
			break;
		case 162:
			if (responseModel.code.equals("3001")) {
				// Each issue string is appended to the model's issueList, so that list must
				// already exist when the model is constructed. getString throws if an element
				// cannot be read as a string.
				JSONArray issueArray = object.getJSONArray("issue");
				for (int i = 0; i < issueArray.length(); i++) {
					responseModel.issueList.add(issueArray.getString(i));
				}
				// parseBasketGameGroups groups the games and sorts the groups numerically. Any
				// other envelope code shows msg as a toast.
				responseModel.setResultObject(parseBasketGameGroups(object.getJSONArray("data").toString()));
			} else {
				ToastUtil.showToast(responseModel.msg);
			}
			break;
		case 163:
			if (responseModel.code.equals("3001")) {
				ToastUtil.showLongToast("关注成功");
			}
			break;
		case 164:
			if (responseModel.code.equals("3001")) {
				ToastUtil.showLongToast("取消成功");
			}
			break;
		case 165:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseRechargeAddBankList(object));
			}
			break;
		case 167:
			if (responseModel.code.equals("3001")) {
				// Cases 167, 169, 168 and 175 all yield KingAddBankMode. 167 reads it from
				// "cardData" and 169 from "userBindCard", while 168 and 175 map the whole
				// response.
				responseModel.setResultObject(parseBean(object.getJSONObject("cardData").toString(), KingAddBankMode.class));
			}
			break;
		case 168:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, KingAddBankMode.class));
			}
			break;
		case 169:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(
						object.getJSONObject("userBindCard").toString(), KingAddBankMode.class));
			}
			break;
		case 175:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, KingAddBankMode.class));
			}
			break;
		case 176:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, KingQuickPayInfoMode.class));
			}
			break;
		case 180:
			if (responseModel.code.equals("3001")) {
				// The banners come from the "data" array.
				responseModel.setResultObject(parseAppBannerList(object));
			}
			break;
		case 182:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ZstSscInfo.class));
			}
			break;
		case 185:
			if (responseModel.code.equals("3001")) {
				// Cases 185 and 186 both read a "list" array but map it onto different item types.
				responseModel.setResultObject(parseCallCenterQuestionsList(object));
			}
			break;
		case 186:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseCallCenterQuestionsDetailsList(object));
			}
			break;
		case 188:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ZhiWXPayBean.class));
			}
			break;
		case 190:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseChaoDanHongRenList(object));
			}
			break;
		case 191:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseChaoDanHallItemList(object));
			}
			break;
		case 193:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ChaoDanDetailsBean.class));
			}
			break;
		case 194:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ChaoDanCustomerListBean.class));
			}
			break;
		case 195:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ChaoDanFanDanPersonZhanjiBean.class));
			}
			break;
		case 196:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ChaoDanFaDanPersonFangAnListBean.class));
			}
			break;
		case 199:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, LiveScoreDetailsTabBean.class));
			}
			break;
		case 200:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, LiveScoreDetailsMatchDataBean.class));
			}
			break;
		case 201:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, LiveScoreDetailsLiaoaiuItemBean.class));
			}
			break;
		case 202:
			if (responseModel.code.equals("3001")) {
				// getString on curr_issue and leida_url throws if either key is absent, so a 3001
				// response must carry the issue array, both strings and the data array.
				JSONArray issueArray = object.getJSONArray("issue");
				for (int i = 0; i < issueArray.length(); i++) {
					responseModel.issueList.add(issueArray.getString(i));
				}
				responseModel.curr_issue = object.getString("curr_issue");
				responseModel.leida_url = object.getString("leida_url");
				String jsonstring = object.getJSONArray("data").toString();
				// For a List type token Gson builds an ArrayList, so the cast holds at runtime.
				responseModel.setResultObject((ArrayList<LiveScoreItem>) new Gson().fromJson(jsonstring, new TypeToken<List<LiveScoreItem>>() {
				}.getType()));
			} else {
				ToastUtil.showToast(responseModel.msg);
			}
			break;
		case 203:
			responseModel.setResultObject(parseBean(responseString, LiveScoreTokenBean.class));
			break;
		case 205:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, HomeV2DataInfo.class));
				// The home data is saved to preferences only after Gson has parsed it, so a failed
				// parse saves nothing. Case 19 does the reverse and caches before parsing.
				AppPreferences.setHomeDataV2(responseString);
			}
			break;
		case 206:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, HomeMessageBean.class));
			}
			break;
		case 207:
			if (responseModel.code.equals("3001")) {
				// The helper also stores the raw "bodyMenuItems" text in preferences.
				responseModel.setResultObject(parseHomeV2BodyMenuItemList(object));
			}
			break;
		case 208:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseHomeFindList(object));
			}
			break;
		case 209:
			if (responseModel.code.equals("3001")) {
				// The recommendation matches lie in "matchData" and are grouped by
				// parseCommendationMatchGroups.
				responseModel.setResultObject(parseCommendationMatchGroups(object.getJSONArray("matchData").toString()));
			}
			break;
		case 210:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseExpertTypeList(object));
			}
			break;
		case 211:
			if (responseModel.code.equals("3001")) {
				// Only the "state" string is copied, and no result object is set.
				responseModel.state = object.optString("state");
			}
			break;
		case 212:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ExpertUserBean.class));
			}
			break;
		case 213:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, RecommendBean.class));
			}
			break;
		case 214:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, RecommendBean.class));
			}
			break;
		case 215:
		case 224:
			if (responseModel.code.equals("3001")) {
				// Cases 213 to 216, 224 and 226 all map the whole response onto RecommendBean.
				responseModel.setResultObject(parseBean(responseString, RecommendBean.class));
			}
			break;
		case 216:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, RecommendBean.class));
			}
			break;
		case 217:
			if (responseModel.code.equals("3001")) {
				responseModel.orderCode = object.optString("orderCode");
			}
			break;
		case 218:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseLiuShuiList(object.getJSONArray("data").toString()));
			}
			break;
		case 219:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ExpertRenGouBean.class));
			}
			break;
		case 220:
		case 229:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ExpertFangAnInfoBean.class));
			}
			break;
		case 222:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseNiuRenBangList(object.getJSONArray("data").toString()));
			}
			break;
		case 223:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(object.getJSONObject("data").toString(), TixianBean.class));
			}
			break;
		case 225:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, CommendationSquareTitleBean.class));
			}
			break;
		case 226:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, RecommendBean.class));
			}
			break;
		case 227:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ExpertInfoBean.class));
			}
			break;
		case 228:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ExpertCenterExpertInfo.class));
			}
			break;
		case 231:
			if (responseModel.code.equals("3001")) {
			}
			break;
		case 232:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, WarningSystemInfoBean.class));
			}
			break;
		case 233:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseChaoDanWinBangList(object));
			}
			break;
		case 234:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseChaoDanLianRedList(object));
			}
			break;
		case 235:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseChaoDanLianBlackList(object));
			}
			break;
		case 236:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseChaoDanShaiHongDanList(object));
			}
			break;
		case 237:
			if (responseModel.code.equals("3001")) {
				// Cases 237 and 239 to 252 read their lists from a "content" array or object.
				// Cases 254 and 255 read from "data".
				responseModel.setResultObject(parseCommunityTypeList(object.getJSONArray("content").toString()));
			}
			break;
		case 238:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ModulesTypeBean.class));
			}
			break;
		case 239:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseYuwoXiangguanList(object.getJSONArray("content").toString()));
			}
			break;
		case 240:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseTieziList(object.getJSONArray("content").toString()));
			}
			break;
		case 241:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ForumDetailsBean.class));
			}
			break;
		case 242:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(object.getJSONObject("content").toString(), ForumHuifuBean.class));
			}
			break;
		case 243:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(object.getJSONObject("content").toString(), ForumHuifuBean.ReplyList.class));
			}
			break;
		case 244:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseReplyList(object.getJSONArray("content").toString()));
			}
			break;
		case 245:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseForumDetailsReportList(object.getJSONArray("content").toString()));
			}
			break;
		case 247:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, ZanBean.class));
			}
			break;
		case 248:
		case 252:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseTieziList(object.getJSONArray("content").toString()));
			}
			break;
		case 249:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString, JiaGuanzhuBean.class));
			}
			break;
		case 250:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseSearchFriendList(object.getJSONArray("content")
						.toString()));
			}
			break;
		case 254:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseFansList(object.getJSONArray("data").toString()));
			}
			break;
		case 255:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseFansList(object.getJSONArray("data").toString()));
			}
			break;
		case 257:
			// The same bean is parsed for 3001 and for each code from 3102 to 3107, so callers
			// must check the model's code to tell them apart.
			if (responseModel.code.equals("3001") || responseModel.code.equals("3102")
					|| responseModel.code.equals("3103") || responseModel.code.equals("3104")
					|| responseModel.code.equals("3105") || responseModel.code.equals("3106")
					|| responseModel.code.equals("3107")) {
				responseModel.setResultObject(parseBean(responseString,
						ConveyProgrammeDetailBean.class));
			}
			break;
		case 258:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ConveyNowPriceBean.class));
			}
			break;
		case 259:
			if (responseModel.code.equals("3001")) {
				responseModel.setResultObject(parseBean(responseString,
						ConveyPostBean.class));
			}
			break;
		default:
			break;
		}
		return responseModel;
	}

	/**
	 * Used by cases 254 and 255. Gson's fromJson with a Type infers its return type, and for a
	 * List type it builds an ArrayList, which is why this and every other list helper can declare
	 * ArrayList. A null input string gives null.
	 */
	private static ArrayList<FansListBean> parseFansList(
			String string) {
		Gson gson = new Gson();
		return gson.fromJson(string,
				new TypeToken<List<FansListBean>>() {
				}.getType());
	}

	private static ArrayList<ForumDetailsReportBean> parseForumDetailsReportList(
			String string) {
		Gson gson = new Gson();
		return gson.fromJson(string,
				new TypeToken<List<ForumDetailsReportBean>>() {
				}.getType());
	}

	private static ArrayList<ForumHuifuBean.ReplyList> parseReplyList(
			String string) {
		Gson gson = new Gson();
		return gson.fromJson(string,
				new TypeToken<List<ForumHuifuBean.ReplyList>>() {
				}.getType());
	}

	private static ArrayList<SearchFriendBean> parseSearchFriendList(
			String string) {
		Gson gson = new Gson();
		return gson.fromJson(string,
				new TypeToken<List<SearchFriendBean>>() {
				}.getType());
	}

	/**
	 * Shared by cases 240, 248 and 252, which all read a "content" array of posts.
	 */
	private static ArrayList<TieziInfoBean> parseTieziList(
			String string) {
		Gson gson = new Gson();
		return gson.fromJson(string,
				new TypeToken<List<TieziInfoBean>>() {
				}.getType());
	}

	private static ArrayList<YuwoXiangguanBean> parseYuwoXiangguanList(String string) {
		Gson gson = new Gson();
		return gson.fromJson(string, new TypeToken<List<YuwoXiangguanBean>>(){}.getType());
	}

	private static ArrayList<CommunityTypeBean> parseCommunityTypeList(
			String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring,
				new TypeToken<List<CommunityTypeBean>>() {
				}.getType());
	}

	private static ArrayList<NiuRenBangBean> parseNiuRenBangList(
			String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring,
				new TypeToken<List<NiuRenBangBean>>() {
				}.getType());
	}

	private static ArrayList<LiuShuiBean> parseLiuShuiList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<LiuShuiBean>>() {
		}.getType());
	}

	/**
	 * Reads "data" with optString, so an array value arrives as its JSON text for Gson to parse.
	 * The other "data" list helpers below work the same way.
	 */
	private static ArrayList<ExpertTypeModel> parseExpertTypeList(JSONObject object) {
		String jsonstring = object.optString("data");
			Gson gson = new Gson();
			return gson.fromJson(jsonstring, new TypeToken<List<ExpertTypeModel>>() {
			}.getType());
	}

	private static ArrayList<ChaoDanHongRenBean> parseChaoDanHongRenList(JSONObject object) {
		String jsonstring = object.optString("data");
			Gson gson = new Gson();
			return gson.fromJson(jsonstring, new TypeToken<List<ChaoDanHongRenBean>>() {
			}.getType());
	}

	private static ArrayList<ChaoDanShaiHongDanBean> parseChaoDanShaiHongDanList(JSONObject object) {
		String jsonstring = object.optString("data");
			Gson gson = new Gson();
			return gson.fromJson(jsonstring, new TypeToken<List<ChaoDanShaiHongDanBean>>() {
			}.getType());
	}

	private static ArrayList<ChaoDanWinBangBean> parseChaoDanWinBangList(JSONObject object) {
		String jsonstring = object.optString("data");
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<ChaoDanWinBangBean>>() {
		}.getType());
	}

	private static ArrayList<ChaoDanLianRedListBean> parseChaoDanLianRedList(JSONObject object) {
		String jsonstring = object.optString("data");
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<ChaoDanLianRedListBean>>() {
		}.getType());
	}

	private static ArrayList<ChaoDanLianBlackListBean> parseChaoDanLianBlackList(JSONObject object) {
		String jsonstring = object.optString("data");
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<ChaoDanLianBlackListBean>>() {
		}.getType());
	}

	private static ArrayList<ChaoDanHallItemBean> parseChaoDanHallItemList(JSONObject object) {
		String jsonstring = object.optString("data");
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<ChaoDanHallItemBean>>() {
		}.getType());
	}

	/**
	 * 首页V2 body列表
	 */
	private static ArrayList<HomeV2DataInfo.BodyMenuItem> parseHomeV2BodyMenuItemList(JSONObject object) {
		// The raw "bodyMenuItems" text, not the parsed list, is saved to preferences, and only
		// after Gson has parsed it without throwing.
		String jsonstring = object.optString("bodyMenuItems");
		Gson gson = new Gson();
		ArrayList<HomeV2DataInfo.BodyMenuItem> bodyList = gson.fromJson(jsonstring, new TypeToken<List<HomeV2DataInfo.BodyMenuItem>>() {}.getType());
		AppPreferences.setHomeAllDataV2(jsonstring);
		return bodyList;
	}

	/**
	 * 首页发现列表
	 */
	private static ArrayList<HomeFindBean> parseHomeFindList(JSONObject object) {
		// Works like parseHomeV2BodyMenuItemList, but reads the "menuItems" text and saves it
		// under the find-page preference.
		String jsonstring = object.optString("menuItems");
		Gson gson = new Gson();
		ArrayList<HomeFindBean> findList = gson.fromJson(jsonstring, new TypeToken<List<HomeFindBean>>() {}.getType());
		AppPreferences.setHomeFindDataV2(jsonstring);
		return findList;
	}

	/**
	 * Groups items by their groupId and keeps the order in which each group first appears, because
	 * HashMap iteration order is not defined. The separate list of ids records that order.
	 * Example: items with ids A, B, A give two groups, A holding the first and third items and B
	 * the second. Each new group bean must come with a non-null matchItems list, and both its date
	 * and its matchGroupId are set to the groupId.
	 */
	private static ArrayList<MatchForumDataListBean> parseMatchForumDataGroups(String jsonstring) {
		ArrayList<MatchForumDataBean> matchItems = parseMatchForumDataList(jsonstring);
		ArrayList<String> matchGroups = new ArrayList<String>();
		HashMap<String, MatchForumDataListBean> map = new HashMap<String, MatchForumDataListBean>();
		for (MatchForumDataBean matchForumDataBean : matchItems) {
			String groupId = matchForumDataBean.getGroupId();
			if (map.containsKey(groupId)) {
				map.get(groupId).matchItems.add(matchForumDataBean);
			} else {
				MatchForumDataListBean matchGroup = new MatchForumDataListBean();
				matchGroup.date = groupId;
				matchGroup.matchGroupId = groupId;
				matchGroup.matchItems.add(matchForumDataBean);
				map.put(groupId, matchGroup);
				matchGroups.add(groupId);
			}
		}
		ArrayList<MatchForumDataListBean> matchForumDataListBeans = new ArrayList<MatchForumDataListBean>();
		for (String groupId : matchGroups) {
			// The groups are rebuilt in first-seen order from the id list, not from the map.
			matchForumDataListBeans.add(map.get(groupId));
		}
		return matchForumDataListBeans;
	}

	private static ArrayList<MatchForumDataBean> parseMatchForumDataList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<MatchForumDataBean>>() {
		}.getType());
	}

	/**
	 * Groups games by getGroupIdBy_mid parsed as an int, so a non-numeric id throws
	 * NumberFormatException. Unlike the other grouping helpers, the groups are returned sorted by
	 * that number. Example: ids "20", "3", "20" give keys 20 and 3, and the output order is 3 then
	 * 20. A string sort would have put "20" first. Each group's date keeps the original string.
	 */
	private static ArrayList<LiveScoreBasketGameBaseBean> parseBasketGameGroups(String jsonstring) {
		ArrayList<AllBasketGameBean> matchItems = parseAllBasketGameList(jsonstring);
		List<Integer> matchGroups = new ArrayList<Integer>();
		HashMap<Integer, LiveScoreBasketGameBaseBean> map = new HashMap<Integer, LiveScoreBasketGameBaseBean>();
		for (AllBasketGameBean allBasketGameBean : matchItems) {
			int allmatchId = Integer.parseInt(allBasketGameBean.getGroupIdBy_mid());
			if (map.containsKey(allmatchId)) {
				map.get(allmatchId).matchItems.add(allBasketGameBean);
			} else {
				LiveScoreBasketGameBaseBean matchGroup = new LiveScoreBasketGameBaseBean();
				matchGroup.date = allBasketGameBean.getGroupIdBy_mid();
				matchGroup.matchItems.add(allBasketGameBean);
				map.put(allmatchId, matchGroup);
				matchGroups.add(allmatchId);
			}
		}
		ArrayList<LiveScoreBasketGameBaseBean> allBasketGameBeans = new ArrayList<LiveScoreBasketGameBaseBean>();
		// Sorting the Integer keys orders them numerically, and each key then looks up its group
		// in the map.
		Collections.sort(matchGroups);
		for (int matchGroupId : matchGroups) {
			allBasketGameBeans.add(map.get(matchGroupId));
		}
		return allBasketGameBeans;
	}

	private static ArrayList<AllBasketGameBean> parseAllBasketGameList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<AllBasketGameBean>>() {
		}.getType());
	}

	private static ArrayList<PushMsgBean> parsePushMsgList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<PushMsgBean>>() {
		}.getType());
	}

	private static ArrayList<KingKaiJiangDaTingQGBean> parseKaiJiangQGList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<KingKaiJiangDaTingQGBean>>() {
		}.getType());
	}

	private static ArrayList<KingKaiJiangDaTingDFListsBean> parseKaiJiangDFListsList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<KingKaiJiangDaTingDFListsBean>>() {
		}.getType());
	}

	/**
	 * "province" is a comma-separated list of names. Each name becomes one bean and is also used
	 * as the key of an array inside "datas". Example: "X,Y" gives two beans in that order, filled
	 * from datas.X and datas.Y.
	 */
	private static ArrayList<KingKaiJiangDaTingDFBean> parseKaiJiangDFList(JSONObject objs) {
		Gson gson = new Gson();
		String[] name = objs.optString("province").split(",");
		ArrayList<KingKaiJiangDaTingDFBean> daTingDFBeans = new ArrayList<KingKaiJiangDaTingDFBean>();
		if (name != null && name.length > 0) {
			for (int i = 0; i < name.length; i++) {
				KingKaiJiangDaTingDFBean object = new KingKaiJiangDaTingDFBean();
				object.name = name[i];
				String jsonstring = name[i];
				String jsonDataString = "";
				try {
					// If "datas" or the named array is missing, the exception is printed and this
					// province still gets a bean, with dfLists set to whatever Gson returns for
					// the unchanged text.
					jsonDataString = objs.getJSONObject("datas").getJSONArray(jsonstring).toString();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				object.dfLists = gson.fromJson(jsonDataString,
						new TypeToken<List<KingKaiJiangDaTingDFListsBean>>() {
				}.getType());
				daTingDFBeans.add(object);
			}
		}
		return daTingDFBeans;
	}

	/**
	 * 普通类型开奖号列表
	 */
	private static ArrayList<NumLotKjInfo> parseNumLotKjList(JSONArray objs) throws JSONException {
		ArrayList<NumLotKjInfo> infos = new ArrayList<NumLotKjInfo>();
		for (int i = 0, size = objs.length(); i < size; i++) {
			JSONObject obj = objs.getJSONObject(i);
			NumLotKjInfo info = new NumLotKjInfo();
			info.awardmoney = obj.optString("awardmoney");
			info.ernie_date = obj.optString("ernie_date");
			info.issue = obj.optString("issue");
			info.lotteryId = obj.optString("lotteryId");
			info.lotteryName = obj.optString("lotteryName");
			info.lotteryNumber = obj.optString("lotteryNumber");
			info.prizePool = obj.optString("prizePool");
			info.testAwardNumber = obj.optString("testAwardNumber");
			infos.add(info);
		}
		return infos;
	}

	/**
	 * Reads the head-to-head fields from the top level of the response, not from a sub-object.
	 * Every value is kept as a string.
	 */
	private static MatchPkDataInfo parseMatchPkData(JSONObject obj) {
		MatchPkDataInfo info = new MatchPkDataInfo();
		info.last_guest_score_result = obj.optString("last_guest_score_result");
		info.last_host_score_result = obj.optString("last_host_score_result");
		info.last_pk_count = obj.optString("last_pk_count");
		info.last_pk_host_result = obj.optString("last_pk_host_result");
		info.sp = obj.optString("sp");
		info.comment_size = obj.optString("comment_size");
		return info;
	}

	/**
	 * Same grouping as parseMatchForumDataGroups, in first-seen order. In addition, each item's
	 * setData runs after its groupId has been read and before it is added to a group.
	 */
	private static ArrayList<JczqMatchGroupInfo> parseJczqMatchGroups(String jsonstring) {
		ArrayList<JczqMatchItemInfo> matchItems = parseJczqMatchItems(jsonstring);
		ArrayList<String> matchGroups = new ArrayList<String>();
		HashMap<String, JczqMatchGroupInfo> map = new HashMap<String, JczqMatchGroupInfo>();
		for (JczqMatchItemInfo matchItem : matchItems) {
			String groupId = matchItem.getGroupId();
			matchItem.setData();
			if (map.containsKey(groupId)) {
				map.get(groupId).matchItems.add(matchItem);
			} else {
				JczqMatchGroupInfo matchGroup = new JczqMatchGroupInfo();
				matchGroup.date = groupId;
				matchGroup.matchGroupId = groupId;
				matchGroup.matchItems.add(matchItem);
				map.put(groupId, matchGroup);
				matchGroups.add(groupId);
			}
		}
		ArrayList<JczqMatchGroupInfo> matchGroupInfos = new ArrayList<JczqMatchGroupInfo>();
		for (String groupId : matchGroups) {
			matchGroupInfos.add(map.get(groupId));
		}
		return matchGroupInfos;
	}

	/**
	 * Same first-seen grouping with the setData call, applied to recommendation matches.
	 */
	private static ArrayList<CommendationMatchGroupInfo> parseCommendationMatchGroups(String jsonstring) {
		ArrayList<CommendationMatchInfo> matchItems = parseCommendationMatchItems(jsonstring);
		ArrayList<String> matchGroups = new ArrayList<String>();
		HashMap<String, CommendationMatchGroupInfo> map = new HashMap<String, CommendationMatchGroupInfo>();
		for (CommendationMatchInfo matchItem : matchItems) {
			String groupId = matchItem.getGroupId();
			matchItem.setData();
			if (map.containsKey(groupId)) {
				map.get(groupId).matchItems.add(matchItem);
			} else {
				CommendationMatchGroupInfo matchGroup = new CommendationMatchGroupInfo();
				matchGroup.date = groupId;
				matchGroup.matchGroupId = groupId;
				matchGroup.matchItems.add(matchItem);
				map.put(groupId, matchGroup);
				matchGroups.add(groupId);
			}
		}
		ArrayList<CommendationMatchGroupInfo> matchGroupInfos = new ArrayList<CommendationMatchGroupInfo>();
		for (String groupId : matchGroups) {
			matchGroupInfos.add(map.get(groupId));
		}
		return matchGroupInfos;
	}

	/**
	 * Same first-seen grouping with the setData call, applied to Bjdc match items.
	 */
	private static ArrayList<BjdcMatchGroupInfo> parseBjdcMatchGroups(String jsonstring) {
		ArrayList<BjdcMatchItemInfo> matchItems = parseBjdcMatchItems(jsonstring);
		ArrayList<String> matchGroups = new ArrayList<String>();
		HashMap<String, BjdcMatchGroupInfo> map = new HashMap<String, BjdcMatchGroupInfo>();
		for (BjdcMatchItemInfo matchItem : matchItems) {
			String groupId = matchItem.getGroupId();
			matchItem.setData();
			if (map.containsKey(groupId)) {
				map.get(groupId).matchItems.add(matchItem);
			} else {
				BjdcMatchGroupInfo matchGroup = new BjdcMatchGroupInfo();
				matchGroup.date = groupId;
				matchGroup.matchGroupId = groupId;
				matchGroup.matchItems.add(matchItem);
				map.put(groupId, matchGroup);
				matchGroups.add(groupId);
			}
		}
		ArrayList<BjdcMatchGroupInfo> matchGroupInfos = new ArrayList<BjdcMatchGroupInfo>();
		for (String groupId : matchGroups) {
			matchGroupInfos.add(map.get(groupId));
		}
		return matchGroupInfos;
	}

	/**
	 * Same first-seen grouping with the setData call, applied to KingJCLQ match items.
	 */
	private static ArrayList<KingJCLQMatchGroupInfo> parseKingJclqMatchGroups(String jsonstring) {
		ArrayList<KingJCLQMatchItemInfo> matchItems = parseKingJclqMatchItems(jsonstring);
		ArrayList<String> matchGroups = new ArrayList<String>();
		HashMap<String, KingJCLQMatchGroupInfo> map = new HashMap<String, KingJCLQMatchGroupInfo>();
		for (KingJCLQMatchItemInfo matchItem : matchItems) {
			String groupId = matchItem.getGroupId();
			matchItem.setData();
			if (map.containsKey(groupId)) {
				map.get(groupId).matchItems.add(matchItem);
			} else {
				KingJCLQMatchGroupInfo matchGroup = new KingJCLQMatchGroupInfo();
				matchGroup.date = groupId;
				matchGroup.matchGroupId = groupId;
				matchGroup.matchItems.add(matchItem);
				map.put(groupId, matchGroup);
				matchGroups.add(groupId);
			}
		}
		ArrayList<KingJCLQMatchGroupInfo> matchGroupInfos = new ArrayList<KingJCLQMatchGroupInfo>();
		for (String groupId : matchGroups) {
			matchGroupInfos.add(map.get(groupId));
		}
		return matchGroupInfos;
	}

	private static ArrayList<KingJcIssueGetMode> parseKingJcIssueList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<KingJcIssueGetMode>>() {
		}.getType());
	}

	private static ArrayList<KingRechargeListMode> parseKingRechargeList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<KingRechargeListMode>>() {
		}.getType());
	}

	private static ArrayList<LotteryNewsBean> parseLotteryNewsList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<LotteryNewsBean>>() {
		}.getType());
	}

	private static ArrayList<KingBonusOptimizationBetMode> parseKingBonusOptimizationList(
			String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<KingBonusOptimizationBetMode>>() {
		}.getType());
	}

	/**
	 * After Gson has built the list, each item's setSpfItemInfos runs before the list is returned.
	 */
	private static ArrayList<KingSfcOrRen9MatchItemInfo> parseSfcMatchItemList(String jsonstring) {
		Gson gson = new Gson();
		ArrayList<KingSfcOrRen9MatchItemInfo> object = (ArrayList<KingSfcOrRen9MatchItemInfo>) gson
				.fromJson(jsonstring, new TypeToken<List<KingSfcOrRen9MatchItemInfo>>() {
				}.getType());
		for (KingSfcOrRen9MatchItemInfo info : object) {
			info.setSpfItemInfos();
		}
		return object;
	}

	private static ArrayList<KingGYJMatchItemInfo> parseKingGyjMatchList(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<KingGYJMatchItemInfo>>() {
		}.getType());
	}

	/**
	 * Needs a "userInfo" object and throws JSONException without one. The login and user-info
	 * cases all depend on this.
	 */
	private static UserInfo parseUserInfo(JSONObject object) throws JSONException {
		return parseBean(object.getJSONObject("userInfo").toString(), UserInfo.class);
	}

	/**
	 * The whole response object is turned back into text and mapped, so top-level envelope keys
	 * are offered to the bean as well.
	 */
	private static KingRechargeMoneyUmpayMode parseRechargeUmpay(JSONObject object) {
		return parseBean(object.toString(), KingRechargeMoneyUmpayMode.class);
	}
	/**
	 * The bean comes from the "content" object. The top-level systime is then written over the
	 * bean's systime field, so it always reflects the envelope value.
	 */
	private static KingUserBetRecordDetailsMode parseBetRecordDetails(JSONObject object) throws JSONException {
		KingUserBetRecordDetailsMode betRecordDetails= parseBean(
				object.getJSONObject("content").toString(), KingUserBetRecordDetailsMode.class);
		betRecordDetails.systime=object.getString("systime");
		return betRecordDetails;
	}

	private static KingUserSchemeDetailsOutTickedMode parseSchemeDetailsOutTicked(JSONObject object) {
		return parseBean(object.toString(), KingUserSchemeDetailsOutTickedMode.class);
	}

	private static KingUserCashFlowAllMode parseCashFlowAll(JSONObject object) {
		return parseBean(object.toString(), KingUserCashFlowAllMode.class);
	}

	/**
	 * The bet records lie in a "queryDate" array, and JSONException is thrown if it is absent.
	 */
	private static ArrayList<KingUserBetRecordMode> parseBetRecordList(JSONObject object)
			throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("queryDate").toString(),
				new TypeToken<List<KingUserBetRecordMode>>() {
				}.getType());
	}

	private static ArrayList<KingUserZhuiHaoListMode> parseZhuiHaoList(JSONObject object)
			throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("datas").toString(),
				new TypeToken<List<KingUserZhuiHaoListMode>>() {}.getType());
	}

	/**
	 * The transfer orders lie in a "sellOrder" array.
	 */
	private static ArrayList<KingZhuanrangListMode> parseZhuanrangList(JSONObject object)
			throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("sellOrder").toString(),
				new TypeToken<List<KingZhuanrangListMode>>() {}.getType());
	}
	/**
	 * The past wins lie in an "awardList" array.
	 */
	private static ArrayList<KingHistoricalWinMode> parseHistoricalWinList(JSONObject object)
			throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("awardList").toString(),
				new TypeToken<List<KingHistoricalWinMode>>() {
		}.getType());
	}
	/**
	 * The bank entries lie in a "chargeList" array.
	 */
	private static ArrayList<KingRechargeAddBankMode> parseRechargeAddBankList(JSONObject object)
			throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("chargeList").toString(),
				new TypeToken<List<KingRechargeAddBankMode>>() {
		}.getType());
	}
	private static ArrayList<AppBannerBean> parseAppBannerList(JSONObject object) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("data").toString(),
				new TypeToken<List<AppBannerBean>>() {}.getType());
	}

	private static ArrayList<CallCenterQuestionsBean> parseCallCenterQuestionsList(JSONObject object) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("list").toString(),
				new TypeToken<List<CallCenterQuestionsBean>>() {}.getType());
	}

	private static ArrayList<CallCenterQuestionsDetailsBean> parseCallCenterQuestionsDetailsList(JSONObject object) throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("list").toString(),
				new TypeToken<List<CallCenterQuestionsDetailsBean>>() {}.getType());
	}

	/**
	 * The activity entries lie in a "list" array.
	 */
	private static ArrayList<HomeHuodongBean> parseHomeHuodongList(JSONObject object)
			throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("list").toString(),
				new TypeToken<List<HomeHuodongBean>>() {
				}.getType());
	}
	/**
	 * Reads the "datas" array into KingUserCashFlowAllMode items, the same type that cases 10 and
	 * 50 use for a single object.
	 */
	private static ArrayList<KingUserCashFlowAllMode> parseCashFlowList(JSONObject object)
			throws JSONException {
		Gson gson = new Gson();
		return gson.fromJson(object.getJSONArray("datas").toString(),
				new TypeToken<List<KingUserCashFlowAllMode>>() {
				}.getType());
	}

	/**
	 * Most single-object branches go through this method. Gson skips JSON keys that have no
	 * matching field, and a null input string gives a null result.
	 */
	private static <T> T parseBean(String jsonString, Class<T> cls) {
		Gson gson = new Gson();
		return gson.fromJson(jsonString, cls);
	}

	private static ArrayList<Eleven5GroupLeakItemInfo> parseEleven5GroupLeakItems(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<Eleven5GroupLeakItemInfo>>() {
		}.getType());
	}

	private static ArrayList<CommendationMatchInfo> parseCommendationMatchItems(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<CommendationMatchInfo>>() {
		}.getType());
	}

	private static ArrayList<JczqMatchItemInfo> parseJczqMatchItems(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<JczqMatchItemInfo>>() {
		}.getType());
	}

	private static ArrayList<BjdcMatchItemInfo> parseBjdcMatchItems(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<BjdcMatchItemInfo>>() {
		}.getType());
	}

	private static ArrayList<KingJCLQMatchItemInfo> parseKingJclqMatchItems(String jsonstring) {
		Gson gson = new Gson();
		return gson.fromJson(jsonstring, new TypeToken<List<KingJCLQMatchItemInfo>>() {
		}.getType());
	}

	/**
	 * The only public helper. It is not reached from parseResponse. The TypeToken names a
	 * non-generic type, so the result is the same as passing ForumChaodanBean.class.
	 */
	public static ForumChaodanBean parseForumChaodan(String jsonstring) {
		Gson gson = new Gson();
		ForumChaodanBean object = (ForumChaodanBean) gson.fromJson(jsonstring,new TypeToken<ForumChaodanBean>(){}.getType());
		return object;
	}
}
