/*
 * Opens app screens through static helpers that all end in one startActivity method, which adds
 * FLAG_ACTIVITY_NEW_TASK and then finishes the previous top page when it shows the same screen.
 * There are three kinds of target: web pages, fragment screens and plain activities. Web pages are
 * built as a URL and passed to WebViewActivity under the "url", "title" and "is_hidden_titlebar"
 * keys. Fragment screens go through openFragment, which stores the fragment class under
 * "fragmentClazz" and hosts it in FragmentContainerActivity. Plain activities get a Bundle of
 * string extras. Lottery codes are passed as strings and routed by switch or equals chains.
 */
package com.melvarel.zycp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.stone.android.intent.AppIntent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingKaiJiangDaTingActivity;
import com.melvarel.zycp.activity.KingShareActivity;
import com.melvarel.zycp.activity.LiveScoreDetailsActivity;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.activity.LotteryNewsActivity;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.activity.common.WebViewActivity;
import com.melvarel.zycp.activity.zst.Record11xuan5Activity;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.ModelToForumTopicDetail;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.expertRecommend.PayFragment;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.expertRecommend.home.RecommendHallFragment;
import com.melvarel.zycp.forum.ForumDetailsActivity;
import com.melvarel.zycp.forum.modules.ForumModulesFragment;
import com.melvarel.zycp.fragment.bet.ColdPanel;
import com.melvarel.zycp.fragment.bet.DxdsTrendFragment;
import com.melvarel.zycp.fragment.bet.EmptyBetFragment;
import com.melvarel.zycp.fragment.bet.JclqBetFragment;
import com.melvarel.zycp.fragment.bet.JczqBetFragment;
import com.melvarel.zycp.fragment.bet.K3ZstBetFragment;
import com.melvarel.zycp.fragment.bet.KingBjdcBetFragment;
import com.melvarel.zycp.fragment.bet.KingGyjBetFragment;
import com.melvarel.zycp.fragment.bet.MultiBetChecker;
import com.melvarel.zycp.fragment.bet.PassThroughBetFragment;
import com.melvarel.zycp.fragment.bet.UnlinkedBetFragment;
import com.melvarel.zycp.fragment.bet.RedBallLinkFragment;
import com.melvarel.zycp.fragment.bet.SfcRen9BetFragment;
import com.melvarel.zycp.fragment.bet.SingleBetChecker;
import com.melvarel.zycp.fragment.bet.XyscTrendFragment;
import com.melvarel.zycp.fragment.bet.ZoneLinkFragment;
import com.melvarel.zycp.fragment.bet.ZstKlpkFragment;
import com.melvarel.zycp.fragment.betrecord.BetRecordDetailFragment;
import com.melvarel.zycp.fragment.callcenter.CallCenterFragment;
import com.melvarel.zycp.fragment.callcenter.OnlineMessageFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanDetailsFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanHallFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanCustomerFragment;
import com.melvarel.zycp.fragment.forum.ForumTopicDetailActivity;
import com.melvarel.zycp.fragment.hemai.HemaiCustomMadeFragment;
import com.melvarel.zycp.fragment.hemai.HemaiHallFragment;
import com.melvarel.zycp.fragment.recharge.CashWithdrawFragment;
import com.melvarel.zycp.fragment.recharge.RechargeListFragment;
import com.melvarel.zycp.fragment.user.UserCenterFragment;
import com.melvarel.zycp.home.LotteryGridFragment;
import com.melvarel.zycp.live.LiveScoreHostFragment;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.preference.AppPreferences;

import java.util.ArrayList;

/** 页面跳转
 */
public class Navigator {


	/**
	 * Shorthand that always shows the title bar; it passes false for hideTitleBar.
	 */
	public static void openWebPage(Context context, String url, String title){
		openWebPage(context, url, title, false);
	}

	
	
	/**
	 * The three keys set here are the same ones openMatchStats, openMatchLive, openMatchDetail and
	 * openMatchData fill by hand into a caller-supplied bundle.
	 */
	public static void openWebPage(Context context, String url, String title, boolean hideTitleBar) {
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("title", title);
		args.putBoolean("is_hidden_titlebar", hideTitleBar);

		startActivity(context, WebViewActivity.class, args);
	}

	public static void startActivity(Context context, Class<? extends Activity> cls) {
		startActivity(context, cls, null);
	}

