/*
 * Shows a static voucher help screen. It inflates a layout and finds its widgets by resource name
 * through ReflectResource, then fills the description text and a title bar. The back arrow returns
 * through the host activity's child-fragment back navigation, and VoucherFragment opens this
 * screen from its detail icon.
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
import com.pudding.resloader.ReflectResource;

public class VoucherDescFragment extends Fragment {
    private View mContentView;
    private TextView titleView;
    private ImageView backView;
    private View titleBar;
    private TextView descView;
    private ImageView rightIconView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("evbenia_fragment_vouchers_desc");
        descView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "evbenia_voucherdesc_tv_voucher_desc");
        titleBar = ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"evbenia_voucherdesc_title_bar_float");
        // The back, title and right-icon widgets are searched inside titleBar rather than the
        // whole layout, because VoucherFragment reuses the same title-bar ids.
        backView = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBar,"evbenia_fragment_title_iv_back");
        titleView = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBar,"evbenia_fragment_title_tv_title");
        rightIconView = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(titleBar,"evbenia_fragment_title_iv_right_icon");

        descView.setText(ReflectResource.getInstance(getActivity()).getString("evbenia_vou_desc"));

        titleBar.setBackgroundDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_background_user_center_title"));
        backView.setImageDrawable(ReflectResource.getInstance(getActivity()).getDrawable("evbenia_ic_back"));
        titleView.setText(ReflectResource.getInstance(getContext()).getString("evbenia_java_fragment_voucher_title"));

        backView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        // The title bar's right-icon slot has no use on this page, so GONE removes it from the
        // layout instead of leaving an invisible gap.
        rightIconView.setVisibility(View.GONE);

        // Navigation casts the host to UserCenter$TransPluginActivity, so this fragment must only
        // be shown inside that activity or the click throws ClassCastException.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
            }
        });
        return mContentView;
    }
}
