package com.evbenia.layout.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evbenia.layout.adapter.FragmentTabAdapter;
import com.evbenia.layout.base.BaseFragment;
import com.evbenia.layout.fragment.AccountFragment;
import com.pudding.resloader.ReflectResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The user center: its pages as tabs, and child pages shown over them one on another.
 */
public class UserCenter$TransPluginActivity extends FragmentActivity {
    private final List<Fragment> childFragments = new ArrayList<Fragment>();
    private ViewPager viewPager;
    private View childContainer;
    private FragmentTabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReflectResource resource = ReflectResource.getInstance(this);
        View contentView = resource.getLayoutView("evbenia_activity_user_center");
        setContentView(contentView);
        viewPager = (ViewPager) resource.getWidgetView(contentView, "evbenia_user_center_pager");
        childContainer = resource.getWidgetView(contentView, "evbenia_user_center_child");
        tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new AccountFragment(), resource.getString("evbenia_user_center_tab_account"));
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                lazyRefresh(position);
            }
        });
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                lazyRefresh(viewPager.getCurrentItem());
            }
        });
    }

    private void lazyRefresh(int position) {
        Fragment page = tabAdapter.getItem(position);
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).lazyRefresh();
        }
    }

    public void goChildFragmentForword(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!childFragments.isEmpty()) {
            transaction.hide(childFragments.get(childFragments.size() - 1));
        }
        transaction.add(childContainer.getId(), fragment).commitAllowingStateLoss();
        childFragments.add(fragment);
        childContainer.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    /** Closes the top child page, or the user center when no child page is open. */
    public void goChildFragmentBack() {
        if (childFragments.isEmpty()) {
            finish();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(childFragments.remove(childFragments.size() - 1));
        if (childFragments.isEmpty()) {
            childContainer.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            transaction.show(childFragments.get(childFragments.size() - 1));
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        goChildFragmentBack();
    }
}
