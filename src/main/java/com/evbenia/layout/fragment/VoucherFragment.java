/*
 * Shows the user's vouchers in a pull-to-refresh list and lets the user redeem a voucher code.
 * onCreateView builds the adapter, widgets, listeners and callbacks in that order, then starts a
 * refresh. Each refresh runs a VoucherListTask, and its listCallback replaces the whole list and
 * switches the content layout between data, empty and error views. Redeeming runs an ExchangeTask
 * behind a loading dialog and, on success, triggers another refresh so the new voucher appears.
 * The list has no paging: load-more stays disabled.
 */
package com.evbenia.layout.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.adapter.VoucherAdapter;
import com.evbenia.layout.bean.PayVoucher;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.helper.DialogHelper;
import com.evbenia.layout.task.ExchangeTask;
import com.evbenia.layout.task.VoucherListTask;
import com.evbenia.layout.user.UserManager;
import com.evbenia.layout.util.InputStyler;
import com.evbenia.layout.util.ToastUtil;
import com.evbenia.layout.widget.plugin.YLEditText;
import com.evbenia.layout.widget.refresh.OnRefreshListener;
import com.evbenia.layout.widget.refresh.PullToRefreshLayout;
import com.evbenia.layout.widget.refresh.PullableListView;
import com.evbenia.layout.widget.refresh.PullableRelativeLayout;
import com.pudding.resloader.ReflectResource;

import java.util.ArrayList;

public class VoucherFragment extends Fragment implements View.OnClickListener,OnRefreshListener {
    private VoucherAdapter voucherAdapter;
    private PullableListView voucherListView;

    private View mContentView;

    //列表分页数据
    private boolean canLoadMore = true;

    //列表数据
    private ArrayList<PayVoucher> vouchers;
    // 刷新相关
    private PullToRefreshLayout refreshLayout;
    private PullableRelativeLayout contentLayout;

    private YLEditText codeInput;
    private TextView convertButton;

    private View titleBar;
    private TextView titleView;
    private ImageView backButton;
    private ImageView detailButton;

    // 获取列表请求
    private VoucherListTask listTask;
    // 回调
    private ActionCallBack listCallback;
    private ActionCallBack convertCallback;

    // 兑换请求
    private ExchangeTask convertTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("evbenia_fragment_vouchers");

        // initData must run first so the adapter exists when initView attaches it to the list
        // view.
        initData();

        initView();

        initListener();

