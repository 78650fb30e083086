package com.chad.library.adapter.base.delegate;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Maps item types to layout ids. registerItemType fills the map and subclasses map each item to
 * its type.
 */
public abstract class MultiTypeDelegate<T> {

    private boolean autoMode;

    private SparseIntArray layoutIdMap;

    protected abstract int getItemType(T t);

    private void addLayoutResId(int type, int layoutResId) {
        if (layoutIdMap == null) {
            layoutIdMap = new SparseIntArray();
        }
        layoutIdMap.put(type, layoutResId);
    }

    /**
     * MultiTypeDelegate
     *
     * @param type           item view type
     * @param layoutResId    item layout
     * @return this
     */
    public MultiTypeDelegate registerItemType(int type, int layoutResId) {
        checkMode(autoMode);//自动模式下抛出异常
        addLayoutResId(type, layoutResId);
        return this;
    }

    /**
     * Throws only when autoMode is true, so the two ways of registering layouts cannot be mixed.
     */
    private void checkMode(boolean auto) {
        if (auto) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }

    /**
     * get layout id
     *
     * @param viewType view Type
     * @return layout id
     */
    public final int getLayoutId(int viewType) {
        // The map is created on the first registerItemType call, so at least one type must be
        // registered before this runs. A type that was never registered gives -404.
        return layoutIdMap.get(viewType,-404);
    }

    /**
     * 获取ItemViewType的方式，其实要从原始数据中获取。
     * 这样，就能做到ItemViewType多样化了
     *
     * get View Type
     *
     * @param data
     * @param position
     * @return
     */
    public final int getItemViewType(List<T> data, int position) {
        T item = data.get(position);
        if (item != null) {
            return getItemType(item);//传入data（每一个对象，其实也就是 子布局对象）， 子类去实现getItemType方法，通过instanceof关键字进行判断，最后返回一个ItemViewType
        }
        // A null item never reaches getItemType. If null entries can occur, register a layout for
        // -255, or getLayoutId returns -404 for them.
        return -255;//-255代表空
    }

}
