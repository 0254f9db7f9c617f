/*
 * Shows a customer-service page with service hours, a grid of contact methods and an FAQ list, all
 * filled from one request made on each pull-to-refresh. onCreateView inflates the layout through
 * ReflectResource, builds the two backing lists and adapters, finds the widgets, wires listeners
 * and the result callback, then starts an automatic refresh. onRefresh sends a
 * CustomerServiceRequest for the current user's name. serviceCallback then empties and refills the
 * shared lists, switches the content layout between data, empty and error views, and finishes the
 * refresh. The adapters hold the very list objects the fragment fills, so notifyDataSetChanged is
 * how changes reach the screen.
 */
package com.evbenia.layout.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.adapter.ContactWayAdapter;
import com.evbenia.layout.adapter.CustomerQaAdapter;
import com.evbenia.layout.bean.CusContactWay;
import com.evbenia.layout.bean.CusQaInfo;
import com.evbenia.layout.bean.CustomerList;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.request.CustomerServiceRequest;
import com.evbenia.layout.user.UserManager;
import com.evbenia.layout.util.MathUtil;
import com.evbenia.layout.util.ToastUtil;
import com.evbenia.layout.widget.NoScrollGridview;
import com.evbenia.layout.widget.NoScrollListView;
import com.evbenia.layout.widget.refresh.OnRefreshListener;
import com.evbenia.layout.widget.refresh.PullToRefreshLayout;
import com.evbenia.layout.widget.refresh.PullableLinearLayout;
import com.evbenia.layout.widget.refresh.PullableScrollView;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class CustomerServiceFragment extends Fragment implements OnRefreshListener
{

	// 视图
	private View mContentView;

	private NoScrollGridview contactGrid; // 联系方式网格

	private NoScrollListView faqListView; // 常见问题列表

	private ArrayList<CusContactWay> contactList; // 联系方式列表

	private ArrayList<CusQaInfo> faqList; // 常见问题列表

	private ContactWayAdapter contactAdapter; // 联系方式适配器

	private CustomerQaAdapter faqAdapter; // 常见问题列表适配器

	private PullToRefreshLayout refreshLayout; // 下拉刷新

	private PullableLinearLayout contentLayout; // 下拉刷新包含的内容

	private RelativeLayout linkLayout; // 链接区域

	private View titleBar;

	private ImageView backButton;

	private TextView titleText;

	private ImageView rightIcon;

	private TextView serviceTimeView;

	private PullableScrollView scrollView;

	/**
	 * Scrolls the page back to the top; built in initView and posted after each successful load.
	 */
	private Runnable scrollToTopTask;

	/**
	 * Latest request, kept so a new refresh or onDestroy can call cancel on it; null until the
	 * first refresh.
	 */
	private CustomerServiceRequest customerServiceRequest;

	/**
	 * Receives every refresh result; createServiceCallback must have built it before onRefresh
	 * runs, since it is passed to each request.
	 */
	private ActionCallBack serviceCallback;

	public CustomerServiceFragment()
	{
		// 引用 AntilazyLoad 类，条件恒为假，不会执行
		if (Boolean.FALSE)
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	private void createServiceCallback()
	{
		serviceCallback = new ActionCallBack()
		{
			{
				if (Boolean.FALSE)
				{
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onActionResult(int resultCode, Object obj)
			{
				// Result code 1 means success, with obj a CustomerList or null; any other code is
				// a failure whose obj is cast to String and used as the message.
				if (resultCode == 1)
				{
					// Both lists are cleared and the adapters told before anything is added, so
					// old rows never mix with the new response, even when that response is null.
					faqList.clear();
					contactList.clear();
					faqAdapter.notifyDataSetChanged();
					contactAdapter.notifyDataSetChanged();
					CustomerList list = (CustomerList) obj;
					if (list == null)
						contentLayout.showNoDataView();
					else
					{
						contentLayout.showDataView();
						// These locals shadow the fields of the same names, hence the
						// CustomerServiceFragment.this qualifier when appending below.
						ArrayList<CusQaInfo> faqList = list.getServiceFAQ();
						ArrayList<CusContactWay> contactList = list.getServiceList();
						serviceTimeView.setText(list.getServiceTime());
						// A null or empty section is skipped, leaving that list empty after the
						// clear above.
						if (faqList != null && faqList.size() > 0)
						{
							CustomerServiceFragment.this.faqList.addAll(faqList);
							faqAdapter.notifyDataSetChanged();
						}
						if (contactList != null && contactList.size() > 0)
						{
							CustomerServiceFragment.this.contactList.addAll(contactList);
							contactAdapter.notifyDataSetChanged();
						}
						// The scroll to the top is posted on the current thread's looper with a
						// 200 ms delay, so it is queued after the adapter updates above rather
						// than run at once.
						new Handler().postDelayed(scrollToTopTask, 200);
					}
					// refreshFinish(0) ends the pull state in both the data case and the empty
					// case.
					refreshLayout.refreshFinish(0);
				}
				else
				{
					// On failure the message goes to the refresh header and the content switches
					// to the error view; the lists keep whatever they already held.
					refreshLayout.refreshFinish(1, (String) obj);
					contentLayout.showErrDataView();
				}
			}
		};
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// The adapters are given these exact list objects, so the callback must clear and addAll
		// on them rather than assign new lists.
		contactList = new ArrayList<CusContactWay>();
		faqList = new ArrayList<CusQaInfo>();
		faqAdapter = new CustomerQaAdapter(getActivity(), faqList);
		contactAdapter = new ContactWayAdapter(getActivity(), contactList);
		// The FAQ adapter reports a row's top y and height h. If the screen below y is shorter
		// than three row heights, the page scrolls further after 300 ms by MathUtil.multiply(h, 3)
		// minus that room. Example: a 1920 px screen with y 1700 leaves 220 px, and with h 100
		// that is less than 300, so the scroll happens.
		faqAdapter.setOnChangeScrollHeighListener(new CustomerQaAdapter.OnChangeScrollHeighListener()
		{
			{
				if (Boolean.FALSE)
				{
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onScrollHeighChangeListener(final int y, final int h)
			{
				int screenHeigh = getResources().getDisplayMetrics().heightPixels;
				// Room left between the row's top and the bottom of the screen, in pixels.
				final float taskHeigh = screenHeigh - y;
				if (taskHeigh < h * 3)
				{
					// scrollView is assigned later in initView; this code only runs when the
					// adapter reports a change, after the views exist.
					scrollView.postDelayed(new Runnable()
					{
						{
							if (Boolean.FALSE)
							{
								System.out.println(AntilazyLoad.class);
							}
						}

						@Override
						public void run()
						{
							scrollView.smoothScrollTo(0, scrollView.getScrollY()
									+ (int) MathUtil.multiply(h, 3) - (int) taskHeigh);
						}
					}, 300);
				}
			}
		});
	}

	/**
	 * 初始化监听
	 */
	private void initListener()
	{
		// The fragment itself handles pull-down through onRefresh and pull-up through onLoadMore.
		refreshLayout.setOnRefreshListener(this);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			{
				if (Boolean.FALSE)
				{
					System.out.println(AntilazyLoad.class);
				}
			}

			// Back goes to the previous child fragment through the host activity, which must be a
			// UserCenter$TransPluginActivity or the cast throws ClassCastException.
			@Override
			public void onClick(View v)
			{
				((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
			}
		});
	}

	/**
	 * 初始化视图
	 */
	private void initView()
	{
		// Widgets are found by name inside mContentView, so onCreateView must set mContentView
		// first, and the adapters from initData must already exist to be attached here.
		contactGrid = (NoScrollGridview) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "evbenia_customer_gridview");
		contactGrid.setVisibility(View.VISIBLE);
		contactGrid.setAdapter(contactAdapter);
		scrollView = (PullableScrollView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "evbenia_customer_scrollView1");
		scrollView.canPullUp();
		scrollToTopTask = new Runnable()
		{
			{
				if (Boolean.FALSE)
				{
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void run()
			{
				scrollView.scrollTo(0, 0);
			}
		};

		serviceTimeView = (TextView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "evbenia_customer_tv_vou_work_time");
		faqListView = (NoScrollListView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "evbenia_customer_listview");
		faqListView.setAdapter(faqAdapter);
		refreshLayout = (PullToRefreshLayout) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "evbenia_customer_yl_list_refresh");
		contentLayout = (PullableLinearLayout) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "evbenia_customer_layout_content_refresh");
		linkLayout = (RelativeLayout) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "evbenia_customer_layout_link");
		linkLayout.setBackgroundDrawable(ReflectResource.getInstance(getActivity())
				.getDrawable("evbenia_ic_voucher_bg"));

		// The back, title and right-icon views are looked up inside the title bar rather than the
		// whole content view.
		titleBar = ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "evbenia_customer_title_bar_float");
		backButton = (ImageView) ReflectResource.getInstance(getActivity())
				.getWidgetView(titleBar, "evbenia_fragment_title_iv_back");
		titleText = (TextView) ReflectResource.getInstance(getActivity())
				.getWidgetView(titleBar, "evbenia_fragment_title_tv_title");
		rightIcon = (ImageView) ReflectResource.getInstance(getActivity())
				.getWidgetView(titleBar, "evbenia_fragment_title_iv_right_icon");

		titleBar.setBackgroundDrawable(ReflectResource.getInstance(getActivity())
				.getDrawable("evbenia_background_user_center_title"));
		backButton.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_ic_back"));
		titleText.setText(
				ReflectResource.getInstance(getContext()).getString("evbenia_java_fragment_service_title"));
		rightIcon.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_ic_detail"));

		// Only back and title are shown; the right icon gets a drawable but stays hidden.
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Order matters: initData makes the adapters initView attaches, initView finds the views
		// initListener uses, and the callback must exist before autoRefresh starts a request.
		mContentView = ReflectResource.getInstance(getActivity())
				.getLayoutView("evbenia_fragment_account_customer");
		initData();
		initView();
		initListener();
		createServiceCallback();

		// 自动刷新
		refreshLayout.autoRefresh();
		return mContentView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Calls cancel on any request still held when the fragment is destroyed.
		if (customerServiceRequest != null)
			customerServiceRequest.cancel();
	}

	/**
	 * All customer data comes in one response, so pulling up loads nothing.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
	{
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
	{
		// A refresh that arrives while the fragment is not attached is ignored, since getActivity
		// would then return null.
		if (!isAdded())
			return;

		// Only one request is kept, and any earlier one is cancelled before it is replaced.
		if (customerServiceRequest != null)
			customerServiceRequest.cancel();
		customerServiceRequest = new CustomerServiceRequest(getActivity());
		customerServiceRequest.requestCustomerInfo(UserManager.getUserInfo().getUserName(), serviceCallback);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		// Only results for request code 1895 are handled, and only when both the device and the
		// app's target SDK are at least API 23, where runtime permissions apply.
		if (requestCode == 1895)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)
			{ // 6.0才用动态权限 本地检查
				// Results that do not include CALL_PHONE are ignored.
				boolean callPhoneNeedSet = false;
				for (String permission : permissions)
				{
					if (Manifest.permission.CALL_PHONE.equals(permission))
					{
						callPhoneNeedSet = true;
						break;
					}
				}
				if (!callPhoneNeedSet)
					return;
				// The granted case needs the first result to be PERMISSION_GRANTED and a fresh
				// check to agree; it shows the string evbenia_java_fragment_service_tip_no, and
				// any other outcome shows evbenia_java_fragment_service_tip.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& 
						ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
						)
				{
				    ToastUtil.showToast(
                            ReflectResource.getInstance(getContext())
                                    .getString("evbenia_java_fragment_service_tip_no"),
                            getActivity());
				}
				else
				    ToastUtil.showToast(
                            ReflectResource.getInstance(getContext()).getString("evbenia_java_fragment_service_tip"),
                            getActivity());
			}
			return;
		}
	}
	
}
