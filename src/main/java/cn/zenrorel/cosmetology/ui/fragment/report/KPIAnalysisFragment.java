/*
 * Shows a KPI chart for one selectable object (a clinic, consultant group, consultant or the
 * user's own performance) over a monthly range, with a slide-down expandable list for switching
 * that object. onCreate fixes the date range and defaults the object to the user's organization,
 * and onViewCreated sends the first request. The presenter answers through onKpiEntriesSuccess,
 * which builds one zeroed entry per month and fills order and execution figures into it via
 * perfectData. Selectable objects come from the session in initExpandView and later from targets
 * collected by onOneTargetGet and merged when onTargetComplete arrives. Picking a different object
 * sets needRefresh, and the reload runs only after the list has slid away.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.KpiEntry;
import cn.zenrorel.cosmetology.bean.report.KpiRes;
import cn.zenrorel.cosmetology.bean.report.KpiTarget;
import cn.zenrorel.cosmetology.bean.report.ObjectObj;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.kpi.IKpi;
import cn.zenrorel.cosmetology.mvp.presenter.kpi.KpiPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.view.ptr.PullToRefreshBase;
import cn.zenrorel.cosmetology.ui.view.report.KPIDateChooseWrapper;
import cn.zenrorel.cosmetology.utils.CalendarUtil;
import cn.zenrorel.cosmetology.utils.ListUtils;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.SimpleAnimatorListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class KPIAnalysisFragment extends FragmentX<KpiPresenter, Objects> implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, IKpi {

    private View mBg;
    private ExpandableListView mExpand;
    private TextView mTitleView;
    // 当前实际的操作对象
    private ObjectObj mCurrentObj;

    /**
     * Holds the chart view that receives the monthly entries; its pull-to-refresh callbacks come
     * to this fragment.
     */
    private KPIDateChooseWrapper mOperateChooseWrapper;

    // 展开项对应的内容
    private MyAdapter mAdapter;

    /**
     * Formats start and end as the yyyy-MM-dd strings sent with each request.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * start and end bound both the request and the month entries built in onKpiEntriesSuccess; end
     * is also the loop limit in perfectData.
     */
    private Calendar start;
    private Calendar end;
    /**
     * Filled one target at a time by onOneTargetGet and read as a whole by mergeTarget.
     */
    private ArrayList<KpiTarget> mKpiTargets = new ArrayList<>();

    /**
     * Maps group position to one of the four object lists; MyAdapter.getGroupCount rebuilds it on
     * every call and keeps positions dense by skipping empty lists.
     */
    private SparseArray<ArrayList<ObjectObj>> mSparseArray = new SparseArray<>();

    /**
     * Group lists for clinics (company and organization), consultant groups, consultants and the
     * self entry; the shown code only adds to them.
     */
    private ArrayList<ObjectObj> mClinicObjects = new ArrayList<>();
    private ArrayList<ObjectObj> mConsultantGroupObjects = new ArrayList<>();
    private ArrayList<ObjectObj> mConsultantObjects = new ArrayList<>();

    private ArrayList<ObjectObj> mSelfObj = new ArrayList<>();

    // 切换查询对象后需要重新请求数据
    protected boolean needRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 起始日期是九年前的一月一日
        start = CalendarUtil.getChinaCalendar();
        start.add(Calendar.YEAR, -9);
        start.set(Calendar.DAY_OF_YEAR, 1);

        // 结束日期是今日
        end = CalendarUtil.getChinaCalendar();

        // 初始查询对象为当前用户所属机构
        User user = Session.getInstance(getContext()).getUser();
        // Reads user.organization without null checks, so the session must hold a user with an
        // organization here.
        mCurrentObj = new ObjectObj(user.organization.type, user.organization.name, user.organization.id);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_kpi_analysis_fragment, null);
        mBg = view.findViewById(R.id.bg);
        mExpand = (ExpandableListView) view.findViewById(R.id.lv_pop);

        mBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim background only closes the list; with no selection change, no
                // reload follows.
                dismissExpandView();
            }
        });

        mExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Only a different object triggers anything; tapping the current one leaves the
                // list open and needRefresh unchanged.
                if (!mCurrentObj.equals(mSparseArray.get(groupPosition).get(childPosition))) {
                    mCurrentObj = mSparseArray.get(groupPosition).get(childPosition);
                    mAdapter.notifyDataSetChanged();
                    // Set before dismissExpandView so that the animation's end handler sends the
                    // new request.
                    needRefresh = true;
                    dismissExpandView();
                    // 改变标题的内容
                    mTitleView.setText(mCurrentObj.name);
                }
                return false;
            }
        });

        mOperateChooseWrapper = (KPIDateChooseWrapper) view.findViewById(R.id.date_choose_wrapper);

        mOperateChooseWrapper.init();
        // Pull gestures on the chart are reported to this fragment's onPullDownToRefresh and
        // onPullUpToRefresh.
        mOperateChooseWrapper.getChartView().setPtrListener(this);

        // Needs mExpand assigned above, since it sets the adapter and expands the groups.
        initExpandView();
        return view;
    }


    private void initExpandView() {
        // The set's iteration order is unspecified, so order within each group follows it, apart
        // from company entries being inserted at index 0.
        HashSet<ObjectObj> kpiTargets = Session.getInstance(getContext()).getKpiTargets();
        // 分类
        for (ObjectObj o : kpiTargets) {
            // Objects whose type is none of the five cases are dropped.
            switch (o.type) {
                case "company":
                    // 放在前面
                    mClinicObjects.add(0, o);
                    break;
                case "organization":
                    mClinicObjects.add(o);
                    break;
                case "consultantGroup":
                    mConsultantGroupObjects.add(o);
                    break;
                case "consultant":
                    mConsultantObjects.add(o);
                    break;
                case "self":
                    mSelfObj.add(o);
                    break;
            }
        }

        mAdapter = new MyAdapter();
        mExpand.setAdapter(mAdapter);

        // getGroupCount also fills mSparseArray, which getChildrenCount and both view methods
        // depend on.
        int groupCount = mAdapter.getGroupCount();
        // 开启默认展开
        for (int i = 0; i < groupCount; i++) {
            mExpand.expandGroup(i);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRootBackground(R.color.new_main_bg);

        // First load, for the organization chosen in onCreate.
        requestEntries();
    }

    private void requestEntries() {
        // Paired with dismissProgressDialog at the end of onKpiEntriesSuccess.
        showProgressDialog("");
        // For a self entry the request sends its selfType instead of the literal type self.
        _presenter.getKpiEntries(mSimpleDateFormat.format(start.getTime()),
                mSimpleDateFormat.format(end.getTime()), TextUtils.equals("self", mCurrentObj.type) ? mCurrentObj.selfType : mCurrentObj.type, mCurrentObj.id);
    }

    @Override
    protected View addActionBarCenterView() {
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(mCurrentObj.name);
        mTitleView.setTextColor(0xffffffff);
        mTitleView.setCompoundDrawablePadding(DimenUtils.dip2px(context, 4F));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE is the closed state set by dismissExpandView; any other visibility counts
                // as open.
                if (mExpand.getVisibility() == View.GONE) {
                    showExpandView();
                } else {
                    dismissExpandView();
                }
            }
        });
        // Content width and full height inside the action bar's RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTitleView.setLayoutParams(layoutParams);

        return mTitleView;
    }

    private void dismissExpandView() {
        // 收起，向上平移
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mExpand, "translationY", 0, -mExpand.getHeight());
        translationY.setDuration(300);
        translationY.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only after the slide finishes, so the motion stays visible.
                mExpand.setVisibility(View.GONE);
                mBg.setVisibility(View.GONE);

                // 仅在查询对象变化后刷新
                if (needRefresh) {
                    // Requests only once the list is gone, then clears the flag so that a later
                    // plain dismiss does not reload.
                    requestEntries();
                    needRefresh = false;
                }
            }
        });
        translationY.start();
    }

    private void showExpandView() {
        // 展开
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mExpand, "translationY", -mExpand.getHeight(), 0);
        translationY.setDuration(300);
        translationY.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible when the animation starts, otherwise the slide would run on a GONE
                // view.
                mExpand.setVisibility(View.VISIBLE);
                mBg.setVisibility(View.VISIBLE);
            }
        });
        translationY.start();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onKpiEntriesSuccess(KpiRes res) {

        ArrayList<KpiEntry> kpiEntries = new ArrayList<>();


        // Works on a clone so that start stays unchanged for later requests.
        Calendar temp = (Calendar) start.clone();

        // Inclusive month walk: temp stays on the first of each month, so with end in March the
        // count is nine full years plus three months, 9×12+3 = 111 entries.
        while (!temp.after(end)) {
            // 按月生成默认为0的条目
            KpiEntry entry = new KpiEntry();
            entry.y1 = 0L;
            entry.y2 = 0L;
            // An entry's start and end are the same month, with Calendar's 0-based month turned
            // 1-based.
            entry.start = new KpiEntry.MyDate(temp.get(Calendar.MONTH) + 1,
                    CalendarUtil.getSeason(temp), temp.get(Calendar.YEAR));
            entry.end = new KpiEntry.MyDate(temp.get(Calendar.MONTH) + 1,
                    CalendarUtil.getSeason(temp), temp.get(Calendar.YEAR));
            kpiEntries.add(entry);

            temp.add(Calendar.MONTH, 1);
        }

        // Order figures go to y1 and y1Plan, execution figures to y2 and y2Plan; a missing or
        // empty section leaves those zeros in place.
        if (res.order != null && !ListUtils.isEmpty(res.order.content)) {
            perfectData(kpiEntries, res.order.content, false);
        }

        if (res.execution != null && !ListUtils.isEmpty(res.execution.content)) {
            perfectData(kpiEntries, res.execution.content, true);
        }

        // Entries were built oldest first; after the reverse the chart gets the latest month
        // first.
        Collections.reverse(kpiEntries);
        mOperateChooseWrapper.getChartView().setData(kpiEntries);

        dismissProgressDialog();
    }

    @Override
    public void onTargetComplete() {
        // Merges the targets gathered so far by onOneTargetGet into the group lists.
        mergeTarget();
    }

    private void mergeTarget() {
        // A set, so objects that ObjectObj's equals and hashCode treat as the same are kept once
        // across all targets.
        HashSet<ObjectObj> list = new HashSet<>();

        for (KpiTarget kpiTarget : mKpiTargets) {

            // Adds at most one self entry, taken from the first target carrying self, and only
            // when the session supplied none.
            if (ListUtils.isEmpty(mSelfObj) && kpiTarget.self != null) {
                mSelfObj.add(new ObjectObj("self", "我的绩效", kpiTarget.self.id));
            }

            ObjectObj parent = null;
            // A target without a value adds nothing itself; its children are still walked, with a
            // null parent.
            if (kpiTarget.value != null) {
                parent = new ObjectObj(kpiTarget.value.type, kpiTarget.value.name, kpiTarget.value.id);
                list.add(parent);
            }
            recurrence(list, kpiTarget.items, parent);
        }

        // There is no self case here, since self entries go straight to mSelfObj above; company
        // entries are appended, not put first as in initExpandView.
        for (ObjectObj o : list) {
            switch (o.type) {
                case "company":
                case "organization":
                    mClinicObjects.add(o);
                    break;
                case "consultantGroup":
                    mConsultantGroupObjects.add(o);
                    break;
                case "consultant":
                    mConsultantObjects.add(o);
                    break;
            }
        }

        // Groups that were empty before may now exist, so the counts are recomputed and every
        // group is reopened.
        mAdapter.notifyDataSetChanged();
        int groupCount = mAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mExpand.expandGroup(i);
        }
    }

    /**
     * Depth-first: each item becomes an ObjectObj linked to its parent, then its own items follow.
     * Null or empty items end the branch, and each item must have a non-null value.
     */
    private void recurrence(HashSet<ObjectObj> list, List<KpiTarget> items, ObjectObj parent) {
        if (!ListUtils.isEmpty(items)) {
            for (KpiTarget kpiTarget : items) {
                ObjectObj objectObj = new ObjectObj(kpiTarget.value.type, kpiTarget.value.name, kpiTarget.value.id, parent);
                list.add(objectObj);
                recurrence(list, kpiTarget.items, objectObj);
            }
        }
    }

    @Override
    public void onOneTargetGet(KpiTarget kpiTarget) {
        // 此方法要进行累加处理
        mKpiTargets.add(kpiTarget);
    }

    /**
     * 完善kpi
     */
    private void perfectData(List<KpiEntry> KpiEntries, List<KpiRes.ContentEntry> contentEntries, boolean excution) {

        // Walks the month entries against contentEntries, which must be ascending by year and
        // month, like a merge: a month before the next content month gets 0, and a month at or
        // after it takes that content's actual and target and advances the cursor. Both lists must
        // be non-empty; the caller checks contentEntries.
        Iterator<KpiRes.ContentEntry> iterator = contentEntries.iterator();

        // Separate clones, because setCalendar changes the calendar it is given; both keep end's
        // time of day.
        Calendar now1 = (Calendar) end.clone();
        Calendar now2 = (Calendar) end.clone();

        KpiRes.ContentEntry nextEntry = iterator.next();

        Calendar nextEntryCalendar = setCalendar(now1, nextEntry);

        int i = 0;
        KpiEntry kpiEntry = KpiEntries.get(i);
        Calendar kpiEntryCalendar = setCalendar(now2, kpiEntry);

        // Runs once per month from the first entry up to end, matching the entries built by
        // onKpiEntriesSuccess.
        while (!kpiEntryCalendar.after(end)) {

            // Example with entries Jan, Feb and Mar and content only for Feb: Jan is before Feb
            // and gets 0; Feb matches, takes actual and target, and the cursor runs out; Mar is
            // then compared with end and gets 0.
            if (kpiEntryCalendar.before(nextEntryCalendar)) {

                if (excution) {
                    kpiEntry.y2 = 0L;
                } else {
                    kpiEntry.y1 = 0L;
                }

            } else {
                if (excution) {
                    // A content entry dated before the first month also lands here, on the first
                    // entry it meets.
                    kpiEntry.y2 = nextEntry != null ? nextEntry.actual : 0L;
                    kpiEntry.y2Plan = nextEntry != null ? nextEntry.target : 0L;
                } else {
                    kpiEntry.y1 = nextEntry != null ? nextEntry.actual : 0L;
                    kpiEntry.y1Plan = nextEntry != null ? nextEntry.target : 0L;
                }

                if (iterator.hasNext()) {
                    nextEntry = iterator.next();
                    nextEntryCalendar = setCalendar(nextEntryCalendar, nextEntry);
                } else {
                    // 说明是最后一个获取到结果的月份kpi，之后得值默认为0 nextEntry没有指向对象并不会导致空指针报错
                    nextEntry = null;
                    // From here on end is only compared against; setCalendar is never called on it
                    // again because the iterator is exhausted.
                    nextEntryCalendar = end;
                }
            }
            kpiEntryCalendar.add(Calendar.MONTH, 1);

            // Keeps i inside the list; the calendar check, not i, ends the loop.
            if (i < KpiEntries.size() - 1) {
                kpiEntry = KpiEntries.get(++i);
            }

        }

    }

    /**
     * Moves the given calendar to the first of the content entry's month (1-based month to
     * 0-based) and returns that same object; the time of day is untouched.
     */
    private Calendar setCalendar(Calendar calendar, KpiRes.ContentEntry nextEntry) {
        calendar.set(Calendar.YEAR, nextEntry.year);
        calendar.set(Calendar.MONTH, nextEntry.month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * Same as above, using the entry's start month.
     */
    private Calendar setCalendar(Calendar calendar, KpiEntry kpiEntry) {
        calendar.set(Calendar.YEAR, kpiEntry.start.year);
        calendar.set(Calendar.MONTH, kpiEntry.start.month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return calendar;
    }

    /**
     * getGroup and getChild return null; the views read mSparseArray directly.
     */
    class MyAdapter extends BaseExpandableListAdapter {

        /**
         * Index 0 is the icon for an unselected child, index 1 the icon for the current object.
         */
        private int[] drawbaleLeft = {R.drawable.ic_switch_clinic, R.drawable.ic_switch_clinic_white};

        @Override
        public int getGroupCount() {
            // Order is clinics, consultant groups, consultants, self; empty lists take no
            // position, e.g. with no consultant groups the consultants sit at 1 and self at 2.
            int count = 0;

            if (!ListUtils.isEmpty(mClinicObjects)) {
                mSparseArray.put(count++, mClinicObjects);
            }

            if (!ListUtils.isEmpty(mConsultantGroupObjects)) {
                mSparseArray.put(count++, mConsultantGroupObjects);
            }

            if (!ListUtils.isEmpty(mConsultantObjects)) {
                mSparseArray.put(count++, mConsultantObjects);
            }

            if (!ListUtils.isEmpty(mSelfObj)) {
                mSparseArray.put(count++, mSelfObj);
            }

            return count;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Valid only after getGroupCount has filled mSparseArray for this position.
            return mSparseArray.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_chart_check_obj_group, parent, false);
            }

            TextView title = ((TextView) convertView.findViewById(R.id.tv_group));

            // The first child's type names the group; lists placed in mSparseArray are never
            // empty.
            switch (mSparseArray.get(groupPosition).get(0).type) {
                case "company":
                case "organization":
                    title.setText("请选择门店");
                    break;
                case "consultantGroup":
                    title.setText("请选择咨询师组");
                    break;
                case "consultant":
                    title.setText("请选择咨询师");
                    break;
                case "self":
                    title.setText("我的绩效");
                    break;
            }

            ImageView icon = (ImageView) convertView.findViewById(R.id.iv_arrow);
            icon.setImageResource(isExpanded ? R.drawable.ic_up_arrow2 : R.drawable.ic_down_arrow);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_chart_check_obj_child, parent, false);
            }

            TextView view = (TextView) convertView;

            ObjectObj kpiTargetChild = mSparseArray.get(groupPosition).get(childPosition);
            // The current object gets the gradient background, white icon and white text; every
            // other child gets the plain look.
            view.setBackgroundResource(kpiTargetChild.equals(mCurrentObj) ? R.drawable.horizontal_gradient : R.color.color_f4f9fd);
            view.setCompoundDrawablesWithIntrinsicBounds(kpiTargetChild.equals(mCurrentObj) ? drawbaleLeft[1] : drawbaleLeft[0], 0, 0, 0);
            view.setTextColor(kpiTargetChild.equals(mCurrentObj) ? 0xffffffff : Color.parseColor("#3d3d3d"));
            view.setText(kpiTargetChild.name);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
