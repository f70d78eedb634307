/*
 * Shows one follow-up in detail as a header card followed by a list of its records. onCreate
 * parses the follow-up passed as a JSON argument, onViewCreated sets up the list and asks the
 * presenter for data by that follow-up's id, and responseDetailSuccess stores the reply and
 * refreshes the adapter. The adapter reads the fragment's _followUp and _records fields directly,
 * putting the header at position 0 and record i at position i+1. A non-null AgendaCell event on
 * RxBus triggers another load, and that registration is released in onDestroy.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.followup.FollowUpItem;
import cn.zenrorel.cosmetology.bean.followup.FollowUpRecord;
import cn.zenrorel.cosmetology.bean.system.TimeInfo;
import cn.zenrorel.cosmetology.mvp.iview.IViewDetail;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpDetailPresenter;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.navigation.FollowUpNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.view.followup.FollowUpRecordView;
import cn.zenrorel.cosmetology.ui.widget.CustomRecyclerView;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;
import cn.zenrorel.cosmetology.utils.ColorProvider;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.AgendaCell;

import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.ArrayList;

import rx.Observable;

public class FollowUpDetailFragment extends FragmentX<FollowUpDetailPresenter,Object> implements
        IViewDetail<FollowUp> {
    private FollowUpAdapter _adapter;
    private FollowUp _followUp;
    /**
     * Starts empty so the adapter shows just the header until a reply arrives; a reply replaces
     * the list rather than appending to it.
     */
    private ArrayList<FollowUpRecord> _records = new ArrayList<>();

    @BindView(R.id.record_list)
    CustomRecyclerView _customRecyclerView;
    /**
     * Held so onDestroy can unregister this same observable from RxBus.
     */
    private Observable<AgendaCell> _rxSbscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The follow-up arrives as a JSON string under the followup_args argument key.
        String meauli = Utils.getArgumentString(this, "followup_args", "");
        _followUp = GSONUtil.StringToBean(FollowUp.class, meauli);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_up_list,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the uses of _customRecyclerView below, since ButterKnife fills
        // that field.
        ButterKnife.bind(this,view);

        setRootBackground(R.color.statusbar_color);
        setActionBarBackground(R.color.statusbar_color);
        setActionBarTitle("回访详情");

        _customRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        _adapter = new FollowUpAdapter();
        _customRecyclerView.setAdapter(_adapter);

        // 订阅通知事件
        _rxSbscription = RxBus.get().register(AgendaCell.TAG,AgendaCell.class);
        // Any non-null AgendaCell posted under AgendaCell.TAG reloads the detail for the current
        // follow-up id.
        _rxSbscription.subscribe((cell) -> {
            if(cell != null) {
                loadData();
            }
        });

        // loading() pairs with loadingOk() in responseDetailSuccess and loadfail() in
        // responeseListFail.
        loading();

        loadData();


    }

    private void loadData() {
        // Requests data by the current follow-up's id, so _followUp must already be set; onCreate
        // and responseDetailSuccess set it.
        _presenter.getOrdersList(_followUp.id);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule module) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(module)
                .build()
                .inject(this);
    }

    @Override
    public void visitError(int i, String s) {

    }

    @Override
    public LifecycleTransformer bindView() {
        // Returns RxLifecycle's transformer tied to this fragment's lifecycle events.
        return bindToLifecycle();
    }

    @Override
    public void responseDetailSuccess(FollowUp value) {
        // The header switches to the new follow-up, but records are replaced only when the reply
        // carries a non-null list; otherwise the previous list stays. notifyDataSetChanged then
        // rebinds header and records together.
        loadingOk();
        _followUp = value;
        if(value.records != null)
             _records = value.records;
        _customRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void responeseListFail(cn.zenrorel.cosmetology.mvp.model.Error e) {
        // 设置加载失败状态
        loadfail();
        showToast(e.description, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps later AgendaCell events from calling loadData on a destroyed
        // fragment.
        super.onDestroy();

        // 注销事件
        RxBus.get().unregister(AgendaCell.TAG,_rxSbscription);
    }

    /**
     * Recylerview adapter
    * */
    class FollowUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View types: the header sits only at position 0 and records fill every other position.
         */
        int TYPE_HEADER = 0;
        int TYPE_RECORD = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_HEADER? new HeaderHolder(parent):new ItemRecordHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Position 0 binds the header to _followUp; any other position p binds record p-1.
            // Example: with 3 records getItemCount is 4 and position 3 shows _records.get(2).
            if(position == 0) {
                ((HeaderHolder)holder).onBind(_followUp);
            } else {
                ((ItemRecordHolder)holder).onBind(_records.get(position - 1 ));
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the header, so an empty record list still yields one row.
            return _records.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0? TYPE_HEADER: TYPE_RECORD;
        }
    }


    /**
     * Holder
    * */
    static class ItemRecordHolder extends RecyclerView.ViewHolder {
        FollowUpRecordView recordView;
        public ItemRecordHolder(ViewGroup parent) {
            // The item view is a FollowUpRecordView built in code, not inflated; recordView is
            // that same object cast back.
            super(new FollowUpRecordView(parent.getContext()));
            ButterKnife.bind(this,itemView);

            recordView = (FollowUpRecordView)itemView;
        }

        public void onBind(FollowUpRecord record) {
            recordView.setData(record);
        }

    }

    /**
     * Header card whose fields ButterKnife fills from the inflated header layout; _followUp is the
     * item last passed to onBind and is what both click handlers act on.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customer_header) CustomerView _customer_header;
        @BindView(R.id.status_wrap) TextView _status_wrap;
        @BindView(R.id.plan_time) TextView _plan_time;
        @BindView(R.id.follow_up_er) TextView _follow_up_er;
        @BindView(R.id.follow_up_department) TextView _follow_up_department;
        @BindView(R.id.follow_up_way) TextView _follow_up_way;
        @BindView(R.id.follow_up_method) TextView _follow_up_method;
        @BindView(R.id.follow_up_text) TextView _follow_up_text;
        @BindView(R.id.follow_up_project) TextView _follow_up_project;

        private FollowUp _followUp;

        public HeaderHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.fragment_follow_up_detail_header,parent,false));
            ButterKnife.bind(this,itemView);

            // The parent's context is kept for starting navigation from the click handlers.
            _context = parent.getContext();
        }
        private Context _context;

        /**
         * Both handlers use the follow-up from the most recent onBind, so they act on whatever the
         * header currently shows.
         */
        @OnClick(R.id.new_record)
        void onNewRecordClick() {
            FollowUpNavigation.jumpToFollowUpRecordNewView(_context,_followUp);
        }

        @OnClick(R.id.customer_header)
        void onCustomerInfoClick() {
            CustomerNavigation.jumpToCustomerDetailView(_context,_followUp.customer);
        }

        /**
         * Each text falls back to empty, and the status to invisible, when its source is null or
         * empty, so a rebound holder does not keep the previous follow-up's values; the customer
         * header is the exception and keeps its old customer when customer is null.
         */
        public void onBind(FollowUp item) {
            _followUp = item;

            if(item.customer != null) {
                _customer_header.setCustomer(item.customer);
            }

            // 状态
            if(item.status != null && item.status.codes != null && item.status.codes.length > 0) {
                // Only the first status code is shown, and its display text also picks the
                // background color.
                _status_wrap.setText(item.status.codes[0].displayText);
                _status_wrap.setVisibility(View.VISIBLE);
                _status_wrap.setBackgroundColor(ColorProvider.getFollowUpColor(item.status.codes[0].displayText));
            } else {
                _status_wrap.setVisibility(View.INVISIBLE);
            }

            // 计划回访时间
            if(item.plan != null && item.plan.endDate != null) {
                TimeInfo timeInfo = item.plan.endDate;
                StringBuilder sb = new StringBuilder();
                // Parts are appended as they are, with no zero padding added, so a month of 3
                // stays "3".
                sb.append(timeInfo.year).append("-").append(timeInfo.month).append("-").append(timeInfo.day);
                _plan_time.setText(sb);
            } else {
                _plan_time.setText("");
            }

            // 回访人
            if(item.owner != null && item.owner.name != null && item.owner.name.full != null) {
                _follow_up_er.setText(item.owner.name.full);
            } else {
                _follow_up_er.setText("");
            }

            // 回访科室
            if(item.organization != null && item.organization.name != null) {
                _follow_up_department.setText(item.organization.name);
            } else {
                _follow_up_department.setText("");
            }

            // 回访方式
            if(item.plan != null && item.plan.method != null && item.plan.method.codes != null
                    && item.plan.method.codes.length > 0) {
                _follow_up_way.setText(item.plan.method.codes[0].displayText);
            } else {
                _follow_up_way.setText("");
            }

            // 回访文本
            if(item.description != null) {
                _follow_up_text.setText(item.description);
            } else {
                _follow_up_text.setText("");
            }

            // 回访项目
            if(item.items != null && !item.items.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for(FollowUpItem it: item.items) {
                    // Names are joined with 、 and the trailing one is removed after the loop.
                    // Example: items A and B build "A、B、", which becomes "A、B".
                    sb.append(it.name).append("、");
                }
                if(sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                _follow_up_project.setText(sb.toString());
            } else {
                _follow_up_project.setText("");
            }


            // 回访类型
            if(item.type != null && item.type.codes != null && item.type.codes.length > 0 ) {
                // The type's first code fills _follow_up_method, while the plan's method code
                // fills _follow_up_way above.
                _follow_up_method.setText(item.type.codes[0].displayText);
            } else {
                _follow_up_method.setText("");
            }
        }
    }
}