	/**
	 * Every navigation in this class ends here. The lock on Navigator.class serializes the read of
	 * the top page, the launch and the duplicate check across threads. FLAG_ACTIVITY_NEW_TASK lets
	 * the launch work from a non-Activity context such as the application. After the launch, the
	 * page that was on top is finished if its name equals the target. For example, calling
	 * openUserCenter while a container already shows UserCenterFragment finishes that old
	 * container, so only the new one stays.
	 */
	public static void startActivity(Context context, Class<? extends Activity> cls, Bundle bundle) {
		synchronized (Navigator.class) {
			AppIntent intent = new AppIntent();
			intent.setClassName(context, cls.getName());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Read before context.startActivity so that it refers to the page that asked for
            // navigation, not the new one. The cast requires the stack's top entry to be a
            // BaseActivity.
            BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().peekTop();
			if (bundle != null) {
				intent.putExtras(bundle);
			}

			context.startActivity(intent);
            if(baseActivity != null){
                String name1 = baseActivity.getActivityName();
                String name2 = cls.getName();
                // isAssignableFrom is true when cls is FragmentContainerActivity or one of its
                // supertypes. In that case the compared name is the hosted fragment's class from
                // the "fragmentClazz" extra, because every container launch has the same activity
                // class.
                if(cls.isAssignableFrom(FragmentContainerActivity.class)){
                    name2 = ((Class)bundle.getSerializable("fragmentClazz")).getName();
                }
                DebugLog.logDebug( name1 + "   +++" + name2);
                // 与当前页面相同时关闭当前页面
                if(name1.equals(name2)){
                    DebugLog.logDebug("equals  need finish");
                    baseActivity.finish();
                }

            }

		}
	}

	/**
	 * Same as the three-argument form with no extras. A fresh bundle is created downstream.
	 */
	public static void openFragment(Context context, Class fragmentClazz) {
		openFragment(context, null, fragmentClazz);
	}

