/*
 * List fragment that switches among a list view, an empty-text view and a progress bar, based on
 * items and the listShown flag. It starts loader 0 with itself as the callbacks once the activity
 * is created. Subclasses supply the item adapter through createAdapter(List), and the no-arg
 * createAdapter wraps it in OrangeHeaderFooterListAdapter. notifyDataSetChanged reaches through
 * that wrapper to the inner adapter, and onDestroyView clears the view references and listShown.
 */
package com.orange.baseui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orange.baseui.R;
import com.orange.baseui.util.ViewVisibility;

import java.util.Collections;
import java.util.List;

public abstract class OrangeListFragment<E> extends OrangeFragment implements
        SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<List<E>>{
    
    protected List<E> items = Collections.emptyList();
    
    protected TextView emptyView;
    protected ProgressBar progressBar;
    protected boolean listShown;
    protected ListView listView;
    
    private static final String FORCE_REFRESH = "force_refresh";
    
    protected static boolean isForceRefresh(final Bundle args) {
        return args != null && args.getBoolean(FORCE_REFRESH, false);
    }

    /**
     * Starts the platform fade-in animation when animate is true and otherwise cancels any running
     * animation. A null view is skipped, and this is returned so the call chains with hide and
     * show.
     */
    private OrangeListFragment<E> fadeIn(final View view, boolean animate) {
        if (view != null)
            if (animate)
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
            else
                view.clearAnimation();
        return this;
    }
    
    private OrangeListFragment<E> hide(final View view) {
        ViewVisibility.setHidden(view, true);
        return this;
    }
    
    private OrangeListFragment<E> show(final View view) {
        ViewVisibility.setHidden(view, false);
        return this;
    }
    
    protected void configureList(final Activity activity, final ListView listView) {
        listView.setAdapter(this.createAdapter());
    }
    
    /**
     * Builds the subclass adapter over the current items and wraps it, together with the current
     * list view, in the header/footer adapter.
     */
    protected OrangeHeaderFooterListAdapter<OrangeListAdapter<E>> createAdapter() {
        final OrangeListAdapter<E> adapter=this.createAdapter(this.items);
        return new OrangeHeaderFooterListAdapter<OrangeListAdapter<E>>(this.getListView(), adapter);
    }

    protected abstract OrangeListAdapter<E> createAdapter(List<E> items);
    
    @Override
    public int getLayoutResourceId() {
        return R.layout.oba_item_list;
    }
    
    protected OrangeHeaderFooterListAdapter<OrangeListAdapter<E>> getListAdapter() {
        if (listView != null) {
            return (OrangeHeaderFooterListAdapter<OrangeListAdapter<E>>) listView
                    .getAdapter();
        } else
            return null;
    }
    
    public ListView getListView() {
        return listView;
    }
    
    /**
     * Only the wrapped adapter is notified, and nothing happens when either the list view or the
     * wrapped adapter is absent.
     */
    protected OrangeListFragment<E> notifyDataSetChanged() {
        OrangeHeaderFooterListAdapter<OrangeListAdapter<E>> adapter = getListAdapter();
        if (adapter != null) {
            BaseAdapter wrapped = adapter.getWrappedAdapter();
            if (wrapped != null)
                wrapped.notifyDataSetChanged();
        }
        return this;
    }
    

    @Override
    protected void onCreated(View itemView) {
	}
    
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
       // When items are already present, the list is shown at once without animation instead of
       // waiting on the loader.
       if (!(items.isEmpty()))
            setListShown(true, false);
       // initLoader reuses an existing loader with id 0 if there is one, so recreating the view
       // does not restart loading.
       getLoaderManager().initLoader(0, null, this);

    }
    
    @Override
    public void onDestroyView() {
        listShown = false;
        emptyView = null;
        progressBar = null;
        listView = null;    
        super.onDestroyView();
    }
    
    public void onListItemClick(ListView list, View v, int position, long id) {
        // no-op
    }
    
    public boolean onListItemLongClick(ListView list, View v, int position,
                                       long id) {
        return false;
    }


    @Override
    public void onRefresh() {
    }
    
    protected OrangeListFragment<E> setEmptyText(String text) {
        if (emptyView != null)
            emptyView.setText(text);
        return this;
    }
    
    protected OrangeListFragment<E> setListAdapter(final OrangeListAdapter<E> adapter) {
        if (this.listView != null) {
            this.listView.setAdapter(adapter);
        }

        return this;
    }
    
    public OrangeListFragment<E> setListShown(boolean shown) {
        setListShown(shown, true);
        return this;
    }
    
    protected void showList() {
        setListShown(true, isResumed());
    }

    
    public OrangeListFragment<E> setListShown(boolean shown, boolean animate) {
        // Without an attached activity the call is ignored, since fadeIn loads its animation from
        // getActivity.
        if (!isUsable())
            return this;

        // When the state is unchanged and shown, the list or empty view is chosen again from items
        // without animation, so a list that became empty swaps to the empty text. An unchanged
        // hidden state does nothing.
        if (shown == listShown) {
            if (shown)
            	if (items.isEmpty())
                    hide(listView).show(emptyView);
                else
                    hide(emptyView).show(listView);
            return this;
        }
        // For example, with listShown false and three items, setListShown(true, true) hides the
        // progress bar and empty view, then fades in and shows the list. With no items the empty
        // view is faded in instead, and shown false brings back the progress bar.
        listShown = shown;
        if (shown)
            if (!(items.isEmpty()))
                hide(progressBar).hide(emptyView)
                        .fadeIn(listView, animate).show(listView);
            else
                hide(progressBar).hide(listView)
                        .fadeIn(emptyView, animate).show(emptyView);
        else
            hide(listView).hide(emptyView)
                    .fadeIn(progressBar, animate).show(progressBar);
        return this;
    }
    
    protected OrangeListFragment<E> setEmptyText(final int resId) {
        if (emptyView != null)
            emptyView.setText(resId);
        return this;
    }

}
