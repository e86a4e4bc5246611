/*
 * Shows an expandable, grouped list of football matches and, when the activity's extras carry a
 * copied bet plan, applies that plan to the shared JczqSelection singleton and moves straight to
 * bet confirmation. initViews reads the extras, attaches a JczqBetMatchAdapter and calls
 * loadMatches, whose callback stores the returned groups both here and in JczqSelection before
 * applying the plan. All selections live in JczqSelection, not in this fragment. Code 9 events
 * refresh the list and the "selected N matches" text. Code 16 events swap in a filtered or full
 * match list and drop every selection.
 */
package com.melvarel.zycp.fragment.bet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.PinnedHeaderExpandableListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingZcjcBetConfirmDialogActivity;
import com.melvarel.zycp.adapter.BaseJczqMatchAdapter;
import com.melvarel.zycp.adapter.JczqBetMatchAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.JcChaoDanBean;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagGroupInfo;
import com.melvarel.zycp.bean.MatchFiltTagInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.JczqMatchFilter;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.MatchFilterPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 抄单投注Fragment
 */
public class JczqChaoDanFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    //抄单方案数据
    private JcChaoDanBean chaoDanInfo;
    // 界面控件
    private PinnedHeaderExpandableListView matchList;

    /**
     * Views found in bindEvents; initViews and the event handler use them, so bindEvents has to
     * have run first.
     */
    private ImageView clearImage;
    private TextView selectedCountText;
    private Button betButton;
    // 比赛数据
    private BaseJczqMatchAdapter adapter;
    /**
     * Unfiltered source list: filtering reads it but never replaces it, so every tag filter starts
     * from the full server list; loadMatches replaces the reference with whatever the response
     * holds, which may be null.
     */
    private ArrayList<JczqMatchGroupInfo> matchGroups = new ArrayList<JczqMatchGroupInfo>();
    private MatchFilterPopup filterPopup;
    private HelpMenuPopup rightPopup;

    // 投注信息
    private int playType = 0;
    /**
     * Read from the extras and passed unchanged to the confirm activity under the same key.
     */
    private String fromJump;//区分从哪个页面跳转

    /**
     * The help popup is built on first tap and reused afterwards; item 0 opens the FAQ and item 1
     * the play introduction for "42".
     */
    private View.OnClickListener createPopListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (rightPopup == null) {
                    rightPopup = new HelpMenuPopup(getActivity());
                }

                rightPopup.show(Lottery.getRightPopArrayList("42"), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            Navigator.openFaq(getActivity());
                        } else if (position == 1) {
                            Navigator.openPlayIntro(getActivity(), "42");
                        }
                    }
                });

                rightPopup.showAtAnchor(v);
            }
        };
    }


    /**
     * Selections are dropped only after the user confirms. The code 9 "need_notify" event then
     * makes onEventReceived redraw the list and reset the selected count.
     */
    private void confirmClear() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 注销所有的选择
                JczqSelection.getInstance().clearSelectedBetItems();
                EventPoster.postCode9("need_notify");
                dialog.dismiss();
            }
        };

        DialogUtil.showSingleButtonDialog(getActivity(), "提示", "确定清空所有选择的内容吗？", listener);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Every code 9 event updates the selected-match count, but the adapter is redrawn only
        // when the payload reads "need_notify".
        switch (event.code) {
            case 9:
                if ("need_notify".equals(event.payload.toString())) {
                    adapter.notifyDataSetChanged();
                }
                // 更新已选的场次
                int n = JczqSelection.getInstance().getSelectedMatchCount();
                selectedCountText.setText("已选" + n + "场");
                break;
            // A tag payload filters the full matchGroups. A tag-group payload restores the full
            // list. Any other payload leaves filterMatchGroups null: selections are still cleared
            // and JczqSelection gets null, but the adapter keeps its old groups.
            case 16: // 赛事帅选
                ArrayList<JczqMatchGroupInfo> filterMatchGroups = null;

                if (event.payload instanceof MatchFiltTagInfo) {
                    this.showLoading();
                    MatchFiltTagInfo tag = (MatchFiltTagInfo) event.payload;
                    // 按标签过滤
                    filterMatchGroups = JczqMatchFilter.filterMatchesByTag(matchGroups, tag);
                    this.dismissLoading();
                } else if (event.payload instanceof MatchFiltTagGroupInfo) {
                    MatchFiltTagGroupInfo tagGroup = (MatchFiltTagGroupInfo) event.payload;
                    filterMatchGroups = matchGroups;
                }

                // 清空所有选择
                JczqSelection.getInstance().clearSelectedBetItems();
                // Selections are cleared and announced before the new groups are handed to
                // JczqSelection, so no item selected in the old list survives the switch.
                EventPoster.postCode9("need_notify");

                JczqSelection.getInstance().setMatchGroups(filterMatchGroups);

                if (filterMatchGroups != null) {
                    adapter.setGroups(filterMatchGroups);
                    matchList.expandAllGroups();
                }
                break;
        }
    }

    /**
     * Returning false leaves the click unhandled, so ExpandableListView still toggles the group
     * itself.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    /**
     * Returning false lets the child views handle their own clicks.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {


        titleBar.backButton.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("中超积分竞猜");

        titleBar.titleArrow.setVisibility(View.GONE);


        titleBar.menuButton.setVisibility(View.VISIBLE);
        titleBar.menuLayout.setVisibility(View.VISIBLE);

        titleBar.filterButton.setVisibility(View.VISIBLE);
        // The menu button opens the help popup built by createPopListener.
        titleBar.setMenuClickListener(createPopListener());

        titleBar.setFilterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (filterPopup == null) {
                    filterPopup = new MatchFilterPopup(getActivity());
                }

                // Like the help popup, the filter popup is created once. Each time it opens it
                // gets the current unfiltered matchGroups, not the list on screen.
                filterPopup.show(v, matchGroups);
            }
        });
    }


    @Override
    protected void initData() {

        // Only inflates the layout; the match data is requested later, in initViews.
        inflateView(R.layout.jczq_bet_layout);
    }

    @Override
    protected void bindEvents() {

        matchList = (PinnedHeaderExpandableListView) findView(R.id.match_list);
        clearImage = (ImageView) findView(R.id.iv_clear);
        // Both clickable views register this fragment; handleClick below tells them apart by view
        // id.
        clearImage.setOnClickListener(this);

        selectedCountText = (TextView) findView(R.id.tv_selectedMatchNumber);

        betButton = (Button) findView(R.id.btn_bet);
        betButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        //==================获取页面数据
        Bundle bundle = getActivity().getIntent().getExtras();
        // Null when the screen is opened without a copied plan; loadMatches then only shows the
        // match list.
        chaoDanInfo = (JcChaoDanBean) bundle.getSerializable("chaoDanModel");
        fromJump = bundle.getString("key_from_jump");
        playType = bundle.getInt("play_jczq_key");
        adapter = new JczqBetMatchAdapter(getActivity());
        // The adapter is attached before loadMatches so the success callback can fill it with
        // setGroups.
        matchList.setAdapter(adapter);
        loadMatches();


        // Null removes the default expand arrow on group headers.
        matchList.setGroupIndicator(null);
        matchList.setOnChildClickListener(this);
        matchList.setOnGroupClickListener(this);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bet:
                openBetConfirm();
                break;
            case R.id.iv_clear:
                confirmClear();
                break;
        }
    }


    private void loadMatches() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                // Only "3001" counts as success; any other code just shows the server's message.
                if (model.code.equals("3001")) {
                    // Empties the previous list object before the reference is replaced, so
                    // anything still holding the old list also sees it empty.
                    matchGroups.clear();
                    matchGroups = (ArrayList<JczqMatchGroupInfo>) model.getResultObject();
                    JczqSelection.getInstance().setMatchGroups(matchGroups);
                    if (matchGroups != null && matchGroups.size() > 0) {
                        if (chaoDanInfo != null) {
                            // openBetConfirm runs while chaoDanInfo is still set, so the plan goes
                            // into the confirm bundle. If the plan cannot be applied, the partial
                            // selection is cleared instead. Either way chaoDanInfo is then nulled,
                            // so the plan is applied at most once.
                            if (JczqSelection.getInstance().applyChaoDan(chaoDanInfo)) {
                                openBetConfirm();
                            } else {
                                JczqSelection.getInstance().clearSelectedBetItems();
                                ToastUtil.showLongToast("所选方案中的比赛已截止,未能完成抄单功能,请选择其他比赛！");
                            }
                            chaoDanInfo = null;
                        }
                        // Opens the extra bottom section of the very first match; this requires
                        // group 0 to hold at least one match item.
                        matchGroups.get(0).matchItems.get(0).isShowMatchBottomData = true;
                        adapter.setGroups(matchGroups);
                        matchList.expandAllGroups();
                        // The count is read after the plan is applied, so it reflects the copied
                        // selections.
                        int n = JczqSelection.getInstance().getSelectedMatchCount();
                        selectedCountText.setText("已选" + n + "场");
                    } else {
                        ToastUtil.showLongToast("暂无 赛事！");
                    }
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                JczqChaoDanFragment.this.dismissLoading();
            }
        };
        // Paired with dismissLoading in onFinish, which runs after either outcome.
        showLoading();
        RequestApi.fetchBannerList(callback);
    }

    private void openBetConfirm() {
        // With an invalid selection this method does nothing and stays on the list.
        if (JczqSelection.getInstance().isBetValid()) {
            Bundle bundle = new Bundle();
            bundle.putString("key_from_jump", fromJump);
            // The confirm screen is always opened with play id "HH", whatever playType was read
            // from the extras.
            bundle.putString("currentPlayId", "HH");
            if (chaoDanInfo != null)
                bundle.putSerializable("chaoDanModel", chaoDanInfo);

            Navigator.startActivity(getActivity(), KingZcjcBetConfirmDialogActivity.class, bundle);

            // Slides the confirm dialog in from the bottom while this screen stays still.
            getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
        }
    }

}
