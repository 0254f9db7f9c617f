/*
 * Holds pager fragments and their tab titles in two parallel lists, which addFragment,
 * removeFragment and setData keep in step. getItemPosition always answers POSITION_NONE, so each
 * notifyDataSetChanged makes the pager drop and rebuild its pages. destroyItem passes on only the
 * fragment that removeFragment last named, and ignores the pager's other destroy calls.
 */
package com.evbenia.layout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {
	private FragmentManager mFragmentManager;
	private Fragment currentFragment = null;
	List<Fragment> fragments;
	List<String> titles;

	public FragmentTabAdapter(FragmentManager fm) {
		super(fm);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mFragmentManager = fm;
		fragments = new ArrayList<Fragment>();
		titles = new ArrayList<String>();
	}

	public void removeFragment(Fragment fragment) {
		int index = -1;
		// The loop doesn't stop at a match, so with duplicate entries the last index is taken.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment temp = fragments.get(i);
			if (temp.equals(fragment)) {
				index = i;
			}
		}
		if (index < 0) return ;//否则会出错
		// Remembered so that the following destroyItem lets this fragment, and only this one, be
		// destroyed.
		currentFragment = fragment;
		if (titles.size() > index) {
			titles.remove(index);//加强代码健壮性，不加就会出错
		}
		if (fragments.size() > index) {
			fragments.remove(index);
		}
		notifyDataSetChanged();
	}

	public void addFragment(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
		notifyDataSetChanged();
	}

	/**
	 * Both lists are kept as given, not copied. They must be the same length, since getPageTitle
	 * indexes titles by pager position.
	 */
	public void setData(List<Fragment> fragments, ArrayList<String> datas) {
		this.fragments = fragments;
		this.titles = datas;
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (currentFragment != null) {
			if (currentFragment.equals(object)){
				super.destroyItem(container, position, object);
				currentFragment = null;
			}
		}
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) { return fragments.get(position); }

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	} // 很关键 否则不能刷新ViewPager

	@Override
	public CharSequence getPageTitle(int position) { return titles.get(position); }
}
