package com.evbenia.layout.base;

import android.support.v4.app.Fragment;

/**
 * A user-center tab: lazyRefresh is called when its page shows.
 */
public abstract class BaseFragment extends Fragment {
    public abstract void lazyRefresh();
}