        // Callbacks are assigned before autoRefresh because onRefresh passes listCallback to the
        // list request and would otherwise pass null.
        initCallbacks();
        refreshLayout.autoRefresh();
        return mContentView;
    }

    private void initData() {
        canLoadMore = false;
        vouchers = new ArrayList<PayVoucher>();
        voucherAdapter = new VoucherAdapter(getActivity(), vouchers);
    }

    private void initView() {

        voucherListView = (PullableListView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"evbenia_fravoucher_listview");
        // Load-more is switched off on the view as well as through canLoadMore, since the list is
        // only loaded whole by onRefresh.
        voucherListView.setCanLoadMore(false);
        voucherListView.setAdapter(voucherAdapter);

        refreshLayout = (PullToRefreshLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"evbenia_fravoucher_yl_game_refresh");
        contentLayout = (PullableRelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"evbenia_fravoucher_layout_content_refresh");
        codeInput = (YLEditText) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"evbenia_fravoucher_et_vou_code");
        convertButton = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"evbenia_fravoucher_tv_convert");

        titleBar = ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"evbenia_fravoucher_title_bar_float");
        backButton = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBar,"evbenia_fragment_title_iv_back");
        titleView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBar,"evbenia_fragment_title_tv_title");
        // The title bar's right icon serves here as the detail button that opens
        // VoucherDescFragment.
        detailButton = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBar,"evbenia_fragment_title_iv_right_icon");

        codeInput.setHint(ReflectResource.getInstance(getActivity()).getString("evbenia_layout_voucher_code_hint"));
        InputStyler.apply(codeInput);
        codeInput.setBackgroundDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_background_edit_white"));

        titleBar.setBackgroundDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_background_user_center_title"));
        backButton.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_ic_back"));
        titleView.setText(ReflectResource.getInstance(getContext()).getString("evbenia_java_fragment_voucher_info_title"));
        detailButton.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_ic_detail"));

        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        detailButton.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        backButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        convertButton.setOnClickListener(this);
    }

    private void initCallbacks() {
        listCallback = new ActionCallBack() {
            @Override
            public void onActionResult(int resultCode, Object obj) {
                // A successful result replaces the list. A failure keeps it.
                if (resultCode == 1) {
                    vouchers.clear();
                    // On success obj is taken as the new voucher list; a null or empty list still
                    // clears the old entries and leads to the empty view below.
                    ArrayList<PayVoucher> datas = (ArrayList<PayVoucher>) obj;
                    if (datas != null && datas.size() > 0) {
                        vouchers.addAll(datas);
                    }
                    voucherAdapter.notifyDataSetChanged();
                    // 0：成功，1：失败
                    refreshLayout.refreshFinish(0);
                    // Both finish calls are made because the state is not checked on success, so
                    // whichever gesture, pull-down or load-more, started the request is ended.
                    refreshLayout.loadmoreFinish(0);
                    if (datas == null || datas.size() == 0) {
                        contentLayout.showNoDataView();
                    } else {
                        contentLayout.showDataView();
                    }
                } else {
                    // 状态 2：正在刷新
                    if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                        // On failure obj is cast to String and given to the refresh header as the
                        // message. Only a failed pull-down refresh swaps the list for the error
                        // view; a failed load-more just ends the gesture.
                        refreshLayout.refreshFinish(1,(String) obj);
                        contentLayout.showErrDataView();
                    } else {
                        refreshLayout.loadmoreFinish(1);
                    }
                }
            }
        };

        convertCallback = new ActionCallBack() {
            @Override
            public void onActionResult(int resultCode, Object obj) {
                // The loading dialog opened in onClick is closed for every result; only success
                // shows a toast and reloads the list so the redeemed voucher appears.
                DialogHelper.getInstance().dismissLoading();
                if (resultCode == 1) {
                    ToastUtil.show(ReflectResource.getInstance(getContext()).getString("evbenia_java_fragment_voucher_info_success"), getActivity());
                    refreshLayout.autoRefresh();
                }
            }
        };
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (!isAdded()) {
            return;
        }
        if (canLoadMore) {
            refreshLayout.loadmoreFinish(0);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh can arrive after the fragment is detached; without this check getActivity()
        // would return null when the task is built.
        if (!isAdded()) {
            return;
        }
        canLoadMore = false;

        // An earlier list request still held is cancelled before a new one replaces it in
        // listTask.
        if (listTask != null) {
            listTask.cancel();
        }
        listTask = new VoucherListTask(getActivity());
        // The list is requested for the signed-in user's name, so UserManager.getUserInfo() must
        // not be null here; the result arrives in listCallback.
        listTask.loadVoucherList("", UserManager.getUserInfo().getUserName(), listCallback);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // One listener serves back, detail and convert, and the view id picks the action. The two
        // navigation branches require the host to be UserCenter$TransPluginActivity.
        if (viewId == backButton.getId()) {
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
        }
        if (viewId == detailButton.getId()) {
            VoucherDescFragment fragment = new VoucherDescFragment();
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentForword(fragment);
        }
        if (viewId == convertButton.getId()) {

            // TextUtils.isEmpty rejects only null or zero-length text, so a code made of spaces
            // still goes to the exchange request. An empty code shows a tip and returns before any
            // dialog opens.
            if (TextUtils.isEmpty(codeInput.getEditableText().toString())) {
                ToastUtil.show(ReflectResource.getInstance(getContext()).getString("evbenia_java_fragment_voucher_info_tip"), getActivity());
                return;
            }
            DialogHelper.getInstance().showLoading(getActivity(), ReflectResource.getInstance(getContext()).getString("evbenia_java_fragment_voucher_info_ing"));
            // A previous exchange still held is cancelled, so convertTask tracks only one redeem
            // request.
            if (convertTask != null) {
                convertTask.cancel();
            }
            convertTask = new ExchangeTask(getActivity());
            convertTask.exchange(codeInput.getEditableText().toString(), convertCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listTask != null) {
            listTask.cancel();
        }
    }
}