	/**
	 * The caller's bundle is modified in place. The "fragmentClazz" entry added here is what
	 * startActivity reads back to compare the fragment against the current top page.
	 */
	public static void openFragment(Context context, Bundle bundle, Class fragmentClazz) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putSerializable("fragmentClazz", fragmentClazz);
		startActivity(context, FragmentContainerActivity.class, bundle);
	}

	/**
	 * 开奖大厅
	 */
	public static void openDrawHall(Context context) {
		startActivity(context, KingKaiJiangDaTingActivity.class);
	}


	public static void openActivityDescription(Context context) {
		// Most web helpers follow this pattern. The base string from ApiUrls is concatenated
		// directly with "param=" plus App's encoded params, so the base must already end at a
		// point where a query parameter can begin.
		String url = ApiUrls.jfTxtUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "活动说明");
	}

	public static void openCheckIn(Context context) {
		String url = ApiUrls.qiandaoIndexUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "签到");
	}

	public static void openShenLongActivity(Context context) {
		String url = ApiUrls.slhdUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "神龙活动");
	}


	public static void openPrizeCalculator(Context context, String lotType) {
		String url = ApiUrls.bonusHelpUrl+"lotType="+lotType+"&param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "奖金如何计算");
	}

	public static void openPrizeTable(Context context, String wanfaId) {
		// Only the wanfaid parameter is appended, with no encoded params.
		String url = ApiUrls.luckycarIndexUrl+"wanfaid="+wanfaId;
		openWebPage(context, url, "奖金对照表");
	}

	public static void openGroupBuyRanking(Context context, String lotType) {
		// Only lotType is appended; the encoded params are not added here.
		String url = ApiUrls.hmTopUrl+"lotType="+lotType;
		openWebPage(context, url, "合买红人榜");
	}

	public static void openWeibo(Context context) {
		// A fixed address opened as is, with no parameters added.
		String url = "http://weibo.com/p/1000000000000000/home?from=page_100606&mod=TAB&is_all=1#place";
		openWebPage(context, url, "关注微博");
	}

	public static void openCouponGuide(Context context) {
		String url = ApiUrls.couponInfoUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "优惠券使用说明");
	}


	/**
	 * 会员充值
	 */
	private static void openRechargeFragment(Context context) {
		openFragment(context, RechargeListFragment.class);
	}

    /**
	 * 会员充值
	 */
	public static void openRecharge(Context context) {
        // Delegates to the private helper, which opens RechargeListFragment in the fragment
        // container.
        openRechargeFragment(context);
	}

	/**
	 * 提款记录
	 */
	public static void openRechargeHistory(Context context) {
		openFragment(context,CashWithdrawFragment.class);
	}

	/**
	 * 官方客服
	 */
	public static void openCallCenter(Context context) {
		openFragment(context,CallCenterFragment.class);
	}

	/**
	 * 抄单大厅
	 */
	public static void openOrderList(Context context) {
		openFragment(context, ChaoDanHallFragment.class);
	}

	/**
	 * 用户中心
	 */
	public static void openUserCenter(Context context) {
		openFragment(context, UserCenterFragment.class);
	}

	public static void openCallCenterDetail(Context context) {
		openFragment(context, OnlineMessageFragment.class);
	}
	/**
	 * The text is handed to OnlineMessageFragment under its own SHOW_CONTENT_KEY constant. The
	 * no-argument overload above passes no bundle.
	 */
	public static void openCallCenterDetail(Context context, String content) {
		Bundle bundle = new Bundle();
		bundle.putString(OnlineMessageFragment.SHOW_CONTENT_KEY,content);
		openFragment(context, bundle, OnlineMessageFragment.class);
	}


	public static void openMatchAnalysis(Context context, String matchId) {
		// The match id comes before the encoded params. For example, matchId "123" yields
		// foreCastBasketUrl + "mid=123&param=...".
		String url = ApiUrls.foreCastBasketUrl+"mid="+matchId+"&param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "赛事分析");
	}

	/**
	 * 战绩
	 */
	public static void openMatchStats(Context context, String matchId,Bundle bundle) {
		String url = ApiUrls.bfycUrl + "match_id=" + matchId+"&param="+App.getInstance().getEncodedParams();
		url =	url+"#/zhanji";
		bundle.putString("url",url);
		bundle.putString("title", "赛事分析");
		bundle.putBoolean("is_hidden_titlebar", false);
		startActivity(context, WebViewActivity.class,bundle);
	}
	/**
	 * Same as openMatchStats except the URL ends with "#/zhibo".
	 */
	public static void openMatchLive(Context context, String matchId,Bundle bundle) {
		String url = ApiUrls.bfycUrl + "match_id=" + matchId+"&param="+App.getInstance().getEncodedParams();
		url =	url+"#/zhibo";
		bundle.putString("url",url);
		bundle.putString("title", "赛事分析");
		bundle.putBoolean("is_hidden_titlebar", false);
		startActivity(context, WebViewActivity.class,bundle);
	}

	/**
	 * Same URL as openMatchStats and openMatchLive, but ending in "#/", which is the root route of
	 * the same page.
	 */
	public static void openMatchDetail(Context context, String matchId,Bundle bundle) {
		String url = ApiUrls.bfycUrl + "match_id=" + matchId + "&param=" + App.getInstance().getEncodedParams();
		url = url + "#/";
		bundle.putString("url", url);
		bundle.putString("title", "赛事分析");
		bundle.putBoolean("is_hidden_titlebar", false);
		startActivity(context, WebViewActivity.class,bundle);
	}

	/**
	 * Uses a different base with a "mid" parameter and no "#" route, but fills the caller's bundle
	 * the same way as the three methods above.
	 */
	public static void openMatchData(Context context, String matchId,Bundle bundle) {
		String url = ApiUrls.foreCastBasketAltUrl  + "mid=" + matchId + "&param=" + App.getInstance().getEncodedParams();
		bundle.putString("url",url);
		bundle.putString("title", "赛事分析");
		bundle.putBoolean("is_hidden_titlebar", false);
		startActivity(context, WebViewActivity.class,bundle);
	}
	public static void openFaq(Context context) {
		// Unlike most helpers here, this one adds the "?" itself before "param=".
		String url = ApiUrls.helpIndexUrl+"?param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "常见问题");
	}


	public static void openScoreLive(Context context) {
		String url = ApiUrls.jcScoreUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "比分直播");
	}

	public static void openPointsMall(Context context) {
		// The extra isNeedclose=true parameter comes before the encoded params.
		String url = ApiUrls.duibaUrl+"isNeedclose=true&param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "积分商城");
	}

	public static void openSubscribeRecord(Context context) {
		String url = ApiUrls.myDtListUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "定投记录");
	}

	public static void openHelpCenter(Context context) {
		String url = ApiUrls.newsHelpUrl+"param="+App.getInstance().getEncodedParams();
        openWebPage(context, url, "帮助中心");
    }

	public static void openExpertSquare(Context context) {
		String url = ApiUrls.expertPageUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "专家广场");
	}

	public static void openFlashGame(Context context, String userId) {
		// Only the user id is appended; no encoded params are added.
		String url = ApiUrls.thirdActExchangeUrl+"userId="+userId;
		openWebPage(context, url, "闪电玩");
	}

	/**
	 * The caller's url gets "param=" appended directly, so it must already end in "?" or "&".
	 */
	public static void openUrlWithParams(Context context, String url , String title) {
		openWebPage(context, url+"param="+App.getInstance().getEncodedParams(), title);
	}

	/**
	 * 跳转到具体彩种玩法
	 */
	public static void openPlayIntro(Context context, String lotType) {
		// lotType must be non-null because equals is called on it. Any code not listed shows a
		// toast and returns without opening a page. Each listed code picks its rule URL from
		// ApiUrls, and the encoded params are appended the same way for every branch.
		String url;
		if(lotType.equals("51")){  // 双色球
            url = ApiUrls.ssqRuleUrl+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("23529")){  // 大乐透
            url = ApiUrls.dltRuleUrl+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("33")){  // 排列三
            url = ApiUrls.pl3RuleUrl+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("35")){  // 排列五
            url = ApiUrls.pl5RuleUrl+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("10022")){  // 七星彩
            url = ApiUrls.qxcRuleUrl+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("42HH")){  //竞彩足球
            url = ApiUrls.jczqRuleUrl+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("422X1")){  //竞彩足球2x1
            url = ApiUrls.jc2x1Url+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("42YCJS")){  //竞彩足球
            url = ApiUrls.jcycUrl+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("21406")){  //山东11选5
            url = ApiUrls.x115Url+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("41406")){  //广东11选5
            url = ApiUrls.gd11x5Url+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("31406")){  //新疆11选5
            url = ApiUrls.xj11x5Url+"param="+App.getInstance().getEncodedParams();
        }else if(lotType.equals("51406")){  //陕西11选5
            url = ApiUrls.xj11x5Url+"param="+App.getInstance().getEncodedParams();
        }else{
			ToastUtil.showToast("该彩种暂无玩法介绍!");
			return;
		}
		openWebPage(context, url,"玩法介绍" );
	}

	public static void openMyRedPacket(Context context) {
		String url = ApiUrls.myHbInfoUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "我的红包");
	}

	public static void openPayUrl(Context context, String url, String payMoney, String title) {
		// "paymoney" is appended after the encoded params. As with openUrlWithParams, url must be
		// ready for a parameter to follow.
		openWebPage(context, url+"param="+App.getInstance().getEncodedParams()+"&paymoney="+payMoney, title);
	}

	public static void openAboutUs(Context context) {
		// The installed package name is sent as appName after the encoded params.
		String url = ApiUrls.usUrl+"param="+App.getInstance().getEncodedParams()+"&appName="+App.getInstance().getPackageName();
		openWebPage(context, url, "关于我们");
	}

	public static void openLogin(Context context) {
		startActivity(context, LoginActivity.class);
	}

	/**
	 * Opens SchemeDetailActivity with the order code, the lottery id and a source tag under
	 * "key_from_jump". The Bundle overload below passes a caller-built bundle through unchanged.
	 */
	public static void openSchemeDetail(Context context, String betCode, String lotType,String whereFromType){
		Bundle bundle = new Bundle();
		bundle.putString("orderCode", betCode);
		bundle.putString("lotteryId", lotType);
		bundle.putString("key_from_jump", whereFromType);
		startActivity(context, SchemeDetailActivity.class, bundle);
	}

    public static void openSchemeDetail(Context context, Bundle bundle){
        startActivity(context, SchemeDetailActivity.class, bundle);
    }

	/**
	 * "where" is stored as the order code. Digit-lottery types only show a toast, competitive
	 * types open BetRecordDetailFragment, and any other type opens nothing.
	 */
	public static void openSchemeOrDetail(Context context, String where, String lotteryType) {
		Bundle bundle = new Bundle();
		bundle.putString("orderCode", where);
		bundle.putString("lotteryType", lotteryType);
		if(Lottery.isSzcLottery(lotteryType)){
			ToastUtil.showToast("暂不支持查看数字彩方案详情");
		}else if(Lottery.isJcLottery(lotteryType)){
			openFragment( context, bundle, BetRecordDetailFragment.class);
		}
	}

	/**
	 * The lottery type is stored under "lotteryType" for HemaiHallFragment. openHomeTab calls this
	 * with "42".
	 */
	public static void openHemaiHall(Context context, String lotType){
		Bundle bundle = new Bundle();
		bundle.putString("lotteryType", lotType);
		openFragment(context, bundle , HemaiHallFragment.class);
	}

	/**
	 * 跳转到方案详情页面
	 */
	public static void openBetRecordDetail(Context context, KingUserBetRecordDetailsMode item) {
		// item must be non-null because its lotType is read. The whole record goes along as a
		// Serializable under its class-name key.
		Bundle bundle = new Bundle();
		bundle.putSerializable("KingUserBetRecordDetailsMode",  item);
		bundle.putString("lotteryId", item.lotType);
		startActivity(context, SchemeDetailActivity.class, bundle);
	}

	/**
	 * 打开投注页面
	 */
	public static void openLotteryBet(Context context, String lottery, Bundle bundle) {
		// Shorthand for flag 0, the only flag value that opens a bet page.
		openLotteryBet(context, lottery, bundle, 0);
	}

	/**
	 * 打开投注页面
	 */
	public static void openLotteryBet(Context context, String lottery,Bundle bundle, int flag) {
		// A non-zero flag only shows the stopped-sale toast. With flag 0, the type is tracked
		// first and then routed, so tracking also happens for codes that open nothing. lottery
		// must be non-null because a switch on a null String throws.
		if(flag == 0){
			AnalyticsUtils.trackLotteryType(context,lottery);
            if (bundle == null) {
                bundle = new Bundle();
            }

			// Codes not listed here fall through silently and no page opens.
			switch (lottery) {
				case "42"://竞彩足球
					bundle.putString("key_from_jump", "from_normal_jump");
					bundle.putInt("play_jczq_key", 0);
                    openFragment(context, bundle, JczqBetFragment.class);
					break;
				// "42", "888889" and "888890" all open JczqBetFragment. They differ only in
				// play_jczq_key, which is 0, 1 or 2.
				case "888889":
					bundle.putString("key_from_jump", "from_normal_jump");
					bundle.putInt("play_jczq_key", 1);
                    openFragment(context, bundle, JczqBetFragment.class);
					break;
				case "888890":
					bundle.putString("key_from_jump", "from_normal_jump");
					bundle.putInt("play_jczq_key", 2);
                    openFragment(context, bundle, JczqBetFragment.class);
					break;
				case "43"://竞彩篮球
					bundle.putString("key_from_jump", "from_normal_jump");
					openFragment(context, bundle, JclqBetFragment.class);
					break;
				case "41":// 北京单场
					// This branch ignores the bundle built above, so any extras the caller passed
					// are dropped.
					openFragment(context, KingBjdcBetFragment.class);
					break;
				// These five codes share ColdPanel, which tells them apart by the "lotteryType"
				// extra.
				case "23009":
				case "21406"://山东11选5
				case "41406"://广东11选5
				case "31406"://新疆11选5
				case "51406"://陕西11选5
					bundle.putString("lotteryType", lottery);
					openFragment( context,bundle,ColdPanel.class);
					break;
				case "51"://双色球
					bundle.putString("lotteryType", lottery);
					openFragment( context,bundle,RedBallLinkFragment.class);
					break;
				case "23529"://大乐透
					bundle.putString("lotteryType", lottery);
					openFragment( context,bundle,ZoneLinkFragment.class);
					break;
				case "33":// 排列三
					bundle.putString("lotteryType", lottery);
					openFragment(context,bundle,MultiBetChecker.class);
					break;
				case "35":// 排列五
					bundle.putString("lotteryType", lottery);
					openFragment(context,bundle,UnlinkedBetFragment.class);
					break;
				case "52":// 福彩3D
					bundle.putString("lotteryType", lottery);
					openFragment( context,bundle,SingleBetChecker.class);
					break;
				case "10022":// 七星彩
					bundle.putString("lotteryType", lottery);
					openFragment( context,bundle,EmptyBetFragment.class);
					break;
				case "23528":// 七乐彩
					bundle.putString("lotteryType", lottery);
					openFragment( context, bundle, PassThroughBetFragment.class);
					break;
				case "11"://十四场
					// The caller's bundle is replaced, so its extras are lost. The id goes under
					// "lotteryId", not "lotteryType". Case "19" does the same with "19".
					bundle = new Bundle();
                    bundle.putString("lotteryId","11");
					openFragment( context, bundle,SfcRen9BetFragment.class);
					break;
				// "18", "16" and "46" only show a not-yet-online toast.
				case "18":
					ToastUtil.showToast("此彩暂时没上线，请选择其它彩种");
					break;
				// The three codes "40001", "30001" and "50001" open the same K3ZstBetFragment and
				// are told apart by "lotteryType".
				case "40001"://吉林快三
					bundle.putString("lotteryType", lottery);
					openFragment( context, bundle,K3ZstBetFragment.class);
					break;
				case "30001"://江苏快三
					bundle.putString("lotteryType", lottery);
					openFragment( context, bundle,K3ZstBetFragment.class);
					break;
				case "50001"://江西快三
					bundle.putString("lotteryType", lottery);
					openFragment( context, bundle,K3ZstBetFragment.class);
					break;
				case "16":
					ToastUtil.showToast("此彩暂时没上线，请选择其它彩种");
					break;
				case "19"://任九场
					bundle = new Bundle();
                    bundle.putString("lotteryId","19");
					openFragment( context, bundle,SfcRen9BetFragment.class);
					break;
				case "46":
					ToastUtil.showToast("此彩暂时没上线，请选择其它彩种");
					break;
				case "40":
					bundle.putString("lotteryType", lottery);
					openFragment( context, bundle, KingGyjBetFragment.class);
					break;
				case "30002":// 快乐扑克
					bundle.putString("lotteryType", lottery);
					openFragment( context,bundle,ZstKlpkFragment.class);
					break;
				case "30003"://幸运赛车
					bundle.putString("lotteryType", lottery);
					openFragment( context,bundle,XyscTrendFragment.class);
					break;
				case "60001"://时时彩
					bundle.putString("lotteryType", lottery);
					openFragment( context,bundle,DxdsTrendFragment.class);
					break;
			}
		} else {
			ToastUtil.showToast("该彩种目前已停售");
		}
	}



	/**
	 * Maps a lottery code to a slug under wanfaBaseUrl. Any code not listed keeps the initial
	 * "ssq" slug. "?param=" is then appended. For example, "35" gives wanfaBaseUrl +
	 * "p5?param=...". "888889" and "888890" reuse the "jczq" slug of "42".
	 */
	public static void openHomeAction(Context context, String lotteryType){
		String url = ApiUrls.wanfaBaseUrl+"ssq";
		switch (lotteryType){
			case "51":
				url = ApiUrls.wanfaBaseUrl+"ssq";
				break;
			case "23529":
				url = ApiUrls.wanfaBaseUrl+"dlt";
				break;
			case "42":
				url = ApiUrls.wanfaBaseUrl+"jczq";
				break;
			case "43":
				url = ApiUrls.wanfaBaseUrl+"jclq";
				break;
			case "11":
				url = ApiUrls.wanfaBaseUrl+"sfc";
				break;
			case "19":
				url = ApiUrls.wanfaBaseUrl+"r9";
				break;
			case "33":
				url = ApiUrls.wanfaBaseUrl+"p3";
				break;
			case "35":
				url = ApiUrls.wanfaBaseUrl+"p5";
				break;
			case "52":
				url = ApiUrls.wanfaBaseUrl+"fc3d";
				break;
			case "10022":
				url = ApiUrls.wanfaBaseUrl+"qxc";
				break;
			case "23528":
				url = ApiUrls.wanfaBaseUrl+"qlc";
				break;
			case "41":
				url = ApiUrls.wanfaBaseUrl+"bjdc";
				break;
			case "21406":
				url = ApiUrls.wanfaBaseUrl+"sd11x5";
				break;
			case "41406":
				url = ApiUrls.wanfaBaseUrl+"gd11x5";
				break;
			case "31406":
				url = ApiUrls.wanfaBaseUrl+"xj11x5";
				break;
			case "51406":
				url = ApiUrls.wanfaBaseUrl+"sx11x5";
				break;
			case "888889":
				url = ApiUrls.wanfaBaseUrl+"jczq";
				break;
			case "888890":
				url = ApiUrls.wanfaBaseUrl+"jczq";
				break;
			case "40001":
				url = ApiUrls.wanfaBaseUrl+"jlk3";
				break;
			case "30001":
				url = ApiUrls.wanfaBaseUrl+"jsk3";
				break;
			case "50001":
				url = ApiUrls.wanfaBaseUrl+"jxk3";
				break;
			case "40":
				url = ApiUrls.wanfaBaseUrl+"gyj";
				break;
			case "30002":
				url = ApiUrls.wanfaBaseUrl+"klpk";
				break;
			case "30003":
				url = ApiUrls.wanfaBaseUrl+"xysc";
				break;
			case "60001":
				url = ApiUrls.wanfaBaseUrl+"ssc";
				break;
		}
		if(url != null)
				openWebPage(context, url+"?param="+App.getInstance().getEncodedParams(), "玩法说明");
	}

	public static void openZstRecord(Context context, String lotteryId){
		// The id must resolve to a Lottery with at least one bet play type, because the code reads
		// element 0 without checking. The first play type's code becomes the initial "playType".
		Lottery lottery = Lottery.getLotteryById(lotteryId);
		ArrayList<BetItem> betItems = lottery.getBetPlayTypeArr();
		Bundle bundle = new Bundle();
		bundle.putString("lotteryType", lotteryId);//彩种代码
		bundle.putString("playType", betItems.get(0).code);
		// periodInfo is put explicitly as null.
		bundle.putSerializable("periodInfo", null);//期次信息
		// SzcZstActivity is the default. Only the four codes below switch to
		// Record11xuan5Activity.
		Class clazz = SzcZstActivity.class;
		switch (lotteryId) {
			case "21406":
			case "41406":
			case "31406":
			case "51406":
				clazz = Record11xuan5Activity.class;
				break;
		}
		startActivity(context, clazz, bundle);
	}

	/**
	 * 打开投注页面
	 */
	public static void openLotteryBet(Context context, String lottery, int flag) {
	// Passes a null bundle, so openLotteryBet creates a fresh one.
	openLotteryBet(context,lottery,null,flag);
	}
	public static void openBetFromScore(Context context, String lottery) {
		// Always uses flag 0, so a supported code opens its bet page.
		openLotteryBet(context,lottery,null,0);
	}

	/**
	 * Only the two exact source tags open a page; any other value, including null, does nothing.
	 * The football branch also sets play_jczq_key 0, the same value openLotteryBet uses for "42".
	 */
	public static void openJifenJczqOrJclq(Context context,String where) {
		Bundle bundle = new Bundle();
		if ("from_Jifen_jump_jczq".equals(where)) {
			bundle.putString("key_from_jump", where);
			bundle.putInt("play_jczq_key", 0);
            openFragment(context, bundle, JczqBetFragment.class);
		} else if ("from_Jifen_jump_jclq".equals(where)) {
			bundle.putString("key_from_jump", where);
            openFragment(context, bundle, JclqBetFragment.class);
		}
	}

	public static void openShare(Context context, String title , String content ,String shareUrl,String imgUrl) {
        // Defaults to an empty source, no bet record and an empty local image path.
        openShare(context,title,content,shareUrl,imgUrl,"",null,"");
    }


	/**
	 * Every argument is put into the bundle even when it is null or empty, so KingShareActivity
	 * always receives all seven keys.
	 */
	public static void openShare(Context context, String title , String content ,String shareUrl,String imgUrl,String whereFrom,KingUserBetRecordDetailsMode kingUserBetRecordDetailsMode,String localImg) {
		Bundle bundle = new Bundle();
		bundle.putString("share_title",title);
		bundle.putString("share_details", content);
		bundle.putString("share_linkurl", shareUrl);
		bundle.putString("share_imageUrl", imgUrl);
		bundle.putString("from", whereFrom);
		bundle.putSerializable("KingUserBetRecordDetailsMode", kingUserBetRecordDetailsMode);
		bundle.putString("imagePath",localImg);
		startActivity(context, KingShareActivity.class,bundle);
		((Activity) context).overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
	}

	/**
	 * 直播
	 */
	public static void openLive(Context context) {
		// The event is tracked after the page is opened.
		openFragment(context, LiveScoreHostFragment.class);
		AnalyticsUtils.trackEvent(context, "直播");
	}

	/**
	 * Routes by the exact label text of a home tab. Labels not listed do nothing.
	 */
	public static void openHomeTab(Context context, String tabText){
		switch (tabText) {
			case "注册/登录":
				// Logged-in users go to the user center; everyone else goes to login.
				if(App.getInstance().isLoggedIn()) {
					openFragment(context, UserCenterFragment.class);
				}else{
					openLogin(context);
				}
				break;
			case "开奖":
				openDrawHall(context);
				AnalyticsUtils.trackEvent(context, "开奖");
				break;
			case "直播":
				openLive(context);
				break;
			case "合买":

				// The flag reset and the tracking run before the user check, so they happen even
				// when the user is sent to login.
				AppPreferences.setHemaiNewShowNum(false);
				AnalyticsUtils.trackEvent(context, "合买");
				UserInfo userInfo = App.getInstance().getUserInfo();
				// This branch tests for a non-null user info rather than calling isLoggedIn. Only
				// userStatus "1" opens the group-buy hall, and it uses code "42". userStatus must
				// be non-null here because equals is called on it.
				if (userInfo!=null){
					if(userInfo.userStatus.equals("1"))
						openHemaiHall(context, "42");
					else
						ToastUtil.showToast("合买功能暂未开放");
				}else {
					startActivity(context, LoginActivity.class);
				}
				break;
			case "抄单"://点击主页面抄单活动
				AnalyticsUtils.trackEvent(context, "抄单");
                // Unlike the login tab, this branch also tells the user to log in before opening
                // the login page.
                if(App.getInstance().isLoggedIn()) {
                    openOrderList(context);
                }else{
                    ToastUtil.showToast("请登录后继续操作");
                    openLogin(context);
                }
                break;
            case "爆料":
	            AnalyticsUtils.trackEvent( context, "爆料" );
				startActivity( context, LotteryNewsActivity.class );
	            break;
		}
	}

	/**
	 * 合买说明
	 */
	public static void openBuyHelp(Context context) {
		String url=  ApiUrls.hemaiUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "合买说明");
	}

	/**
	 * 复制抄单说明
	 */
	public static void openCopyOrderHelp(Context context) {
		String url = ApiUrls.fzcdUrl+"param="+App.getInstance().getEncodedParams();
		openWebPage(context, url, "复制抄单说明");
	}

	public static void openForumTopic(Context context, String idTopic, String from, boolean isShowQuanzi, String quanziType) {
		// Packs the four values into one ModelToForumTopicDetail. It uses the same
		// "params_to_forum_topic_detail" key as the overload below, so both open
		// ForumTopicDetailActivity with the same input.
		ModelToForumTopicDetail toDetail = new ModelToForumTopicDetail();
		toDetail.idTopic = idTopic;
		toDetail.from = from;
		toDetail.isShowQuanzi = isShowQuanzi;
		toDetail.quanziType = quanziType;
		Bundle bundle = new Bundle();
		bundle.putSerializable("params_to_forum_topic_detail", toDetail);
        startActivity(context, ForumTopicDetailActivity.class, bundle);
	}

	public static void openForumTopic(Context context, ModelToForumTopicDetail param) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("params_to_forum_topic_detail", param);
        startActivity(context, ForumTopicDetailActivity.class, bundle);
	}


	/**
	 * 主页面
	 */
	public static void openHome(Context context) {
		openFragment(context, LotteryGridFragment.class);
	}

	public static void openUserBetRecord(Context context,String lotteryType,String userName,String userId){
		// All three values go to HemaiCustomMadeFragment as plain strings.
		Bundle bundle = new Bundle();
		bundle.putString("lotteryType", lotteryType);
		bundle.putString("userName", userName);
		bundle.putString("userId", userId);
        openFragment( context,bundle, HemaiCustomMadeFragment.class);
	}

	/**
	 * 抄单详情
	 */
	public static void openOrderDetail(Context context, String orderCode) {
		Bundle bundle = new Bundle();
		// openOrderDetail and openOrderShare both pass only "orderCode". They differ only in which
		// chaodan fragment receives it.
		bundle.putString("orderCode", orderCode);
		openFragment(context, bundle, ChaoDanDetailsFragment.class);
	}
	/**
	 * 跟单历史（抄单用户列表）
	 */
	public static void openOrderShare(Context context, String orderCode) {
		Bundle bundle = new Bundle();
		bundle.putString("orderCode", orderCode);
		openFragment(context, bundle, ChaoDanCustomerFragment.class);
	}


	public static void openLiveScoreDetail(Context context, String matchId, String issue) {
		// The Bundle overload below passes a prebuilt bundle through with no added keys.
		Bundle bundle = new Bundle();
		bundle.putString("matchId", matchId);
		bundle.putString("issue", issue);
		startActivity(context, LiveScoreDetailsActivity.class, bundle);
	}

	public static void openLiveScoreDetail(Context context, Bundle bundle) {
		startActivity(context, LiveScoreDetailsActivity.class, bundle);
	}

	public static void openPayOrder(Context context,String orderNum,String fee ){
		// The order number is stored as "orderCode" and the fee as "payMoney" for PayFragment.
		Bundle bundle = new Bundle();
		bundle.putString("orderCode",orderNum);
		bundle.putString("payMoney",fee);
		openFragment(context,bundle, PayFragment.class);
	}


	/**
	 * 跳转到专家推荐页面
	 */
	public static void openExpertRecommend(Context context,String isHistory){
		Bundle bundle = new Bundle();
		// The argument is passed on unchanged under "to_where".
		bundle.putString("to_where",isHistory);
		openFragment(context,bundle, RecommendHallFragment.class);
	}

	public static void openExpertPublish(String userId,String userName){
		// Needs no context and hands off to ExpertHomeFragment's own open method.
		ExpertHomeFragment.open(userId,userName,1);
	}

	public static void openForumDetail(Context context, String pinDao, String pinDaoType, boolean isShowTouZhuQuanYue){
		Bundle bundle = new Bundle();
		// The forum id, the type and the flag go under their own forum_* keys for
		// ForumDetailsActivity.
		bundle.putString("forum_detail_id",pinDao);
		bundle.putString("forum_show_tztype",pinDaoType);
		bundle.putBoolean("forum_show_she_qe",isShowTouZhuQuanYue);
		startActivity(context, ForumDetailsActivity.class, bundle);
	}

	public static void openForumModule(Context context, String pinDao, String pinDaoType){
		Bundle bundle = new Bundle();
		// The argument order is crossed in the keys. pinDaoType goes under "community_type" and
		// pinDao goes under "pin_dao_type_name".
		bundle.putString("community_type",pinDaoType);
		bundle.putString("pin_dao_type_name",pinDao);
		openFragment(context,bundle,ForumModulesFragment.class);
	}
}
