/*
 * Shows the game gift list with page-by-page loading, opens a detail screen for a tapped gift and
 * opens a "my gifts" screen from the title bar. onRefresh restarts at page 1 and onLoadMore asks
 * for the current page, both through one GiftListTask that reports to giftCallback. The callback
 * appends each page, advances page, and turns load-more off once the held count reaches
 * data.getTotal(). The first load is not started in onCreateView but by lazyRefresh, which also
 * reloads when GiftRefreshTracker asks for it.
 */
package com.evbenia.layout.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.adapter.GiftAdapter;
import com.evbenia.layout.base.BaseFragment;
import com.evbenia.layout.bean.GameGift;
import com.evbenia.layout.bean.GameGiftList;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.helper.GiftRefreshTracker;
import com.evbenia.layout.task.GiftListTask;
import com.evbenia.layout.widget.refresh.OnRefreshListener;
import com.evbenia.layout.widget.refresh.PullToRefreshLayout;
import com.evbenia.layout.widget.refresh.PullableListView;
import com.evbenia.layout.widget.refresh.PullableRelativeLayout;
import com.pudding.resloader.ReflectResource;

import java.util.ArrayList;

public class GiftFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnRefreshListener {
	private ArrayList<GameGift> gifts;
	private GiftAdapter giftAdapter;
	private View mContentView;
	// 分页
	private int page = 1;
	private int pageSize = 30;
	private boolean canLoadMore = true;
	// 礼包列表
	private PullableListView giftListView;
	// 刷新相关
	private PullToRefreshLayout refreshLayout;
	private ActionCallBack giftCallback;
	// 获取礼包列表请求
	private GiftListTask giftTask;
	private PullableRelativeLayout contentLayout;

	private TextView myGiftView;
	private TextView mTvTitle;

