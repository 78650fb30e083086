/*
 * Holds the state of a load-more footer and turns it into the visibility of three child views: a
 * loading view, a fail view and an end view, each found by an id that a subclass supplies. Callers
 * set one of the four STATUS_ constants and then call convert with the footer's holder. convert
 * shows at most one of the three views and hides the others. The end view is optional: an id of 0
 * means it is skipped when toggling, and isLoadEndMoreGone then reports true whatever the flag
 * holds.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * The load more status
     */
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public  static final int STATUS_DEFAULT = 1;//正常默认状态
    public static final int STATUS_LOADING = 2;//加载中，展示进度
    public static final int STATUS_FAIL = 3; //加载失败
    public static final int STATUS_END = 4;//加载完毕

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    abstract public int getLayoutId();

    /**
     * 加载中的view id
     *
     * @return view id
     */
    protected abstract int getLoadingViewId();

    /**
     * 加载失败的view id
     *
     * @return view id
     */
    protected abstract int getLoadFailViewId();

    /**
     * 加载结束的view id
     * If load end view do not want to show, return 0
     *
     * @return view id
     */
    protected abstract int getLoadEndViewId();

    /**
     * Returns true whenever the subclass has no end view (id 0), so that case wins over
     * setLoadMoreEndGone; otherwise it returns the flag, which is false by default.
     */
    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return loadMoreEndGone;
    }

    public void convert(BaseViewHolder holder) {
        // A status outside the four constants matches no case and leaves every view as it was;
        // STATUS_DEFAULT hides all three views.
        switch (loadMoreStatus) {
            case STATUS_DEFAULT:
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                setLoadingVisible(holder, false);
                break;
            case STATUS_LOADING:
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                setLoadingVisible(holder, true);
                break;
            case STATUS_FAIL:
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                setLoadingVisible(holder, false);
                break;
            case STATUS_END:
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                setLoadingVisible(holder, false);
                break;
        }
    }

    private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    private void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    private void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        final int id = getLoadEndViewId();
        // An id of 0 means there is no end view, so the holder is not asked to toggle anything.
        if (id != 0) {
            holder.setVisible(id, visible);
        }
    }

    /**
     * @param loadEndGone true if loading more end don't want to show,
     *                    false before add loadMoreEndView, default is false;
     */
    public final void setLoadMoreEndGone(boolean loadEndGone) {
        this.loadMoreEndGone = loadEndGone;
    }
}
