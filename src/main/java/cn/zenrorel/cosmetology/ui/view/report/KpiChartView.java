/*
 * A horizontally scrolling bar chart of KpiEntry values, one item per period; the centred item
 * drives a detail view. setData keeps the entries as months and also folds consecutive entries
 * into quarter and year lists. It records, per list, the entries with the largest y1 and y2 for
 * scaling the bars. The adapter adds a spacer before and after the entries so the end bars can
 * reach the screen centre. Adapter positions are therefore entry index + 1, and mSelectedPos uses
 * that numbering. When scrolling stops, the listener snaps the item under the centre and, once it
 * is exactly centred, selects it and sends its entry to the detail view.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.DateCategory;
import cn.zenrorel.cosmetology.bean.report.KpiEntry;
import cn.zenrorel.cosmetology.ui.view.ptr.PullToRefreshBase;
import cn.zenrorel.cosmetology.ui.view.ptr.PullToRefreshRecyclerView;
import cn.zenrorel.cosmetology.utils.KpiValueFormatter;
import cn.zenrorel.cosmetology.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KpiChartView extends RelativeLayout {

    private PullToRefreshRecyclerView mPtrRecyclerView;
    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter mAdapter;

    /**
     * Centring compares child coordinates with half this value, so it matches the list's middle
     * only when the list spans the screen width.
     */
    protected int mScreenWidth;
    protected int mItemWidth;

    /**
     * Entries with the largest y1 and the largest y2 in each list. setData sets them only for
     * non-empty input, and getMax reads them.
     */
    private KpiEntry mMonthMax1, mMonthMax2, mQuarterMax1, mQuarterMax2, mYearMax1, mYearMax2;

    protected DateCategory mDateCategory = DateCategory.MONTH;
    /**
     * Adapter position of the selected bar; 1 is the first entry because position 0 is the leading
     * spacer.
     */
    protected int mSelectedPos = 1;

    KpiDetailView mDetailView;

    private List<KpiEntry> monthList = new ArrayList<>();
    private List<KpiEntry> quarterList = new ArrayList<>();
    private List<KpiEntry> yearList = new ArrayList<>();

    /**
     * Orders by y1 ascending, so Collections.max returns the entry with the largest y1.
     */
    private Comparator<KpiEntry> comparator1 = new Comparator<KpiEntry>() {
        @Override
        public int compare(KpiEntry lhs, KpiEntry rhs) {
            return lhs.y1 > rhs.y1 ? 1 : (lhs.y1 == rhs.y1 ? 0 : -1);
        }
    };

    private Comparator<KpiEntry> comparator2 = new Comparator<KpiEntry>() {
        @Override
        public int compare(KpiEntry lhs, KpiEntry rhs) {
            return lhs.y2 > rhs.y2 ? 1 : (lhs.y2 == rhs.y2 ? 0 : -1);
        }
    };


    public KpiChartView(Context context) {
        this(context, null);
    }

    public KpiChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mItemWidth = DimenUtils.dip2px(getContext(), 90);
        LayoutInflater.from(context).inflate(R.layout.layout_chart_view, this);
        initView();
    }

    protected void initView() {
        mPtrRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mRecyclerView.setBackgroundResource(R.color.new_main_bg);
        // Reverse layout puts position 0 at the right edge, so lower positions lie further right.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Starts from the middle of the fully visible range and walks toward the item
                    // that covers the screen centre.
                    int pos = (layoutManager.findFirstCompletelyVisibleItemPosition()
                            + layoutManager.findLastCompletelyVisibleItemPosition()) / 2;
                    while (true) {
                        View child = layoutManager.findViewByPosition(pos);
                        // Stops when the walk reaches a position with no laid-out view.
                        if (child == null) return;
                        if (child.getRight() >= mScreenWidth / 2 && child.getLeft() < mScreenWidth / 2) {
                            //contains center
                            if (((child.getLeft() + child.getRight()) / 2) == (mScreenWidth / 2)) {
                                mSelectedPos = mRecyclerView.getChildAdapterPosition(child);
                                mAdapter.notifyDataSetChanged();
                                onChartItemSelected(mSelectedPos);
                                return;
                            } else {
                                mRecyclerView.smoothScrollBy(child.getLeft() + mItemWidth / 2 - mScreenWidth / 2, 0);
                                return;
                            }
                        }
                        // A child left of the centre lies at a higher position than the target,
                        // because of the reverse layout, so the search steps to pos - 1.
                        if (child.getRight() < mScreenWidth / 2) {
                            //item on the left side of screen
                            pos--;
                        } else {
                            //item on the right side of screen
                            pos++;
                        }
                    }
                }
            }
        });
        mAdapter = new KpiAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setDetailView(KpiDetailView detailView) {
        mDetailView = detailView;
    }

    public void setPtrListener(PullToRefreshBase.OnRefreshListener2<RecyclerView> listener) {
        mPtrRecyclerView.setOnRefreshListener(listener);
    }

    /**
     * The month list is the given list itself. For empty input the stored maxima are left as they
     * were. The current selection is then sent to the detail view again.
     */
    public void setData(List<KpiEntry> entries) {
        monthList = mergeData(entries, DateCategory.MONTH);
        quarterList = mergeData(entries, DateCategory.QUARTER);
        yearList = mergeData(entries, DateCategory.YEAR);
        if (!ListUtils.isEmpty(entries)) {
            mMonthMax1 = Collections.max(monthList, comparator1);
            mMonthMax2 = Collections.max(monthList, comparator2);
            mQuarterMax1 = Collections.max(quarterList, comparator1);
            mQuarterMax2 = Collections.max(quarterList, comparator2);
            mYearMax1 = Collections.max(yearList, comparator1);
            mYearMax2 = Collections.max(yearList, comparator2);
        }
        mAdapter.notifyDataSetChanged();
        onChartItemSelected(mSelectedPos);
    }

    /**
     * Resets the selection to the first entry and installs a fresh adapter, so the list rebuilds
     * for the new category.
     */
    public void selectDateCategory(DateCategory dateCategory) {
        mDateCategory = dateCategory;
        mSelectedPos = 1;
        mAdapter = new KpiAdapter();
        mRecyclerView.setAdapter(mAdapter);
        onChartItemSelected(mSelectedPos);
    }

    /**
     * Sums runs of adjacent entries whose start has the same quarter (or year) into y1, y1Plan, y2
     * and y2Plan, keeping the last entry's start. Only neighbours merge, so the input must be in
     * time order. E.g. Jan, Feb, Mar with y1 of 10, 20, 30 become one entry with y1 60 and Mar's
     * start.
     */
    private List<KpiEntry> mergeData(List<KpiEntry> entries, DateCategory dateCategory) {
        List<KpiEntry> temp = entries;
        switch (dateCategory) {
            case MONTH:
                break;
            case QUARTER:
                temp = new ArrayList<>();
                for (KpiEntry entry : entries) {
                    if (temp.isEmpty()) {
                        // Each group starts from new KpiEntry(entry), and the sums below change
                        // only that object.
                        temp.add(new KpiEntry(entry));
                    } else {
                        KpiEntry lastEntry = temp.get(temp.size() - 1);
                        if (lastEntry.start.quarter == entry.start.quarter) {
                            lastEntry.start = entry.start;
                            lastEntry.y1 += entry.y1;
                            lastEntry.y1Plan += entry.y1Plan;
                            lastEntry.y2 += entry.y2;
                            lastEntry.y2Plan += entry.y2Plan;
                        } else {
                            temp.add(new KpiEntry(entry));
                        }
                    }
                }
                break;
            case YEAR:
                temp = new ArrayList<>();
                for (KpiEntry entry : entries) {
                    if (temp.isEmpty()) {
                        temp.add(new KpiEntry(entry));
                    } else {
                        KpiEntry lastEntry = temp.get(temp.size() - 1);
                        if (lastEntry.start.year == entry.start.year) {
                            lastEntry.start = entry.start;
                            lastEntry.y1 += entry.y1;
                            lastEntry.y1Plan += entry.y1Plan;
                            lastEntry.y2 += entry.y2;
                            lastEntry.y2Plan += entry.y2Plan;
                        } else {
                            temp.add(new KpiEntry(entry));
                        }
                    }
                }
                break;
        }
        return temp;
    }

    /**
     * Turns an adapter position into a list index by subtracting 1. The spacer positions, and any
     * position when the list is empty, are ignored.
     */
    private void onChartItemSelected(int selectedItemPos) {
        List<KpiEntry> list = getEntryList();
        if (selectedItemPos < 1 || selectedItemPos > list.size()) {
            return;
        }
        KpiEntry entry = list.get(selectedItemPos - 1);
        if (mDetailView != null) {
            mDetailView.setEntry(entry);
        }
    }

    /**
     * Returns the stored list for the current category itself, not a copy.
     */
    private List<KpiEntry> getEntryList() {
        List<KpiEntry> list = new ArrayList<>();
        switch (mDateCategory) {
            case MONTH:
                list = monthList;
                break;
            case QUARTER:
                list = quarterList;
                break;
            case YEAR:
                list = yearList;
                break;
        }
        return list;
    }

    /**
     * The largest y1 or y2 in the current list, at least 1, so the percentage division never
     * divides by zero. setData must first have received non-empty entries, since the maxima are
     * read directly.
     */
    private long getMax() {
        long max = 1;
        switch (mDateCategory) {
            case MONTH:
                max = Math.max(max, mMonthMax1.y1 >= mMonthMax2.y2 ? mMonthMax1.y1 : mMonthMax2.y2);
                break;
            case QUARTER:
                max = Math.max(max, mQuarterMax1.y1 >= mQuarterMax2.y2 ? mQuarterMax1.y1 : mQuarterMax2.y2);
                break;
            case YEAR:
                max = Math.max(max, mYearMax1.y1 >= mYearMax2.y2 ? mYearMax1.y1 : mYearMax2.y2);
                break;
        }
        return max;
    }

    private class KpiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // View type 1 is a bar item of fixed width mItemWidth; type 0 is a spacer.
            if (viewType == 1) {
                //表格view
                ChartDoubleItem item = new ChartDoubleItem(getContext());
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                item.setLayoutParams(params);
                holder = new MyViewHolder(item);
            } else {
                //前和后的占位view
                View v = new View(parent.getContext());
                // Spacer width lets the first and last bars reach the centre; e.g. (1080 - 270) /
                // 2 = 405.
                v.setLayoutParams(new RecyclerView.LayoutParams((mScreenWidth - mItemWidth) / 2, ViewGroup.LayoutParams.MATCH_PARENT));
                holder = new RecyclerView.ViewHolder(v) {
                };
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                // Position - 1 skips the leading spacer.
                KpiEntry entry = getEntryList().get(position - 1);
                ((MyViewHolder) holder).mTvDate.setText(KpiValueFormatter.getDateFormatString(entry, mDateCategory));
                ((MyViewHolder) holder).mChartDoubleItem.clearMarkerText();
                // A zero y1 hides the bar and adds no "现金" marker text.
                if (entry.y1 == 0) {
                    ((MyViewHolder) holder).mBarChart1.setVisibility(GONE);
                } else {
                    ((MyViewHolder) holder).mChartDoubleItem.appendText("现金");
                    ((MyViewHolder) holder).mBarChart1.setVisibility(VISIBLE);
                    // Percentage of the tallest value; e.g. y1 250 with max 1000 gives 25. A
                    // positive value that rounds down to 0 is raised to 1, so its bar still shows.
                    int p = (int) (entry.y1 * 100 / getMax());
                    if (entry.y1 > 0 && p == 0) {
                        p = 1;
                    }
                    ((MyViewHolder) holder).mBarChart1.setPercentHeight(p);
                    ((MyViewHolder) holder).mBarChart1.setSelected(position == mSelectedPos);
                }
                if (entry.y2 == 0) {
                    ((MyViewHolder) holder).mBarChart2.setVisibility(GONE);
                } else {
                    ((MyViewHolder) holder).mChartDoubleItem.appendText("执行");
                    ((MyViewHolder) holder).mBarChart2.setVisibility(VISIBLE);
                    // Same scaling for y2, with the same minimum of 1 for small positive values.
                    final int p = (int) (entry.y2 * 100 / getMax());
                    if (entry.y2 > 0 && p == 0) {
                        ((MyViewHolder) holder).mBarChart2.setPercentHeight(1);
                    } else {
                        ((MyViewHolder) holder).mBarChart2.setPercentHeight(p);
                    }
                    ((MyViewHolder) holder).mBarChart2.setSelected(position == mSelectedPos);
                }
                // The empty line shows only when both values are zero.
                if (entry.y1 == 0 && entry.y2 == 0) {
                    ((MyViewHolder) holder).emptyLine.setVisibility(VISIBLE);
                } else {
                    ((MyViewHolder) holder).emptyLine.setVisibility(GONE);
                }
                ((MyViewHolder) holder).mChartDoubleItem.setMarkerText(position == mSelectedPos);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list yields no items, not even spacers. Otherwise the count is the entries
            // plus two spacers.
            return ListUtils.isEmpty(getEntryList()) ? 0 : (getEntryList().size() + 2);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 1 to size are bars; 0 and size + 1 are the spacers.
            return position > 0 && position < getEntryList().size() + 1 ? 1 : 0;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mTvDate;
            KpiVariableHeightView mBarChart1, mBarChart2;
            View emptyLine;
            ChartDoubleItem mChartDoubleItem;

            MyViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
                mBarChart1 = (KpiVariableHeightView) itemView.findViewById(R.id.bar_chart_1);
                mBarChart2 = (KpiVariableHeightView) itemView.findViewById(R.id.bar_chart_2);
                emptyLine = itemView.findViewById(R.id.empty_line);
                mChartDoubleItem = (ChartDoubleItem) itemView;
            }

            @Override
            public void onClick(View v) {
                // A click scrolls the item to the centre. Selection then happens in the scroll
                // listener once scrolling is idle.
                mRecyclerView.smoothScrollBy(v.getLeft() + mItemWidth / 2 - mScreenWidth / 2, 0);
            }
        }
    }
}
