/*
 * Lists the user's custom entries, filtered by lottery type, with pull-down refresh and load-more
 * both going through loadCustomList to RequestApi.fetchHmGdDetail with flag "0". Clicking the
 * title area, the type text, the lottery text or its icon opens a LotteryTypePopup anchored to
 * lotTypeText and turns the icon to its up image; resetLotTypeIcon turns it back. Tapping a row
 * opens that user's bet record. Event code 69 carries an updated MyCustomDataEntity that replaces
 * the matching row in place. Loading starts in initViews without a login check; loadCustomList
 * then completes with false when no user is stored.
 */
package com.melvarel.zycp.fragment.hemai;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MyCustomAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HeMaiMyCustomBean;
import com.melvarel.zycp.bean.MyCustomDataEntity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 合买----我的定制Fragment
 */
public class HeMaiMyCustomFragment extends BaseFragment {
	
	protected StoneListView listView;
	private MyCustomAdapter adapter;
	
	/**
	 * The same list instance is given to the adapter at construction and again through setItems,
	 * so clearing and appending here changes what the adapter shows.
	 */
	private ArrayList<MyCustomDataEntity> customList = new ArrayList<MyCustomDataEntity>();
	private HeMaiMyCustomBean customBean;
	private int pageNo = 1;
	private int pageSize = 20;
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;
	
	// 选择彩种相关字段
    protected TextView lotTypeText;
    protected ImageView lotTypeIcon;
    private String lotTypeKey = "lotType";
    /**
     * The initial filter, sent as the "lotType" parameter. Both listeners read this field each
     * time they fire, so a refresh after it changes reloads from page 1 with the new value.
     */
    protected String lotType = "0";
	
	protected TextView typeSelectText;
	private RelativeLayout titleLayout;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		
	}

	@Override
	protected void initData() {
		inflateView(R.layout.fragment_hemai_mycustom);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_hemai_mycustom);
		lotTypeText = (TextView) findView(R.id.tv_caizhong_type_hemai_mycustom);
		typeSelectText = (TextView) findView(R.id.tv_type_select_hemai_mycustom);
		lotTypeIcon = (ImageView) findView(R.id.iv_caizhong_select_lottype);
		titleLayout = (RelativeLayout) findView(R.id.rl_hemai_title);
		
		typeSelectText.setOnClickListener(this);
		lotTypeText.setOnClickListener(this);
		lotTypeIcon.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		
		// 刷新监听
		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				pageNo = 1;
				// The filter is passed at call time rather than captured when the listener is
				// built.
				loadCustomList(pageNo, pageSize, refreshListener, lotType);
			}
		};
		
		// 加载更多监听
		loadMoreListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadCustomList(pageNo + 1, pageSize, loadMoreListener, lotType);
			}
		};
		
		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is read through the parent view. Its lotTypes, userName and userId go to
				// the bet-record screen.
				MyCustomDataEntity mcde = (MyCustomDataEntity) parent.getItemAtPosition(position);
				Navigator.openUserBetRecord(getActivity(), mcde.lotTypes, mcde.userName,mcde.userId);
				adapter.notifyDataSetChanged();
			}
			
		});
		
	}

	@Override
	protected void initViews() {
		adapter = new MyCustomAdapter(getActivity(),customList);
		listView.setAdapter(adapter);
		listView.startRefresh();
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.rl_hemai_title:
		case R.id.tv_type_select_hemai_mycustom:
		case R.id.tv_caizhong_type_hemai_mycustom:
		case R.id.iv_caizhong_select_lottype:
            // Each click builds a new popup and toggles it against lotTypeText.
            new LotteryTypePopup(this).toggle(lotTypeText);
            // The icon shows the up image while the popup is involved. resetLotTypeIcon is the
            // counterpart that restores the down image.
            lotTypeIcon.setBackgroundResource(R.drawable.jczq_hunhe_dialog_up);
			break;

		default:
			break;
		}
	}
	
    /**
     * 设置彩种下拉图片
     */
    protected void resetLotTypeIcon() {
        lotTypeIcon.setBackgroundResource(R.drawable.jczq_hunhe_dialog_down);
    }

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
        case 69:
        	// Rows match on userId and lotTypes rather than on object identity, so the payload
        	// need not be the instance held in customList.
        	MyCustomDataEntity mcde = (MyCustomDataEntity) event.payload;
        	int position = findEntityPosition(mcde);
        	if (position >= 0) {
        		// Only the matched position is updated; the list is not reloaded.
        		adapter.updateItem(mcde, position);
        	}
            break;
        default:
            break;
        }
	}
	
	/**
	 * Returns the index of the first row whose userId and lotTypes both match. With a null entity,
	 * an empty list or no match it returns -1, so no row receives the update.
	 */
	private int findEntityPosition(MyCustomDataEntity mcde) {
		int position = -1;
    	if (mcde != null && customList != null && customList.size() > 0) {
    		for (int i = 0; i < customList.size(); i++) {
    			// The first match wins, so when several rows share a user and lottery type, only
    			// the earliest one receives the update.
    			if (mcde.userId.equals(customList.get(i).userId) && 
    					mcde.lotTypes.equals(customList.get(i).lotTypes)) {
    				position = i;
    				break;
    			}
    		}
    	}
    	return position;
	}

	/**
	 * 加载我的定制列表
	 * 
	 * @param page
	 * @param count
	 */
	private void loadCustomList(final int page, int count, final StoneListView.CompleteCallback completeCallback, String lotType) {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel rm) {
				// With code "3001", page 1 clears customList before appending, so a refresh
				// replaces the rows and later pages add to them.
				if (rm.code.equals("3001")) {
					customBean = (HeMaiMyCustomBean) rm.getResultObject();
					ArrayList<MyCustomDataEntity> list = customBean.date;
					if (page == 1) {
						customList.clear();
					}
					customList.addAll(list);
					adapter.setItems(customList);
					pageNo = page;// 成功返回时赋值
					// Example: pageCount is "4". Loading page 2 with rows gives 2 != 4 and
					// onComplete(false); loading page 4 gives onComplete(true). An empty
					// customList also gives true.
					if (page != Integer.parseInt(customBean.pageCount) && customList.size() != 0) {
						completeCallback.onComplete(false);
					} else {
						completeCallback.onComplete(true);
					}
				} else if (rm.code.equals("3124")) {
					// Code "3124" completes with true and shows the message without changing the
					// list. Other codes complete with false.
					completeCallback.onComplete(true);
					ToastUtil.showToast(rm.msg);
				} else {
					completeCallback.onComplete(false);
					ToastUtil.showToast(rm.msg);
				}
			}

			@Override
			public void onError() {
				completeCallback.onComplete(false);
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};

		showLoading();
        HashMap params = new HashMap();
        UserInfo user = App.getInstance().getUserInfo();
        if (user != null) {
            params.put("userId", user.id);
            params.put("page", "" + page);
            // Flag "0" selects this list. The follows screen sends "1" to a different endpoint.
            params.put("flag", "0");
            params.put("count", "" + count);
            params.put("lotType", lotType);
            RequestApi.fetchHmGdDetail(params, callback);
        } else {
            // No request is sent without a user, so onFinish cannot dismiss the loading view and
            // it is dismissed here.
            dismissLoading();
            completeCallback.onComplete(false);
        }
	}
	
}
