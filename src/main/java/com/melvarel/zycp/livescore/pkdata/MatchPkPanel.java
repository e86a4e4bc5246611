/*
 * Drives a head-to-head data panel inside a match row. It caches the panel's views and renders a
 * match's recent meetings, recent form and average SP values with trend icons. Tapping either the
 * detail area or the forecast area opens the live-score detail screen. A match must be bound first
 * with bindMatch or bindMatchLottery, because the click handlers, show and loadPkData all read the
 * bound matchInfo and lotteryType. show makes the panel visible and, when the match has no data
 * yet, requests it through RequestApi.fetchHistory. The answer is stored on the match object, so a
 * later show renders from it without another request.
 */
package com.melvarel.zycp.livescore.pkdata;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.MatchItemInfo;
import com.melvarel.zycp.bean.MatchPkDataInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

public class MatchPkPanel {

	View rootView;
	Context context;
	
	TextView lastPkResultView;
	TextView lastPkResultSpfView;
	TextView hostLastResultsView;
	TextView guestLastResultsView;
	TextView averageSpSView;
	TextView averageSpPView;
	TextView averageSpFView;
	RelativeLayout detailLayout;
	RelativeLayout yucLayout;
	TextView yucMessageCountView;
	TextView yucMessageContentView;
	// 三个赔率变化图标
	ImageView spStateSIcon;
	ImageView spStatePIcon;
	ImageView spStateFIcon;
	
	/**
	 * Currently bound match. The listeners and callbacks read this field at run time, so they act
	 * on whichever match was bound last.
	 */
	MatchItemInfo matchInfo;
	/**
	 * 混合过关使用的字段
	 */
	int groupPosition;
	int childPosition;
	String subType;
	String lotteryType;
	
