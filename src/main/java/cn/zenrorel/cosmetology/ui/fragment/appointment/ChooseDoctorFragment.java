/*
 * Lets the user pick doctors from one organization's schedules over a time range, shown as header
 * rows, each followed by its doctor rows. Pull-to-refresh calls the presenter's getSchedule. The
 * result reaches responseSchedule, which passes it to groupData to rebuild the shared Data lists
 * and the selection. When _queryData.type is 3, tapping a row toggles it in Data.select, and the
 * confirm action returns the selection as JSON. For other types, a tap returns that doctor's id
 * and name at once. Each doctor row also shows how many of the day's cached appointments name that
 * doctor.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.agenda.IViewChooseDoctorFragment;
import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.presenter.agenda.DoctorChoosePresenter;
import cn.zenrorel.cosmetology.navigation.AppointmentNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.YMD;

import icepick.State;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChooseDoctorFragment extends FragmentX<DoctorChoosePresenter, Object> implements IViewChooseDoctorFragment {
    /**
     * Intent extra key under which onActionBarRightClick returns the JSON of the selected users.
     */
    public static final String RESULT_DOCTORS = "doctors";
    @BindView(R.id.select_text)
    TextView _selectText;
    @BindView(R.id.ll_all_choose)
    View ll_all_choose;
    @BindView(R.id.select_all)
    ImageView _selectAll;
    @BindView(R.id.list)
    CompoundedRecyclerView _compoundedRecyclerView;
    RecyclerView _recyclerView;
    /**
     * Navigation arguments read in onCreate. type 3 turns on multi-select, and organizationId,
     * start, end, day, id and needSelect drive loading, counts and preselection.
     */
    AppointmentNavigation.QueryData _queryData;
    /**
     * Appointments of _queryData.day taken from the week cache and read by getAppCountById.
     * Icepick keeps this field across saved state, and it is null when that week is not cached.
     */
    @State
    ArrayList<Appointment> _appointments;
    /**
     * Copied from _queryData.needSelect. While it is true, groupData preselects every row for type
     * 3, and preselects the empty-id placeholder for any type.
     */
    boolean isFirstEnter;
    /**
     * Rows and selection. The object is handed to saveInstanceData, so a recreated view restores
     * it instead of reloading.
     */
    Data _data;
    /**
     * Formats schedule start and end times as hour:minute for the header labels.
     */
    SimpleDateFormat _format = new SimpleDateFormat("HH:mm");

    /**
     * Builds a white 14sp text view holding the cancel string, used as the left action bar item.
     */
    @Override
    protected View addActionBarLeftView() {
        TextView layout = new TextView(getContext());
        layout.setTextSize(14);
        layout.setTextColor(getResources().getColor(R.color.main_white));
        layout.setText(getResources().getString(R.string.cancel));
        return layout;
    }

    @Override
    protected View addActionBarRightView() {
        // The confirm item exists only for type 3. Other types return null, because a single row
        // tap already ends the screen.
        if (_queryData.type == 3) {
            TextView layout = new TextView(getContext());
            layout.setTextSize(14);
            layout.setTextColor(getResources().getColor(R.color.main_white));
            layout.setText(getResources().getString(R.string.confirm));
            return layout;
        } else {
            return null;
        }
    }

    @Override
    public void onActionBarRightClick() {
        // Turns Data.select into JSON with the shared Gson builder, returns it with RESULT_OK and
        // closes the activity.
        if (_queryData.type == 3) {
            String res = GSONUtil.buildGson().toJson(_data.select);
            Intent intent = new Intent();
            intent.putExtra(RESULT_DOCTORS, res);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent,FragmentModule fragmentModule) {
        DaggerFragmentComponent
                .builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be read here, before the view exists, because onViewCreated and the
        // row holders read _queryData.
        _queryData = AppointmentNavigation.getQueryDataData(this);
        isFirstEnter = _queryData.needSelect;
        // When this is null the week is not cached, so every count shown is 0.
        _appointments = getItemsLimit(_queryData.day);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_doctor, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setActionBarTitle(R.string.choose_doctor);
        setActionBarTitleColor(R.color.main_white);
        setActionBarBackground(R.color.statusbar_color);
        setRootBackground(R.color.statusbar_color);
        // The select-all bar applies only to multi-select mode.
        if(_queryData.type != 3) {
            ll_all_choose.setVisibility(View.GONE);
        }
        // A non-null result means an earlier view already built Data, so its rows are reused and
        // no automatic refresh starts.
        _data = (Data) restoreInstanceData();
        if (_data == null) {
            _data = new Data();

            saveInstanceData(_data);
            // The post runs after this method returns. By then the PtrHandler set below is in
            // place, so autoRefresh reaches onRefreshBegin and loadData.
            _compoundedRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _compoundedRecyclerView.getSwipeRefreshLayout().autoRefresh();
                }
            }, 100);
        }

        _recyclerView = _compoundedRecyclerView.getRecyclerView();
        _recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads _data directly, so it is attached only after _data has been restored
        // or created above.
        _recyclerView.setAdapter(new Adapter());
        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        if(_queryData.type == 3) {
            _selectText.setVisibility(View.VISIBLE);
        }
    }

    void loadData() {
        // The answer arrives in responseSchedule or responseFail, and both end the refresh
        // animation.
        _presenter.getSchedule(_queryData.organizationId, _queryData.start, _queryData.end);
    }

    /**
     * Rebuilds list, all and select from scratch. Schedules are grouped by rule id into one header
     * plus one user row per schedule, then a final group adds an empty-id placeholder and each
     * doctor not seen in any schedule. Example: rule A with e1 and e2, rule B with e3, and doctors
     * d1 (equal to e1) and d4 give [A(0), e1, e2, B(1), e3, final(2), placeholder, d4]. A and B
     * may swap, because HashMap order is not fixed.
     */
    void groupData(AppointmentService.Schedule[] scheduleList){
        _data.list.clear();
        _data.all.clear();
        _data.select.clear();
        // Here a doctor's isSelect marks "seen in a schedule", so it is reset before the pass
        // below sets it. updateSelectStatus later overwrites it for doctors that end up in list.
        if (_data.doctors != null) {
            for (User doctor : _data.doctors) {
                doctor.isSelect = false;
            }
        }
        // Group index. It is shared by each header's id and its users' _pid so updateSelectStatus
        // can pair them. After the loop it equals the final group's index.
        int id = 0;
        if (scheduleList != null) {
            Map<String, ArrayList<AppointmentService.Schedule>> map = new HashMap<>();
            for (AppointmentService.Schedule schedule : scheduleList) {
                // Schedules without a rule are dropped, because both the grouping key and the
                // header label come from it.
                if (schedule.rule != null) {
                    ArrayList<AppointmentService.Schedule> scheduleList1 = map.get(schedule.rule.id);
                    if (scheduleList1 == null) {
                        scheduleList1 = new ArrayList<>();
                        map.put(schedule.rule.id, scheduleList1);
                    }
                    scheduleList1.add(schedule);
                }
            }

            Set<String> scheduleKeys = map.keySet();
            Iterator<String> iterator = scheduleKeys.iterator();
            while (iterator.hasNext()) {
                ArrayList<AppointmentService.Schedule> items = map.get(iterator.next());
                for (int i = 0; i < items.size(); i++) {
                    AppointmentService.Schedule schedule = items.get(i);
                    // The header label comes from the group's first schedule only, for example
                    // name(09:00-12:00), even when later schedules in the group have other times.
                    if (i == 0) {
                        Schedule schedule1 = new Schedule();
                        if (schedule.rule != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(schedule.rule.name).append("(")
                                    .append(_format.format(schedule.start.getCalendar().getTime())).append("-")
                                    .append(_format.format(schedule.end.getCalendar().getTime())).append(")");
                            schedule1.lable = builder.toString();
                        }
                        schedule1.id = id;
                        _data.list.add(schedule1);
                    }
                    // Each schedule gets a fresh User, so a doctor scheduled under two rules
                    // appears as two rows with the same id.
                    User user = new User();
                    user.id = schedule.employee.id;
                    user.name = schedule.employee.name;
                    user._pid = id;
                    _data.all.add(user);
                    _data.list.add(user);
                    // Matching by User.equals marks the doctor as scheduled, which keeps it out of
                    // the final group.
                    if (_data.doctors != null) {
                        for (User user1 : _data.doctors) {
                            if (user.equals(user1)) {
                                user1.isSelect = true;
                            }
                        }
                    }
                    // On first entry with type 3, every row is selected. In every other case, a
                    // user is selected when its id appears in _queryData.id, with one entry added
                    // per match.
                    if (isFirstEnter && _queryData.type == 3) {
                        _data.select.add(user);
                    } else if (_queryData.id != null) {
                        for (String item : _queryData.id) {
                            if (user.id.equals(item)) {
                                _data.select.add(user);
                            }
                        }
                    }
                }
                id++;
            }
        }

        if (_data.doctors != null) {
            Schedule schedule = new Schedule();
            schedule.lable = "未排班";
            schedule.id = id;
            _data.list.add(schedule);

            User user = new User();
            user.id = "";
            user.name = "未指定医生";
            user._pid = id;
            _data.all.add(user);
            _data.list.add(user);
            // Unlike the other rows, the placeholder is preselected on first entry whatever the
            // type.
            if (isFirstEnter) {
                _data.select.add(user);
            } else if (_queryData.id != null) {
                for(String str : _queryData.id) {
                    if(user.id.equals(str)) {
                        _data.select.add(user);
                    }
                }
            }

            for (User user1 : _data.doctors) {
                // Only unscheduled doctors join this group. They are the same objects held in
                // doctors, not copies.
                if (!user1.isSelect) {
                    user1._pid = id;
                    _data.all.add(user1);
                    _data.list.add(user1);
                    if (isFirstEnter && _queryData.type == 3) {
                        _data.select.add(user1);
                        continue;
                    }
                    if (_queryData.id != null) {
                        for (String item : _queryData.id) {
                            if (user1.id.equals(item)) {
                                _data.select.add(user1);
                            }
                        }
                    }

                }
            }
        }
        // Shows the empty-state view when no rows were built, and hides it otherwise.
        if(_data.list == null||_data.list.size() == 0){
            _compoundedRecyclerView.showErrorView(R.drawable.no_history,"无数据");
        }else{
            _compoundedRecyclerView.hideErrorView();
        }
        updateSelectText();
        _recyclerView.getAdapter().notifyDataSetChanged();
    }

    @OnClick(value = { R.id.ll_all_choose,R.id.select_all})
    void onSelectAllClicked() {
        // The check compares counts only. If select holds as many entries as all, it is cleared;
        // otherwise it becomes a copy of all.
        if(_data.select.size() == _data.all.size()) {
            _data.select.clear();
        }
        else {
            _data.select.clear();
            _data.select.addAll(_data.all);
        }
        updateSelectText();
        _recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Recomputes display flags from select by id. A user row is selected when any select entry has
     * the same id. A header is selected only when every user row whose _pid equals its id is
     * selected, so a header with no such rows stays selected.
     */
    public void updateSelectStatus(){
        for(int i=0; i < _data.list.size(); i++){
            Object object = _data.list.get(i);
            if(object instanceof User){
                User item = (User)object;
                item.isSelect = false;
                // A null id matches nothing, so that row stays unselected.
                if(item.id != null) {
                    for(User selct : _data.select){
                        if(item.id.equals(selct.id)){
                            item.isSelect = true;
                            break;
                        }
                    }
                }
            }
        }

        for(int i=0; i < _data.list.size(); i++){
            Object object = _data.list.get(i);
            if(object instanceof Schedule){
                Schedule item = (Schedule)object;
                int id = item.id;
                item.isSelect = true;
                for(int j=0; j < _data.list.size(); j++){
                    Object object1 = _data.list.get(j);
                    if(object1 instanceof User){
                        User user = (User)object1;
                        if(user._pid == id){
                            if(!user.isSelect)
                                item.isSelect = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * The text and icon switch on equal counts of select and all. This method does not redraw, so
     * callers call notifyDataSetChanged afterward.
     */
    public void updateSelectText(){
        if(_data.select.size() == _data.all.size()){
            _selectText.setText("取消全选");
            _selectAll.setImageResource(R.drawable.ic_circle_checked);
        }else{
            _selectText.setText("选择全部");
            _selectAll.setImageResource(R.drawable.ic_circle_check_no);
        }
        updateSelectStatus();
    }

    @Override
    public void responseSchedule(AppointmentService.Schedule[] scheduleList) {
        // Ends the pull-to-refresh animation before rebuilding rows from the result.
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        groupData(scheduleList);
        updateSelectText();
    }

    @Override
    public void responseDoctors(List<User> doctors) {
        // Only replaces the stored doctors. The rows change on the next groupData, because nothing
        // here regroups or redraws.
        _data.doctors.clear();
        _data.doctors.addAll(doctors);
    }

    @Override
    public void responseFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        // Ends the refresh and shows the error's hint, while Data keeps its previous rows.
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        showToast(error.getErrorHint(),Toast.LENGTH_SHORT);
    }

    /**
     * Schedule entries become header rows and all other entries become doctor rows. Data.list must
     * therefore hold only Schedule and User objects for the casts in onBindViewHolder to succeed.
     */
    class Adapter extends RecyclerView.Adapter {
        int TYPE_LABEL = 1;
        int TYPE_ITEM = 2;

        @Override
        public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LABEL) {
                return new ScheduleHolder(parent);
            }
            return new DoctorHolder(parent);
        }

        @Override
        public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof ScheduleHolder) {
                ((ScheduleHolder) holder).onBind((Schedule) _data.list.get(position));
            }else{
                ((DoctorHolder) holder).onBind((User) _data.list.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return _data.list.size();
        }

        @Override
        public int getItemViewType(int position) {
            if(_data.list.get(position) instanceof Schedule) {
                return TYPE_LABEL;
            }else{
                return TYPE_ITEM;
            }
        }
    }

    /**
     * Header row. id is the group index that its users carry as _pid, and isSelect is derived by
     * updateSelectStatus.
     */
    class Schedule {
        int id;
        String lable;
        boolean isSelect;
    }

    class ScheduleHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        @BindView(R.id.label)
        TextView _label;
        @BindView(R.id.ic_select)
        ImageView _ivSelect;
        Schedule _schedule;

        public ScheduleHolder(ViewGroup parent) {
            super(LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_label, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * No click listener is set on header rows; their check state follows their users.
         */
        void onBind(Schedule schedule) {
            _schedule = schedule;
            _label.setText(schedule.lable);
            _ivSelect.setVisibility(View.VISIBLE);
            if(_schedule.isSelect){
                _ivSelect.setImageResource(R.drawable.ic_checked);
            }
            else{
                _ivSelect.setImageResource(R.drawable.ic_checked_no);
            }
        }
    }

    class DoctorHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        @BindView(R.id.ic_select)
        ImageView _ivSelect;
        @BindView(R.id.name)
        TextView _name;
        @BindView(R.id.tv_count)
        TextView _tvCount;
        User _user;

        public DoctorHolder(ViewGroup parent) {
            super(LayoutInflater.from(getContext()).inflate(R.layout.item_doctor, parent, false));
            ButterKnife.bind(this, itemView);
            // In multi-select mode, toggles this doctor in Data.select and redraws. Otherwise,
            // returns the doctor's id and name and closes the screen.
            itemView.setOnClickListener((v) -> {
                if(_queryData.type == 3) {
                    boolean isIn = false;
                    // Every entry with a matching id is removed.
                    for (int i = 0; i < _data.select.size(); i++) {
                        User selct = _data.select.get(i);
                        if (_user.id.equals(selct.id)) {
                            _data.select.remove(i);
                            // Steps back so the entry that shifted into slot i after the removal
                            // is checked too.
                            i--;
                            isIn = true;
                        }
                    }
                    // This row's object is added only when nothing was removed, so one tap toggles
                    // every row sharing the id.
                    if (!isIn) {
                        _data.select.add(_user);
                    }
                    updateSelectText();
                    _recyclerView.getAdapter().notifyDataSetChanged();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("id",_user.id);
                    intent.putExtra("name",_user.name);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }
            });
        }

        void onBind(User user) {
            _user = user;
            _name.setText(user.name);
            // For the empty-id placeholder, the count is the number of appointments with no doctor
            // or an empty doctor id.
            _tvCount.setText(getAppCountById(user.id)+" 预约");
            if(_user.isSelect){
                _ivSelect.setImageResource(R.drawable.ic_checked);
            }
            else{
                _ivSelect.setImageResource(R.drawable.ic_checked_no);
            }
        }
    }

    /**
     * Shared state for one screen. list holds headers and users in display order, doctors the last
     * responseDoctors result, all every selectable user, and select the chosen users, which may
     * repeat an id.
     */
    static class Data {
        List list = new ArrayList();
        List<User> doctors = new ArrayList<>();
        List<User> all = new ArrayList<>();
        List<User> select = new ArrayList<>();
    }

    //从本周缓存中获取当天预约
    private ArrayList<Appointment> getItemsLimit(int day) {
        // dayOfWeek indexes the week's array, and key is day moved back that many days, which is
        // the key the week is looked up by. A missing week gives null, while a missing day gives
        // an empty list. The copy is a new list, so adding to or removing from the cached list
        // leaves _appointments unchanged.
        int dayOfWeek = YMD.dayOfWeekIndex(day, 2);
        int key = YMD.offsetDays(day, -dayOfWeek);
        ArrayList<Appointment>[] tagList = AppointmentViewFragment.ApptCache.getInstance().getApptsOfWeek(key);
        if (tagList == null) {
            return null;
        }
        ArrayList<Appointment> items = new ArrayList<>();
        if (tagList[dayOfWeek] != null) {
            for (Appointment item : tagList[dayOfWeek]) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Counts appointments whose doctor id equals docterId, and the empty id also counts
     * appointments with no doctor. Example: doctors null, "", "7", "7" give 2 for "" and 2 for
     * "7".
     */
    private int getAppCountById(String docterId){
        int countID = 0;
        if(_appointments != null){
            for (Appointment item : _appointments) {
                if((item.doctor ==null && TextUtils.equals(docterId,"")) ||
                        (item.doctor != null && TextUtils.equals(item.doctor.id,"") && TextUtils.equals(docterId,""))
                        ) {
                    countID++;
                }else if(item.doctor != null && TextUtils.equals(docterId,item.doctor.id)) {
                    countID++;
                }
            }
        }
        return countID;
    }

}