	private ImageView backButton;
	private RelativeLayout titleBody;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView = ReflectResource.getInstance(getActivity())
				.getLayoutView("evbenia_fragment_gift");
		gifts = new ArrayList<GameGift>();
		giftAdapter = new GiftAdapter(getContext(), gifts);
		initView();
		initListener();
		// initData only resets the paging fields and sends no request; loading waits for
		// lazyRefresh.
		initData();
		return mContentView;
	}

	private void initData() {
		page = 1;
		pageSize = 30;
		canLoadMore = true;
	}

	private void initView() {
		contentLayout = (PullableRelativeLayout) ReflectResource
				.getInstance(getActivity()).getWidgetView(
						mContentView,
						"evbenia_fragift_layout_content_refresh");
		giftListView = (PullableListView) ReflectResource
				.getInstance(getActivity()).getWidgetView(mContentView,
						"evbenia_fragift_lv_gift_main_list_list");
		giftListView.setCanLoadMore(true);
		refreshLayout = (PullToRefreshLayout) ReflectResource
				.getInstance(getActivity()).getWidgetView(
						mContentView,
						"evbenia_fragift_view_gift_main_list_pull");
		giftListView.setAdapter(giftAdapter);
		giftListView.setOnItemClickListener(this);
		backButton = (ImageView) ReflectResource
				.getInstance(getActivity()).getWidgetView(
						mContentView,
						"evbenia_fragift_iv_gift_main_list_back");
		mTvTitle = (TextView) ReflectResource
				.getInstance(getActivity()).getWidgetView(
						mContentView,
						"evbenia_fragift_tv_gift_main_list_title");
		myGiftView = (TextView) ReflectResource
				.getInstance(getActivity()).getWidgetView(
						mContentView,
						"evbenia_fragift_tv_gift_main_list_giftmy");
		titleBody = (RelativeLayout) ReflectResource
				.getInstance(getActivity()).getWidgetView(
						mContentView,
						"evbenia_fragift_rlay_gift_main_list_titlebody");
		giftListView.setSelector(ReflectResource.getInstance(getContext()).getDrawable("evbenia_sel_hd_item"));
		backButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("evbenia_background_user_center_back"));
		titleBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("evbenia_background_user_center_title"));
		backButton.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("evbenia_ic_back"));
	}

	private void initListener() {
		myGiftView.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		giftCallback = new ActionCallBack() {
			@Override
			public void onActionResult(int resultCode, Object obj) {
				// 状态 2：正在刷新
				if (resultCode == 1 && refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
					gifts.clear();
					giftAdapter.notifyDataSetChanged();
				}
				if (resultCode == 1) {
					// page advances on every success, even when the returned page is empty.
					page++;
					GameGiftList data = (GameGiftList) obj;
					ArrayList<GameGift> list = data.getData();
					if (list != null && list.size() > 0) {
						// Paging stops when this page reaches the total. For example, 30 held plus
						// 30 received against a total of 55 gives 60 ≥ 55, so load-more is
						// disabled while the 30 new gifts are still appended.
						if (gifts.size() + list.size() >= data.getTotal()) {
							// 不能加载更多
							canLoadMore = false;
							giftListView.setCanLoadMore(false);
						}
						gifts.addAll(list);
						giftAdapter.setGifts(gifts);
					} else {
						// An empty page stops paging only if the held count already reaches the
						// total; otherwise load-more stays enabled.
						if (gifts.size() >= data.getTotal()) {
							canLoadMore = false;
							giftListView.setCanLoadMore(false);
						}
					}
					// 0：成功，1：失败
					if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
						refreshLayout.refreshFinish(0);
						// Clearing the tracker flag after a finished refresh keeps lazyRefresh
						// from reloading again until the flag is set anew.
						GiftRefreshTracker.getInstance().setNeedRefresh(false);
					} else {
						refreshLayout.loadmoreFinish(0);
					}
					if (gifts == null || gifts.size() == 0) {
						contentLayout.showNoDataView();
					} else {
						contentLayout.showDataView();
					}
				} else {
					if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
						// As in the success path, the layout state decides whether a refresh or a
						// load-more failed. Only a failed refresh swaps the list for the error
						// view, with obj cast to String as the message.
						refreshLayout.refreshFinish(1,(String) obj);
						contentLayout.showErrDataView();
					} else {
						refreshLayout.loadmoreFinish(1);
					}
				}
			}
		};
	}

	@Override
	public void lazyRefresh() {
		// Loads before the first request, and again once after a gift was claimed. refreshLayout
		// is null until onCreateView has built the views.
		if (giftTask == null || GiftRefreshTracker.getInstance().isNeedRefresh()) {
			if (refreshLayout != null) {
				refreshLayout.autoRefresh();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		if (gifts != null && gifts.get(position) != null) {
			GameGift gift = gifts.get(position);
			// The gift at the tapped position is passed to GiftDetailFragment with the argument 1
			// and opened through the host activity.
			GiftDetailFragment detailFragment = new GiftDetailFragment(gift, 1);
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(detailFragment);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == myGiftView.getId()) {
			// 我的礼包
			GiftMyFragment myGiftFragment = new GiftMyFragment();
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(myGiftFragment);
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		if (!isAdded()) {
			return;
		}
		if (canLoadMore) {
			// Any running list request is cancelled before the next page is requested, so giftTask
			// holds at most one task.
			if (giftTask != null) {
				giftTask.cancel();
			}
			giftTask = new GiftListTask(getContext());
			giftTask.loadGiftList(page, pageSize, giftCallback);
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		if (!isAdded()) {
			return;
		}
		// A refresh resets paging, re-enables the load-more that an earlier last page turned off,
		// and shows the data view to clear a previous empty or error state.
		page = 1;
		canLoadMore = true;
		giftListView.setCanLoadMore(true);
		contentLayout.showDataView();
		if (giftTask != null) {
			giftTask.cancel();
		}
		giftTask = new GiftListTask(getContext());
		giftTask.loadGiftList(page, pageSize, giftCallback);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (giftTask != null) {
			giftTask.cancel();
		}
	}
}
