/*
 * Lists one customer's appointments and visits inside a parent CustomerDetailFragment, loading
 * them from the presenter twenty at a time. loadData sends the customer id, PAGE_SIZE and
 * page_number. responseListSuccess or responeseListFail then updates the shared _appointments
 * list, page_number and isLast, and ItemAdapter reads that list directly. A pull-down refresh
 * restarts from page 0, and scrolling to the bottom asks for the next page until the server marks
 * one as last. Both gestures depend on the parent's isPullDown flag.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.appointment.Item;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.presenter.customer.CustomerAppAndVisitPresenter;
import cn.zenrorel.cosmetology.navigation.AppointmentNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;
import cn.zenrorel.cosmetology.utils.ColorProvider;

import com.trello.rxlifecycle.LifecycleTransformer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerAppAndVisitFragment extends FragmentX<CustomerAppAndVisitPresenter, Object> implements IViewList<Appointment> {

    public static final int PAGE_SIZE = 20;
    /**
     * Zero-based index of the page to request; it is replaced by the server's page number on each
     * success and stepped back on failure.
     */
    private int page_number;
    /**
     * Copied from the server's last flag; while it is true, reaching the bottom requests no
     * further pages.
     */
    private boolean isLast;

    @BindView(R.id.list)
    CompoundedRecyclerView _compoundedRecyclerView;
    private RecyclerView _recyclerView;
    CustomerDetailFragment _customerDetailFragment;

    /**
     * Backing list for ItemAdapter; every change to it is followed by notifyDataSetChanged.
     */
    private List<Appointment> _appointments = new ArrayList<>();
    private Customer _customer;
    private ItemAdapter _adapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        inVisiableActionBar();

        // The customer comes from the parent, so this fragment must be a child of
        // CustomerDetailFragment, and _customer must be set before loadData uses its id.
        _customer = ((CustomerDetailFragment) getParentFragment())._customer;
        _customerDetailFragment = (CustomerDetailFragment) getParentFragment();

        _recyclerView = _compoundedRecyclerView.getRecyclerView();
        _compoundedRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 0 makes responseListSuccess clear the old rows before adding
                // the first page.
                page_number = 0;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only while the parent's isPullDown flag is true.
                return _customerDetailFragment.isPullDown;
            }
        });
        _recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        _adapter = new ItemAdapter();
        _recyclerView.setAdapter(_adapter);
        _recyclerView.setHasFixedSize(true);
        _recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Paging triggers only when the list can still scroll up but not down, so it sits
                // at the bottom, the parent allows it, and no request is running. A list short
                // enough to fit on screen cannot scroll up, so it never triggers paging.
                if (_recyclerView.canScrollVertically(-1) && !_recyclerView.canScrollVertically(1) && _customerDetailFragment.isPullDown && !_presenter.isRequesting()) {

                    // Any running refresh animation is ended before the next page is requested.
                    _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();

                    if (!isLast) {
                        page_number++;
                        loadData();
                    }
                }
            }
        });
        // page_number starts at 0, so this first call fetches the first page.
        loading();
        loadData();
    }


    private void loadData() {
        _presenter.getCustomerAppAndVisit(_customer.id, PAGE_SIZE, page_number);
    }


    @Override
    public void responseListSuccess(PageInfo<Appointment> data) {
        if (data != null) {
            // Example: after page 0, scrolling sends page 1; a reply with number 1 and last true
            // appends its rows and stops further paging.
            isLast = data.last;
            loadingOk();
            page_number = data.number;
            // Page 0 means a fresh list, so old rows are dropped before the new ones are appended.
            if (page_number == 0) {
                _appointments.clear();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }

            if (data.content != null && data.content.length > 0) {

                // The array content is copied into a list before appending; null or empty content
                // adds nothing.
                List<Appointment> appointments = new ArrayList<>();

                for (Appointment appointment : data.content) {
                    appointments.add(appointment);
                }

                _appointments.addAll(appointments);
            }
            // With no rows at all, the empty-data layout replaces the list.
            if (_appointments.isEmpty()) {
                _compoundedRecyclerView.showErrorView(R.layout.layout_customer_no_data);
            } else {
                _compoundedRecyclerView.hideErrorView();
                _compoundedRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
        } else {
            loadfail("获取数据失败");
        }

        // refreshComplete runs on both branches, so the pull header never stays spinning after a
        // reply.
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
    }

    @Override
    public void responeseListFail() {
        // The header is released here too, since a failed request never reaches
        // responseListSuccess.
        _compoundedRecyclerView.getSwipeRefreshLayout().refreshComplete();
        // The index is stepped back, so the next scroll asks for the failed page again.
        if (page_number > 0) {
            page_number--;
        }
        loadfail("获取数据失败");
    }


    @Override
    public void visitError(int httpCode, String rpcMsg) {

    }

    @Override
    public LifecycleTransformer bindView() {
        // Returns the RxLifecycle transformer from bindToLifecycle, so streams composed with it
        // end with this fragment's lifecycle.
        return bindToLifecycle();
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Dagger builds the fragment component from the app component and module and injects this
        // fragment's fields.
        DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(fragmentModule).build().inject(this);
    }

    /**
     * Reads _appointments directly, one holder per appointment.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(parent);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            holder.onBind(_appointments.get(position));
        }

        @Override
        public int getItemCount() {
            return _appointments.size();
        }
    }

    /**
     * Static, so it holds no reference to the fragment; it keeps its own context for navigation.
     */
    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.view_1)
        CommonTitleContentView mView1;
        @BindView(R.id.view_2)
        CommonTitleContentView mView2;
        @BindView(R.id.view_3)
        CommonTitleContentView mView3;
        @BindView(R.id.customer_time)
        TextView _customer_time;
        @BindView(R.id.customer_status)
        TextView _customer_status;

        private Appointment _appointment;
        private Context _context;

        public ItemHolder(ViewGroup parent) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params without adding it to the parent.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_common, parent, false));
            ButterKnife.bind(this, itemView);
            // The holder is its own click listener, and onClick uses whichever appointment onBind
            // stored last.
            itemView.setOnClickListener(this);
            _context = parent.getContext();
        }

        public void onBind(Appointment appointment) {

            _appointment = appointment;

            mView1.setTitleText("医生");
            mView2.setTitleText("门店");
            mView3.setTitleText("项目");

            // Holders are reused, so missing values are written as empty text to clear the
            // previous row's content.
            if (appointment.doctor != null && appointment.doctor.name != null) {
                mView1.setContentText(appointment.doctor.name);
            } else {
                mView1.setContentText("");
            }
            if (appointment.clinic != null && appointment.clinic.name != null) {
                mView2.setContentText(appointment.clinic.name);
            } else {
                mView2.setContentText("");
            }

            // Names are joined with commas and the trailing one is removed: A and B give "A,B".
            // Null intentions give an empty string.
            if (appointment.intentions != null) {
                StringBuilder build = new StringBuilder();
                for (Item item : appointment.intentions) {
                    build.append(item.name);
                    build.append(",");
                }
                if (build.length() > 0) {
                    build.deleteCharAt(build.length() - 1);
                }
                mView3.setContentText(build.toString());
            } else {
                mView3.setContentText("");
            }

            String status = "";
            // A direct visit takes precedence over status codes. Otherwise the first code's
            // displayText is used, and with no codes the status stays empty.
            if (appointment.isVisit) {
                status = "直接到访";
            } else if (appointment.status != null && appointment.status.codes != null && appointment.status.codes.length > 0) {
                status = appointment.status.codes[0].displayText;
            }
            _customer_status.setText(status);

            // mutate gives this row its own drawable state, so setting the colour does not
            // recolour other rows that share the background.
            GradientDrawable background = (GradientDrawable) _customer_status.getBackground().mutate();
            // The colour is chosen from the status text itself.
            background.setColor(ColorProvider.getAppointmentColor(status));

            StringBuilder builder = new StringBuilder();

            // Scheduled times are written as year-month-day, two spaces, hour:minute and an
            // optional -hour:minute end, each appended as a plain number without zero padding.
            if (appointment.start != null) {
                builder.append(appointment.start.year);
                builder.append("-").append(appointment.start.month);
                builder.append("-").append(appointment.start.day);
                builder.append("  ");
                builder.append(appointment.start.hour);
                builder.append(":").append(appointment.start.minute);

                if (appointment.end != null) {
                    builder.append("-");
                    builder.append(appointment.end.hour);
                    builder.append(":").append(appointment.end.minute);
                }
            } else if (appointment.arriveTimestamp != 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                builder.append(simpleDateFormat.format(new Date(appointment.arriveTimestamp)));

                if (appointment.leaveTimestamp != 0) {
                    builder.append("-");
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    builder.append(format.format(new Date(appointment.leaveTimestamp)));
                }
            }

            _customer_time.setText(builder.toString());
        }

        @Override
        public void onClick(View v) {
            // Opens the detail of the appointment bound last to this holder.
            AppointmentNavigation.jumpToAppointmentDetailView(_context, _appointment);
        }
    }
}
