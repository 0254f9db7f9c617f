/*
 * Shows the current user's payment records as a paged list with pull-down refresh and pull-up
 * load-more. onCreateView builds the backing list and adapter, finds the widgets, wires listeners
 * and recordCallback, then starts an automatic refresh. onRefresh restarts at page 1, and
 * onLoadMore asks for pageIndex while hasMore holds; both send a PayRecordRequest with the same
 * callback. recordCallback reads the refresh layout's state to tell a refresh result from a
 * load-more result. It clears the list only for a successful refresh, advances pageIndex after
 * each non-null page, and turns off load-more once the records held reach the server's total.
 */
package com.evbenia.layout.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.adapter.PayRecordAdapter;
import com.evbenia.layout.bean.PayRecord;
import com.evbenia.layout.bean.PayRecordList;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.request.PayRecordRequest;
import com.evbenia.layout.user.UserManager;
import com.evbenia.layout.widget.refresh.OnRefreshListener;
import com.evbenia.layout.widget.refresh.PullToRefreshLayout;
import com.evbenia.layout.widget.refresh.PullableListView;
import com.evbenia.layout.widget.refresh.PullableRelativeLayout;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class PayRecordFragment extends Fragment implements OnRefreshListener
{
    // 视图
    private View mContentView;

    private View titleBar;

    private ImageView backButton;

    private TextView titleText;

    private ImageView rightIcon;

    private PullToRefreshLayout refreshLayout;

    private PullableRelativeLayout contentLayout;

    private ArrayList<PayRecord> recordList;

    private PayRecordAdapter recordAdapter;

    private PullableListView recordListView;

    /**
     * pageIndex is the next page to request, starting at 1; pageSize is 30 records per request.
     */
    private int pageIndex, pageSize;

    /**
     * Becomes false once the list holds the reported total; onLoadMore then sends nothing until a
     * refresh resets it.
     */
    private boolean hasMore;

    // 请求与回调
    private PayRecordRequest payRecordRequest;

    /**
     * Shared by refresh and load-more; which one a result belongs to is read from
     * refreshLayout.getState() when it arrives.
     */
    private ActionCallBack recordCallback;


    public PayRecordFragment()
    {
        // 引用 AntilazyLoad 类，条件恒为假，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
        // initData sets these same values again in onCreateView.
        pageIndex = 1;
        pageSize = 30;
        hasMore = true;
    }

    private void initListener()
    {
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
            // UserCenter$TransPluginActivity.
            @Override
            public void onClick(View v)
            {
                ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
            }
        });
    }

    private void createRecordCallback()
    {
        recordCallback = new ActionCallBack()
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
                // Only a successful refresh empties the list, so a failed one keeps it.
                if (resultCode == 1 && refreshLayout.getState() == PullToRefreshLayout.REFRESHING)
                {
                    recordList.clear();
                    recordAdapter.notifyDataSetChanged();
                }

                if (resultCode == 1)
                {
                    // A successful but null result ends whichever gesture is running and shows the
                    // empty view without advancing pageIndex; after a refresh the list was already
                    // cleared above.
                    if (obj == null)
                    {
                        if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING)
                            refreshLayout.refreshFinish(0);
                        refreshLayout.loadmoreFinish(0);
                        contentLayout.showNoDataView();
                        return;
                    }

                    // pageIndex advances for any non-null page, even an empty one.
                    pageIndex++;
                    // 将数据加到列表中
                    PayRecordList recordList = (PayRecordList) obj;
                    ArrayList<PayRecord> contentList = recordList.getList();

                    // The local recordList here is the PayRecordList response and shadows the
                    // field, hence PayRecordFragment.this.recordList. The end test uses the count
                    // before the page is added: with a total of 45, page 1 gives 0 + 30 < 45 so
                    // loading continues, and page 2 gives 30 + 15 >= 45 so hasMore and the list
                    // view's load-more are switched off.
                    if (contentList != null && contentList.size() > 0)
                    {
                        if (PayRecordFragment.this.recordList
                                .size() + contentList.size() >= recordList.getTotal()) 
                            
                        {
                            hasMore = false;
                            	recordListView.setCanLoadMore(false);
                        }

                        PayRecordFragment.this.recordList.addAll(contentList);
                        recordAdapter.notifyDataSetChanged();
                    }
                    else if (PayRecordFragment.this.recordList.size() >= recordList.getTotal()) 
                    {
                        // An empty page also ends paging when the list already holds the total.
                        hasMore = false;
                        recordListView.setCanLoadMore(false);
                    }

                    // refreshFinish runs only for a refresh, while loadmoreFinish(0) is called on
                    // every success whatever the state.
                    if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING)
                        refreshLayout.refreshFinish(0);
                    refreshLayout.loadmoreFinish(0);
                    contentLayout.showDataView();
                }
                else
                {
                    // A failed refresh shows the server message and the error view; a failed
                    // load-more only ends the pull-up and keeps the rows already shown.
                    if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING)
                    {
                        refreshLayout.refreshFinish(1, (String) obj);
                        contentLayout.showErrDataView();
                    }
                    else
                        refreshLayout.loadmoreFinish(1);
                }
            }
        };
    }

    private void initView()
    {
        // Load-more starts enabled; the callback turns it off at the end of the data and onRefresh
        // turns it on again. recordAdapter must already exist, so initData runs first.
        recordListView = (PullableListView) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "evbenia_payrecord_listview");
        recordListView.setCanLoadMore(true);
        recordListView.setAdapter(recordAdapter);
        refreshLayout = (PullToRefreshLayout) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "evbenia_payrecord_yl_list_refresh");
        contentLayout = (PullableRelativeLayout) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "evbenia_payrecord_layout_content_refresh");

        // The back, title and right-icon views are looked up inside the title bar rather than the
        // whole content view.
        titleBar = ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "evbenia_payrecord_title_bar_float");
        backButton = (ImageView) ReflectResource.getInstance(getActivity())
                .getWidgetView(titleBar, "evbenia_fragment_title_iv_back");
        titleText = (TextView) ReflectResource.getInstance(getActivity())
                .getWidgetView(titleBar, "evbenia_fragment_title_tv_title");
        rightIcon = (ImageView) ReflectResource.getInstance(getActivity())
                .getWidgetView(titleBar, "evbenia_fragment_title_iv_right_icon");

        titleBar.setBackgroundDrawable(ReflectResource.getInstance(getActivity())
                .getDrawable("evbenia_background_user_center_title"));
        backButton.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_ic_back"));
        titleText.setText(ReflectResource.getInstance(getContext())
                .getString("evbenia_java_fragment_record_title"));
        rightIcon.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_ic_detail"));
        
        // Only back and title are shown; the right icon gets a drawable but stays hidden.
        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
    }

    private void initData()
    {
        // 初始化列表参数
        pageIndex = 1;
        pageSize = 30;
        hasMore = true;
        // The adapter holds this same list, so the callback clears and appends to it in place
        // instead of replacing it.
        recordList = new ArrayList<PayRecord>();
        recordAdapter = new PayRecordAdapter(recordList, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Order matters: initData makes the adapter initView attaches, initView finds the views
        // initListener uses, and the callback must exist before autoRefresh.
        mContentView = ReflectResource.getInstance(getActivity())
                .getLayoutView("evbenia_fragment_account_pay_record");

        // 初始化参数
        initData();
        // 初始化视图
        initView();
        // 初始化事件监听
        initListener();

        // 创建回调
        createRecordCallback();

        // Starts the first load only after recordCallback exists, since every request is handed
        // that callback.
        refreshLayout.autoRefresh();
        return mContentView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Calls cancel on any request still held when the fragment is destroyed.
        if (payRecordRequest != null)
            payRecordRequest.cancel();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
    {
        // Ignored while the fragment is detached, since getActivity would then return null.
        if (!isAdded())
            return;
        
        // With hasMore false, no request is sent.
        if (hasMore)
        {
            // Only one request is kept, so an earlier refresh or page request is cancelled before
            // this one.
            if (payRecordRequest != null)
                payRecordRequest.cancel();

            payRecordRequest = new PayRecordRequest(getActivity());
            payRecordRequest.requestPayRecords(UserManager.getUserInfo().getUserName(), pageIndex, pageSize,
                    recordCallback);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
    {
        if (!isAdded())
            return;
        
        // A refresh restarts from page 1 and re-enables hasMore and the list view's load-more.
        pageIndex = 1;
        hasMore = true;
        recordListView.setCanLoadMore(true);

        // An earlier request, such as a page still loading, is cancelled before page 1 is
        // requested.
        if (payRecordRequest != null)
            payRecordRequest.cancel();

        payRecordRequest = new PayRecordRequest(getActivity());
        payRecordRequest.requestPayRecords(UserManager.getUserInfo().getUserName(), pageIndex, pageSize,
                recordCallback);
    }
}
