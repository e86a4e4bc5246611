/*
 * Shows the forum channel list with pull-to-refresh only, plus an optional banner above it. Each
 * refresh fetches the whole list and replaces the adapter's items; there is no paging. The banner
 * is read once from BannerCache in initViews, is hidden when none is cached, and opens its link in
 * a web page when tapped.
 */
package com.melvarel.zycp.fragment.forum;

import android.view.View;
import android.widget.ImageView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ShuoshuoAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.ForumShuoshuoList;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.BannerCache;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

/**
 * 论坛说说
 */
public class ForumShuoshuoFragment extends BaseFragment {

	private StoneListView listView;
	private ShuoshuoAdapter adapter;
	private StoneListView.RefreshListener refreshListener;
	
	private ImageView bannerView;
	private AppBannerBean banner;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.forum_shuoshuo_fragment);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_forum_shuoshuo);
		bannerView = (ImageView) findView(R.id.iv_forum_banner);
		// The same refreshListener is passed back as the completion callback for its own request.
		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				loadShuoshuo(refreshListener);
			}
		};
		listView.setOnDownRefreshListener(refreshListener);
		bannerView.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		adapter = new ShuoshuoAdapter(getActivity());
		listView.setAdapter(adapter);
		// The first load starts here, before the banner is read from the cache.
		listView.startRefresh();
		listView.setOnItemClickListener(adapter);
		loadBanner();
	}
	
	private void loadBanner() {
		banner = BannerCache.findBanner("");
		if(banner == null){
			bannerView.setVisibility(View.GONE);
		}else{
			bannerView.setVisibility(View.VISIBLE);
			// A banner with a blank picture address is still shown, but no image is loaded into
			// it.
			if(!CommonUtils.isBlank(banner.picture_address))
			ImageUtils.displayImage2(bannerView, banner.picture_address);
		}
	}

	private void loadShuoshuo(final StoneListView.CompleteCallback callback) {
		RequestApi.fetchForumChannel(new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				if(response.code.equals("3001")){
					ForumShuoshuoList bean = (ForumShuoshuoList) response.getResultObject();
					// Replaces all items at once rather than appending.
					adapter.setItems(bean.data);
					callback.onComplete(true);
				}else{
					callback.onComplete(false);
					ToastUtil.showLongToast(response.msg);
				}
			}
			
			// Left empty, so this request never dismisses a loading indicator.
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onError() {
				callback.onComplete(false);
			}
		}, this.getClass().getName());
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.iv_forum_banner:
			// A tap does nothing without a cached banner or with a blank link.
			if(banner != null && !CommonUtils.isBlank(banner.link_address)){
				Navigator.openWebPage(getActivity(), banner.link_address, banner.title);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		default:
			break;
		}
	}

}
