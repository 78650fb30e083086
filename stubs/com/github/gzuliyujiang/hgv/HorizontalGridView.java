// Stand-in for gzuliyujiang's HorizontalGridView: pages of rows x columns grid cells, swiped horizontally.
package com.github.gzuliyujiang.hgv;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class HorizontalGridView extends ViewPager {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(GridView parent, View view, int position);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setAdapter(final AbsGridAdapter<?> adapter, final int rows, final int columns) {
        final int perPage = rows * columns;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (adapter.getCount() + perPage - 1) / perPage;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                final int first = page * perPage;
                final GridView grid = new GridView(getContext());
                grid.setNumColumns(columns);
                grid.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return Math.min(perPage, adapter.getCount() - first);
                    }

                    @Override
                    public Object getItem(int i) {
                        return adapter.getItem(first + i);
                    }

                    @Override
                    public long getItemId(int i) {
                        return first + i;
                    }

                    @Override
                    public View getView(int i, View convertView, ViewGroup parent) {
                        AbsGridAdapter.ViewHolder holder = convertView == null ? adapter.onCreateViewHolder(parent) : (AbsGridAdapter.ViewHolder) convertView.getTag();
                        adapter.onBindViewHolder(holder, first + i);
                        return holder.itemView;
                    }
                });
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        if (onItemClickListener != null) onItemClickListener.onItemClick(grid, view, first + i);
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** A wrap_content height takes the tallest page. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