	public MatchPkPanel(Context context, View pkView) {
		this.context  = context;
		this.rootView = pkView;

		lastPkResultView = (TextView) pkView.findViewById(R.id.tv_last_pk_result);
		lastPkResultSpfView = (TextView) pkView.findViewById(R.id.tv_last_pk_result_spf);
		hostLastResultsView = (TextView) pkView.findViewById(R.id.tv_host_last_pk_results);
		guestLastResultsView = (TextView) pkView.findViewById(R.id.tv_guest_last_pk_results);
		averageSpSView = (TextView) pkView.findViewById(R.id.tv_average_sp_s);
		averageSpPView = (TextView) pkView.findViewById(R.id.tv_average_sp_p);
		averageSpFView = (TextView) pkView.findViewById(R.id.tv_average_sp_f);
		detailLayout = (RelativeLayout) pkView.findViewById(R.id.rl_match_data_detail);
		yucLayout = (RelativeLayout) pkView.findViewById(R.id.rl_match_data_yuce);
		yucMessageCountView = (TextView) pkView.findViewById(R.id.tv_data_yuce_message_count);
		yucMessageContentView = (TextView) pkView.findViewById(R.id.tv_yece_message_content);
		// 初始化三个图标
		spStateSIcon = (ImageView) pkView.findViewById(R.id.iv_sp_state_s);
		spStatePIcon = (ImageView) pkView.findViewById(R.id.iv_sp_state_p);
		spStateFIcon = (ImageView) pkView.findViewById(R.id.iv_sp_state_f);
		// Both tap handlers stop with a toast when the bound match has an empty data id or the id
		// "0". Otherwise they build the detail Bundle, and they differ only in the jumpTag they
		// pass.
		detailLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    if(TextUtils.isEmpty(matchInfo.dataid) || "0".equals(matchInfo.dataid)) {
                    ToastUtil.showToast("该赛事暂无数据！");
                    return;
                }
                // mtype is picked from lotteryType: 41 gives bd, 19 or 11 gives zc, and 42 gives
                // jz. Any other value, including null, keeps all. For example, lotteryType "11"
                // sends mtype "zc".
                String mtype = "all";
                if("41".equals(lotteryType)) mtype = "bd";
                else if("19".equals(lotteryType) || "11".equals(lotteryType)) mtype = "zc";
                else if("42".equals(lotteryType)) mtype = "jz";
                Bundle bundle = new Bundle();
                bundle.putString("lotteryType", lotteryType);
                bundle.putString("matchId", matchInfo.dataid);
                bundle.putString("mtype", mtype);
                bundle.putString("issue", matchInfo.liveScoreIssue);
                //判断进入的是否是混合过关
                bundle.putString("jumpTag", "from_jczq_bet_bfyc");
                // Row positions and the whole match object are added only for lotteryType 42 with
                // subType HH. Every other bundle carries just the five string keys.
                if("42".equals(lotteryType)&&"HH".equals(subType)){
                	bundle.putString("from", "jczqBet");
                	bundle.putInt("group_position", groupPosition);
                	bundle.putInt("child_position", childPosition);
                	bundle.putSerializable("jczq_matchItemInfo", matchInfo);
                }
                
                Navigator.openLiveScoreDetail(context, bundle);
			}
		});
		
        yucLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(matchInfo.dataid) || "0".equals(matchInfo.dataid)) {
					ToastUtil.showToast("该赛事暂无数据！");
                    return;
                }
                String mtype = "all";
                if("41".equals(lotteryType)) mtype = "bd";
                else if("19".equals(lotteryType) || "11".equals(lotteryType)) mtype = "zc";
                else if("42".equals(lotteryType)) mtype = "jz";
                Bundle bundle = new Bundle();
                bundle.putString("lotteryType", lotteryType);
                bundle.putString("matchId", matchInfo.dataid);
                bundle.putString("mtype", mtype);
                bundle.putString("issue", matchInfo.liveScoreIssue);
                //判断进入的是否是混合过关
                bundle.putString("jumpTag", "from_jczq_bet_lq");
                if("42".equals(lotteryType)&&"HH".equals(subType)){
                	bundle.putString("from", "jczqBet");
                	bundle.putInt("group_position", groupPosition);
                	bundle.putInt("child_position", childPosition);
                	bundle.putSerializable("jczq_matchItemInfo", matchInfo);
                }
                Navigator.openLiveScoreDetail(context, bundle);
			}
		});

    }

    /*
    * groupPosition：为混合过关赛程按照日期分组的group的position
    * childPosition ：为混合过关赛程的child的position
    * subType：为混合过关时的子类型
    * */
    public void bindMatch(MatchItemInfo matchInfo, int groupPosition, int childPosition,String subType,String lotteryType) {
        // Binding alone changes no view. show or renderPkData draws the match.
        this.matchInfo = matchInfo;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.subType = subType;
        this.lotteryType = lotteryType;
    }
    public void bindMatchLottery(MatchItemInfo matchInfo, String lotteryType) {
        // This lighter binding leaves groupPosition, childPosition and subType as an earlier
        // bindMatch set them, or at their defaults of 0 and null.
        this.matchInfo = matchInfo;
        this.lotteryType = lotteryType;
    }
	
	public void renderPkData(MatchItemInfo matchInfo) {

	    // Renders the match passed in, which need not be the bound one. For lotteryType 42 the
	    // forecast text is cleared first.
	    if("42".equals(lotteryType)) {
	        yucMessageContentView.setText("");
        }
	    if(matchInfo.matchPkDataInfo != null) {
		    // The comment count is hidden when it is blank or parses to 0, as with "0". Otherwise
		    // it is shown through getCommentSize().
		    if(CommonUtils.isBlank(matchInfo.matchPkDataInfo.comment_size)
		            || Integer.valueOf(matchInfo.matchPkDataInfo.comment_size) ==0) {
		        yucMessageCountView.setVisibility(View.GONE);
		    }
		    else {
		        yucMessageCountView.setVisibility(View.VISIBLE);
		        yucMessageCountView.setText(matchInfo.matchPkDataInfo.getCommentSize());
		    }
            String[] lastHostResult = matchInfo.matchPkDataInfo.getlast_pk_host_result();
            // Each stats line is drawn only when its array holds exactly three values, used as the
            // 胜, 平 and 负 counts; otherwise the view keeps its earlier text. For {"3","1","2"} the
            // line reads 3胜 1平 2负, with the first part in red, the second in grey and the third in
            // blue.
            if(lastHostResult != null && lastHostResult.length == 3) {
            	String summaryText = CommonUtils.toColoredHtml("近", "#FFFFFF");
            	summaryText += CommonUtils.toColoredHtml(matchInfo.matchPkDataInfo.last_pk_count, "#FFFFFF");
            	summaryText += CommonUtils.toColoredHtml("次交战,", "#FFFFFF");
            	summaryText += CommonUtils.toColoredHtml("主队    ", "#FFFFFF");
            	
                String spfText = CommonUtils.toColoredHtml(lastHostResult[0]+"胜 ", "#E40F0F");
                spfText += CommonUtils.toColoredHtml(lastHostResult[1]+"平 ", "#999999");
                spfText += CommonUtils.toColoredHtml(lastHostResult[2]+"负", "#8080FF");
                lastPkResultView.setText(Html.fromHtml(summaryText));
                lastPkResultSpfView.setText(Html.fromHtml(spfText));
            }
            String[] lastHostScore = matchInfo.matchPkDataInfo.getlast_host_score_result();
            if(lastHostScore != null && lastHostScore.length == 3){
            	String result = CommonUtils.toColoredHtml("主队    ", "#FFFFFF");
            	result += CommonUtils.toColoredHtml(lastHostScore[0] + "胜 ", "#E40F0F");
            	result += CommonUtils.toColoredHtml(lastHostScore[1] + "平 ", "#999999");
            	result += CommonUtils.toColoredHtml(lastHostScore[2] + "负", "#8080FF");
            	hostLastResultsView.setText(Html.fromHtml(result));
            }
            
            String[] lastGuestScore = matchInfo.matchPkDataInfo.getlast_gust_score_result();
            if(lastGuestScore != null && lastGuestScore.length == 3){
            	String result = CommonUtils.toColoredHtml("客队  ", "#FFFFFF");
            	result += CommonUtils.toColoredHtml(lastGuestScore[0] + "胜 ", "#E40F0F");
            	result += CommonUtils.toColoredHtml(lastGuestScore[1] + "平 ", "#999999");
            	result += CommonUtils.toColoredHtml(lastGuestScore[2] + "负", "#8080FF");
            	guestLastResultsView.setText(Html.fromHtml(result));
            }
            
            MatchPkDataInfo.SpItem[] spItems = matchInfo.matchPkDataInfo.getSpResult();
            if (spItems != null) {
                // Indexes 0, 1 and 2 are taken as the 胜, 平 and 负 items, so a non-null array must
                // hold at least three entries.
                MatchPkDataInfo.SpItem spS = spItems[0];
                MatchPkDataInfo.SpItem spP = spItems[1];
                MatchPkDataInfo.SpItem spF = spItems[2];
                // Each value is drawn in white, and its change state picks the icon: "-1" shows
                // sp_down, "+1" or "1" shows sp_up, and any other state hides the icon.
                String spText = CommonUtils.toColoredHtml(spS.getSpValue(), "#FFFFFF");
                averageSpSView.setText(Html.fromHtml(spText));
                // 赔率变化比较
                if (spS.getChangeState().equals("-1")) { // 下降
                    spStateSIcon.setVisibility(View.VISIBLE);
                    spStateSIcon.setImageResource(R.drawable.sp_down);
                } else if (spS.getChangeState().equals("+1") || spS.getChangeState().equals("1")) { // 上升
                    spStateSIcon.setVisibility(View.VISIBLE);
                    spStateSIcon.setImageResource(R.drawable.sp_up);
                } else { // 不变
                    spStateSIcon.setVisibility(View.GONE);
                }
                spText = CommonUtils.toColoredHtml(spP.getSpValue(), "#FFFFFF");
                averageSpPView.setText(Html.fromHtml(spText));
                // 赔率变化比较
                if (spP.getChangeState().equals("-1")) { // 下降
                    spStatePIcon.setVisibility(View.VISIBLE);
                    spStatePIcon.setImageResource(R.drawable.sp_down);
                } else if (spP.getChangeState().equals("+1") || spP.getChangeState().equals("1")) { // 上升
                    spStatePIcon.setVisibility(View.VISIBLE);
                    spStatePIcon.setImageResource(R.drawable.sp_up);
                } else { // 不变
                    spStatePIcon.setVisibility(View.GONE);
                }
                spText = CommonUtils.toColoredHtml(spF.getSpValue(), "#FFFFFF");
                averageSpFView.setText(Html.fromHtml(spText));
                // 赔率变化比较
                if (spF.getChangeState().equals("-1")) { // 下降
                    spStateFIcon.setVisibility(View.VISIBLE);
                    spStateFIcon.setImageResource(R.drawable.sp_down);
                } else if (spF.getChangeState().equals("+1") || spF.getChangeState().equals("1")) { // 上升
                    spStateFIcon.setVisibility(View.VISIBLE);
                    spStateFIcon.setImageResource(R.drawable.sp_up);
                } else { // 不变
                    spStateFIcon.setVisibility(View.GONE);
                }
            }
        }
        else {
            // Without pk data every stat, icon and the comment count are blanked, so a reused
            // panel does not keep another match's numbers. The forecast text is left as it was.
            lastPkResultView.setText("");
            lastPkResultSpfView.setText("");
            hostLastResultsView.setText("");
            guestLastResultsView.setText("");
            averageSpSView.setText("");
            averageSpPView.setText("");
            averageSpFView.setText("");
            spStateSIcon.setVisibility(View.GONE);
            spStatePIcon.setVisibility(View.GONE);
            spStateFIcon.setVisibility(View.GONE);
            yucMessageCountView.setVisibility(View.GONE);
        }
    }

    public void show() {
        // show needs a bound match, since its data and data id are read here.
        rootView.setVisibility(View.VISIBLE);
        //判断数据是否存在，不存在则加载数据
        if(matchInfo != null && matchInfo.matchPkDataInfo == null)
        {
        	loadPkData(matchInfo.dataid);
        }
        // Rendering runs right after the request starts, so a match without data first appears
        // blank and is redrawn when a successful answer arrives.
        renderPkData( matchInfo);
	}

    public void hide() {
        rootView.setVisibility(View.GONE);
    }
	
	public void loadPkData(String matchId) {
		// The match is captured when the request is made, so the answer is stored on the match it
		// was asked for even if the panel is rebound in the meantime.
		final MatchItemInfo requestMatch = matchInfo;
		ResultCallback callback = new ResultCallback() {
		    @Override
            public void onSuccess(ResponseModel object) {
                // Only code 3001 counts as success. The data is cached on requestMatch, and it is
                // drawn only if that match is still the bound one, which keeps a rebound panel
                // from showing another match's data.
                if(object.code.equals("3001")) {
                    requestMatch.matchPkDataInfo = (MatchPkDataInfo) object.getResultObject();
                    if(requestMatch == matchInfo) renderPkData(matchInfo);
                } else {
                    // Any other code shows 暂无数据 on the first line of each block and clears the
                    // rest, in the same way as onError.
                    lastPkResultView.setText("暂无数据");
                    lastPkResultSpfView.setText("");
                    hostLastResultsView.setText("暂无数据");
                    guestLastResultsView.setText("");
                    averageSpSView.setText("暂无数据");
                    averageSpPView.setText("");
                    averageSpFView.setText("");
                    spStateSIcon.setVisibility(View.GONE);
                    spStatePIcon.setVisibility(View.GONE);
                    spStateFIcon.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError() {
                lastPkResultView.setText("暂无数据");
                lastPkResultSpfView.setText("");
                hostLastResultsView.setText("暂无数据");
                guestLastResultsView.setText("");
                averageSpSView.setText("暂无数据");
                averageSpPView.setText("");
                averageSpFView.setText("");
                spStateSIcon.setVisibility(View.GONE);
                spStatePIcon.setVisibility(View.GONE);
                spStateFIcon.setVisibility(View.GONE);
            }
            @Override
            public void onFinish() {
            }
        };
	    // The request uses the bound lotteryType together with the id passed in, and show passes
	    // the bound match's dataid.
	    RequestApi.fetchHistory(lotteryType, matchId, callback);
    }
	

}
