/*
 * Shows one paged list of follow-ups (pending, done or cancelled, chosen by the type argument)
 * with pull-to-refresh and load-more. onCreate reads the type and the session's organization id,
 * plus the user id as an owner filter for non-manager users. loadData passes these with PAGE_SIZE
 * and page_number to the presenter method for that type. The presenter answers through
 * responseListSuccess or responeseListFail, which merge pages into the Data list read by
 * ItemAdapter and reset the isRefreshing and isLoadingMore flags. Each row is a FollowUpItemHolder
 * that opens the follow-up's detail view when tapped.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.system.Role;
import cn.zenrorel.cosmetology.mvp.iview.IViewList;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpListPresenter;
import cn.zenrorel.cosmetology.navigation.FollowUpNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;
import cn.zenrorel.cosmetology.ui.widget.TitleContentWithLine;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.AgendaCell;

import com.trello.rxlifecycle.LifecycleTransformer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Acts as the list view for FollowUpListPresenter and as the load-more listener of its own
 * CompoundedLoadRecyclerView.
 */
public class FollowUpListFragment
		extends FragmentX<FollowUpListPresenter, Object> implements IViewList<FollowUp>,
		CompoundedLoadRecyclerView.OnLoadMoreListner {

	/**
	 * Bundle key for the list type; newInstance writes it and onCreate reads it, falling back to
	 * TYPE_PLAN (0) when the key is absent.
	 */
	public static final String FOLLOWUP_TYPE = "followUp_type";

	/**
	 * 单页的列表条目数
	 */
	private static final int PAGE_SIZE = 20;

	/**
	 * 待执行的随访
	 */
	public static final int TYPE_PLAN = 0;

	/**
	 * 已完成的随访
	 */
	public static final int TYPE_DONE = 1;

	/**
	 * 已取消的随访
	 */
	public static final int TYPE_CANCEL = 2;

	/**
	 * Set by ButterKnife.bind in onViewCreated, so it is null before the view exists.
	 */
	@BindView(R.id.list)
	CompoundedLoadRecyclerView _compoundedLoadRecyclerView;

	/**
	 * One of TYPE_PLAN, TYPE_DONE or TYPE_CANCEL; any other value makes loadData send no request.
	 */
	private int listType;

	private RecyclerView _recyclerView;
	private ItemAdapter _adapter;

	/**
	 * 加载到较底层时，是否正在加载更多
	 */
	private boolean isLoadingMore;

	/**
	 * 是否已经加载到最底部
	 */
	private boolean isLast;

	/**
	 * 是否正在刷新
	 */
	private boolean isRefreshing;

	/**
	 * 当前页码
	 */
	private int page_number;

	/**
	 * 数据
	 */
	Data _data;

	/**
	 * Stream of AgendaCell events from RxBus, registered only for TYPE_PLAN lists and unregistered
	 * in onDestroy.
	 */
	private Observable<AgendaCell> _rxSbscription;

	/**
	 * ownerId stays null when the user's role is a manager; both values are passed unchanged to
	 * every presenter request.
	 */
	private String ownerId;
	private String organizationId;

	/**
	 * Puts the list type in the fragment arguments, where onCreate reads it back, including when
	 * the system re-creates the fragment.
	 */
	public static FollowUpListFragment newInstance(int type) {
		FollowUpListFragment fragment = new FollowUpListFragment();
		Bundle args = new Bundle();
		args.putInt(FOLLOWUP_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments that newInstance sets; a missing key yields TYPE_PLAN.
		listType = getArguments().getInt(FOLLOWUP_TYPE, 0);
		Session session = Session.getInstance(context);
		Role role = Session.getInstance(context).getUser().getRoleType();
		organizationId = Session.getInstance(context).getUser().getOrganizationId();
		if (!role.isManager()) {
			ownerId = session.getUser().id;
		}
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_list, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must come before any use of _compoundedLoadRecyclerView below.
		ButterKnife.bind(this, view);
		inVisiableActionBar();
		// When restoreInstanceData returns a saved Data, its rows are shown and no first load is
		// started; otherwise an empty Data is created and the first load is posted.
		_data = (Data) restoreInstanceData();
		if(_data == null){
			_data = new Data(getContext());
			// Runs after 100 ms on the view's queue: it starts the refresh animation and requests
			// page_number, which is 0 on a fresh fragment.
			this._compoundedLoadRecyclerView.postDelayed(new Runnable() {
				@Override
				public void run() {
					_compoundedLoadRecyclerView.getSwipeRefreshLayout().autoRefresh();
					loadData();
				}
			}, 100);
		}
		_recyclerView = _compoundedLoadRecyclerView.getRecyclerView();

		this._compoundedLoadRecyclerView.getSwipeRefreshLayout().setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				if (isLoadingMore) {
					_compoundedLoadRecyclerView.completeLoadMore(false, "获取完成");
					isLoadingMore = false;
				}
				isRefreshing = true;
				page_number = 0;
				loadData();
			}
		});
		_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		_adapter = new ItemAdapter();
		_recyclerView.setAdapter(_adapter);
		_compoundedLoadRecyclerView.setLoadMoreListener(this);
		// Marks the first load as a refresh, so whichever response arrives closes the refresh
		// header and clears this flag.
		isRefreshing = true;
		if(listType == TYPE_PLAN){
			// Only the pending list listens for agenda changes; any non-null cell reloads from the
			// first page.
			if (_rxSbscription != null) {
				// Drops any earlier registration first, since onViewCreated can run again for the
				// same fragment instance when its view is re-created.
				RxBus.get().unregister(AgendaCell.TAG, _rxSbscription);
			}
			_rxSbscription = RxBus.get().register(AgendaCell.TAG, AgendaCell.class);
			_rxSbscription.subscribe(new Action1<AgendaCell>() {
				@Override
				public void call(AgendaCell cell) {
					if(cell != null){
						// Asks for page 0 without touching page_number or the flags; the response,
						// numbered 0, clears and refills the list.
						_presenter.getFollowUpPlanList(organizationId, ownerId, PAGE_SIZE, 0);
					}
				}
			});
		}
	}

	/**
	 * Sends one request for the current page_number; results come back asynchronously through
	 * responseListSuccess or responeseListFail.
	 */
	private void loadData(){
		switch (listType){
			case TYPE_PLAN:
				_presenter.getFollowUpPlanList(organizationId, ownerId, PAGE_SIZE, page_number);
				break;
			case TYPE_DONE:
				_presenter.getFollowUpDoneList(organizationId, ownerId, PAGE_SIZE, page_number);
				break;
			case TYPE_CANCEL:
				_presenter.getFollowUpCancelList(organizationId, ownerId, PAGE_SIZE, page_number);
				break;
			default:break;
		}
	}

	/**
	 * Example: with isLast false and no load pending, page_number 0 becomes 1 and page 1 is
	 * requested; a second call before the answer does nothing because isLoadingMore is already
	 * set.
	 */
	@Override
	public void loadMore() {
		// Stops the refresh indicator and clears isRefreshing, so the coming response is handled
		// as a load-more.
		if(isRefreshing){
			_compoundedLoadRecyclerView.getSwipeRefreshLayout().refreshComplete();
			isRefreshing = false;
		}
		if(isLast){
			_compoundedLoadRecyclerView.completeLoadMore(false, "没有更多");
		}else if(!isLoadingMore){
			isLoadingMore = true;
			page_number++;
			loadData();
		}
	}

	/**
	 * A null page counts as failure. Otherwise the server's page number decides: page 0 replaces
	 * the list and later pages append. Example: after 20 rows from page 0, a response numbered 1
	 * with 20 items grows the list to 40.
	 */
	@Override
	public void responseListSuccess(PageInfo<FollowUp> data) {
		if(data != null){
			// isLast makes later loadMore calls stop at the last page instead of requesting more.
			this.isLast = data.last;
			loadingOk();
			// Taking the number from the response keeps page_number in step with the page the
			// server actually returned.
			page_number = data.number;
			if(page_number == 0){
				this._data.followUps.clear();
				// Notifies right after clearing so the adapter's count matches the emptied list.
				this._compoundedLoadRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
			}
			if(data.content != null && data.content.length > 0){
				List<FollowUp> followUps = new ArrayList<FollowUp>();
				for (FollowUp followUp: data.content){
					followUps.add(followUp);
				}
				this._data.followUps.addAll(followUps);
			}
			// An empty list after merging shows the no-data view; otherwise the error view is
			// hidden and the rows redrawn.
			if(this._data.followUps.isEmpty()){
				this._compoundedLoadRecyclerView.showErrorView(R.drawable.no_history, "无数据");
			}else{
				this._compoundedLoadRecyclerView.hideErrorView();
				this._compoundedLoadRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
			}
			// The footer message depends only on whether this page brought any items.
			if(data.content == null || data.content.length == 0){
				this._compoundedLoadRecyclerView.completeLoadMore(false, "没有更多");
			}else{
				this._compoundedLoadRecyclerView.completeLoadMore(false, "获取完成");
			}

		}else{
			loadfail("获取数据失败");
			this._compoundedLoadRecyclerView.completeLoadMore(false, "获取失败");
		}

		// The refresh header is completed in every case; then one flag is reset, isRefreshing
		// taking precedence over isLoadingMore.
		this._compoundedLoadRecyclerView.getSwipeRefreshLayout().refreshComplete();
		if (isRefreshing) {
			isRefreshing = false;
		} else if (isLoadingMore) {
			isLoadingMore = false;
		}
	}

	/**
	 * Rolls back the pending request: a failed refresh shows the error, while a failed load-more
	 * undoes the increment. Example: page_number 2 goes back to 1, so the next loadMore asks for
	 * page 2 again.
	 */
	@Override
	public void responeseListFail() {
		if(isRefreshing){
			isRefreshing = false;
			_compoundedLoadRecyclerView.getSwipeRefreshLayout().refreshComplete();
			loadfail("获取数据失败");
		}
		if(isLoadingMore){
			isLoadingMore = false;
			page_number--;
			_compoundedLoadRecyclerView.completeLoadMore(false, "获取失败");
		}
	}

	@Override
	public void visitError(int code, String message) {}

	/**
	 * Returns RxLifecycle's transformer bound to this fragment's lifecycle.
	 */
	@Override
	public LifecycleTransformer bindView() {
		return bindToLifecycle();
	}

	/**
	 * Dagger injection of this fragment through a component built from the app component and the
	 * fragment module.
	 */
	@Override
	protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
		DaggerFragmentComponent.builder()
				.appComponent(appComponent)
				.fragmentModule(fragmentModule)
				.build()
				.inject(this);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the AgendaCell registration made in onViewCreated.
		RxBus.get().unregister(AgendaCell.TAG, _rxSbscription);
	}

	/**
	 * Reads _data.followUps directly, so every change to that list must be followed by a notify
	 * call.
	 */
	class ItemAdapter extends android.support.v7.widget.RecyclerView.Adapter<FollowUpItemHolder>{

		@Override
		public FollowUpItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new FollowUpItemHolder(parent);
		}

		@Override
		public void onBindViewHolder(FollowUpItemHolder holder, int position) {
			holder.onBind(_data.followUps.get(position));
		}

		@Override
		public int getItemCount() {
			return _data.followUps.size();
		}
	}

	/**
	 * Static, so it holds no reference to the fragment; it keeps the parent's context for
	 * resources and navigation.
	 */
	static class FollowUpItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		@BindView(R.id.customer_time)
		TextView _customer_time;

		@BindView(R.id.customer_name)
		TextView _customer_name;

		@BindView(R.id.first_value)
		CommonTitleContentView _first_value;

		@BindView(R.id.second_value)
		CommonTitleContentView _second_value;

		@BindView(R.id.note)
		TitleContentWithLine _third_value;

		private Context _context;
		private FollowUp _followUp;

		/**
		 * Inflates item_follow_up_list without attaching it to parent, as RecyclerView expects,
		 * then binds the fields and makes the whole row clickable.
		 */
		public FollowUpItemHolder(ViewGroup parent) {
			super(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_follow_up_list, parent, false));
			this._context = parent.getContext();
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}

		/**
		 * Sets every field on each call, using empty text where data is missing, because a holder
		 * is reused for other rows.
		 */
		public void onBind(FollowUp followUp){
			this._followUp = followUp;
			// The pattern is formatted in the device's default time zone and locale.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String time = simpleDateFormat.format(new Date(followUp.timestamp));
			this._customer_time.setText(time);
			//customer
			if(followUp.customer != null && followUp.customer.name != null){
				_customer_name.setText(followUp.customer.name);
			}else{
				_customer_name.setText("");
			}
			//gender
			Drawable nav_up;
			// Only gender "F" selects ic_follow_up; any other value or a missing customer selects
			// the green icon.
			if(followUp.customer != null && "F".equals(followUp.customer.gender)){
				nav_up = _context.getResources().getDrawable(R.drawable.ic_follow_up);
			}else{
				nav_up = _context.getResources().getDrawable(R.drawable.ic_follow_up_green);
			}
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			//first value
			if(followUp.type != null && followUp.type.codes != null){
				// Only the first code's displayText is shown.
				if(followUp.type.codes[0] != null && followUp.type.codes[0].displayText != null){
					_first_value.setContentText(followUp.type.codes[0].displayText);
				}else{
					_first_value.setContentText("");
				}
			}else{
				_first_value.setContentText("");
			}
			//second value
			if(followUp.plan != null && followUp.plan.method != null && followUp.plan.method.codes != null){
				if(followUp.plan.method.codes[0].displayText != null){
					_second_value.setContentText(followUp.plan.method.codes[0].displayText);
				}else{
					_second_value.setContentText("");
				}
			}else{
				_second_value.setContentText("");
			}
			//third value
			if(followUp.note != null){
				// The title is fixed; a null note shows a fixed placeholder text instead.
				_third_value.initTitleAndContent("备注", followUp.note);
			}else{
				_third_value.initTitleAndContent("备注", "暂无备注");
			}
		}

		@Override
		public void onClick(View v) {
			// Opens the follow-up most recently given to onBind.
			FollowUpNavigation.jumpToFollowUpDetailView(this._context, this._followUp);
		}
	}

	/**
	 * Holds the rows shared by the fragment and ItemAdapter; it is the object onViewCreated may
	 * get back from restoreInstanceData.
	 */
	static class Data{
		List<FollowUp> followUps;
		Data(Context context){
			this.followUps = new ArrayList<FollowUp>();
		}
	}
}
