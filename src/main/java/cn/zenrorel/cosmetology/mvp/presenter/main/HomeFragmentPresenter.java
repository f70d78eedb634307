/*
 * Home-screen presenter that loads report series, today/tomorrow counts, order and approval
 * counts, and KPI data, and switches the active clinic. Each public method starts a service
 * request, usually wrapped by the inherited observable(...), and hands the result to the matching
 * IViewHomeFragment callback, or to responseFail on an unsuccessful response. The three report
 * methods share one pattern: they fetch a group value, then the report itself, and turn each
 * content entry into a timestamped ReportCell. switchOffice rewrites the Session singleton that
 * getKpiTargets later reads the user and organization from.
 */
package cn.zenrorel.cosmetology.mvp.presenter.main;

import android.content.Context;

import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.bean.PageInfo;
import cn.zenrorel.cosmetology.bean.appointment.Appointment;
import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.report.KpiRes;
import cn.zenrorel.cosmetology.bean.report.KpiTarget;
import cn.zenrorel.cosmetology.bean.report.ReportCell;
import cn.zenrorel.cosmetology.bean.system.Clinic;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.main.IViewHomeFragment;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;
import cn.zenrorel.cosmetology.mvp.model.approve.ApporveService;
import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpListService;
import cn.zenrorel.cosmetology.mvp.model.kpi.KpiService;
import cn.zenrorel.cosmetology.mvp.model.main.ReportService;
import cn.zenrorel.cosmetology.mvp.model.main.SystemService;
import cn.zenrorel.cosmetology.mvp.model.order.OrderListService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentViewFragment;
import cn.zenrorel.cosmetology.utils.CalendarUtil;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.YMD;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeFragmentPresenter extends BasePresenter<IViewHomeFragment> {
	/**
	 * Parses the yyyy-MM-dd ids of report content into millisecond timestamps; the three report
	 * callbacks share this one instance.
	 */
	SimpleDateFormat _dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	ReportService _reportService;
	ApporveService _apporveService;
	SystemService _systemService;
	AppointmentService _appointmentService;
	FollowUpListService _followUpListService;
    OrderListService _orderListService;
    KpiService mKpiService;
	Context _context;
    /**
     * Formats the month-to-date range sent by getKpiTargets; it is static, so every presenter
     * instance shares it.
     */
    private static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Constructor injection stores each collaborator; the Context is kept only to reach the
     * Session singleton in switchOffice.
     */
    @Inject
	public HomeFragmentPresenter(Context context,
                                 ReportService reportService,
                                 ApporveService apporveService,
                                 SystemService systemService,
                                 AppointmentService appointmentService,
                                 FollowUpListService followUpListService,
                                 OrderListService orderListService,
                                 KpiService kpiService) {
		_reportService = reportService;
		_apporveService = apporveService;
		_context = context;
		_systemService = systemService;
		_appointmentService = appointmentService;
		_followUpListService = followUpListService;
        _orderListService = orderListService;
        mKpiService = kpiService;
	}
	
	/**
	 * The group observable's value is passed as the last argument of the report request. Because
	 * of switchMap, a new group value would drop a report request still in flight. A missing data,
	 * date or content level sends null cells to the view instead of an empty array.
	 */
	public void getAppointmentReport(String start, String end, String organizationId){
		observable(_reportService.getApptGroup().switchMap(res->{
			return _reportService.getReportAppointment(organizationId, start, end, res);
		})).subscribe(response->{
			if (response.isResponseSuccess()) {
				ReportCell [] cells = null;
				if (response.data != null
						&& response.data.date != null
						&& response.data.date.content != null) {
					// One cell per content entry, in server order, so the array length always
					// equals the content length.
					cells = new ReportCell[response.data.date.content.length];
					int i = 0;
					for (ReportCell.Content content : response.data.date.content) {
						ReportCell cell = new ReportCell();
						try {
							// Parse comes first, so an unparseable id leaves both timestamp and
							// amount at their defaults; the cell is still stored to keep positions
							// aligned, e.g. three entries with a bad second id give cells[1] with
							// default fields.
							cell.dateTimestemp = _dateFormat.parse(content.id).getTime();
							cell.amount = content.value;
						} catch (ParseException e) {
							e.printStackTrace();
						}
						cells[i] = cell;
						i++;
					}
				}
				// This callback is the only report callback that checks for a detached view before
				// calling it.
				if (_view != null) _view.responseReportAppointment(cells);
			} else {
				if (_view != null) _view.responseFail();
			}
		});
	}
	
	/**
	 * Same group-then-report pipeline and cell conversion as getAppointmentReport, for the income
	 * group and income report.
	 */
	public void getIncomeReport(String start, String end, String organizationId) {
		observable(_reportService.getIcomGroup().switchMap(res->{
			return _reportService.getReportInCome(organizationId, start, end, res);
		})).subscribe(response->{
			if (response.isResponseSuccess()) {
				ReportCell [] cells = null;
				if (response.data != null
						&& response.data.date != null
						&& response.data.date.content != null) {
					cells = new ReportCell[response.data.date.content.length];
					int i = 0;
					for (ReportCell.Content content : response.data.date.content) {
						ReportCell cell = new ReportCell();
						try {
							cell.dateTimestemp = _dateFormat.parse(content.id).getTime();
							cell.amount = content.value;
						} catch (ParseException e) {
							e.printStackTrace();
						}
						cells[i] = cell;
						i++;
					}
				}
				_view.responseReportIncome(cells);
			} else {
				_view.responseFail();
			}
		});
	}
	
	/**
	 * Same pipeline again, for the customer group and customer report.
	 */
	public void getCustomerReport(String start, String end, String organizationId) {
		observable(_reportService.getCusGroup().switchMap(res->{
			return _reportService.getReportCustomer(organizationId, start, end, res);
		})).subscribe(response->{
			if (response.isResponseSuccess()) {
				ReportCell [] cells = null;
				if (response.data != null
						&& response.data.date != null
						&& response.data.date.content != null) {
					cells = new ReportCell[response.data.date.content.length];
					int i = 0;
					for (ReportCell.Content content : response.data.date.content) {
						ReportCell cell = new ReportCell();
						try {
							cell.dateTimestemp = _dateFormat.parse(content.id).getTime();
							cell.amount = content.value;
						} catch (ParseException e) {
							e.printStackTrace();
						}
						cells[i] = cell;
						i++;
					}
				}
				_view.responseReportCustomer(cells);
			} else {
				_view.responseFail();
			}
		});
	}
	
	public void getApporveList(){
		// The "2000" and 0 arguments are passed through unchanged, and response.data goes straight
		// to the view as the approval count.
		observable(_apporveService.getApproving("2000",0)).subscribe(response->{
			if (response.isResponseSuccess()) {
				_view.responseApporveCount(response.data);
			} else {
				_view.responseFail();
			}
		});
	}
	
	public void getAppointmentList(String organizationId, String customerId, String ownerId, String status, String start, String end) {
		// Requests the list with 1000 and 0 as the last two arguments, then reduces the page
		// content to two numbers through getCountInfo: data[0] is today's appointments and data[1]
		// is tomorrow's.
		observable(_appointmentService.getAppointmentList(organizationId, customerId, ownerId, status, start, end, 1000, 0)).map(pageInfoResponse->{
			return new Response<>(getCountInfo(pageInfoResponse.data == null ? null : pageInfoResponse.data.content), pageInfoResponse.error);
		}).subscribe(pageInfoResponse->{
			if (pageInfoResponse.isResponseSuccess()) {
				_view.responseAppointmentCount(pageInfoResponse.data[0], pageInfoResponse.data[1]);
			} else {
				_view.responseFail(pageInfoResponse.getResponseError());
			}
		});
	}

    public void getOrderList(String organizationId, String start, String end) {
        // The order count is the server's totalElements, so it does not depend on how many rows
        // the page holds.
        observable(_orderListService.getOrders(organizationId, "", "", "", null, start, end, 1000, 0)).subscribe(response -> {
            if (response.isResponseSuccess()) {
                _view.responseOrderCount(response.data.totalElements);
            } else {
                _view.responseFail(response.getResponseError());
            }
        });
    }

    public void getVisitList(String organizationId, String customerId, String ownerId, String status, String start, String end) {
        // Visits are counted like appointments: each item's start date, or its arrival time when
        // start is null, is matched against today and tomorrow.
        observable(_appointmentService.getVisitList(organizationId, customerId, ownerId, status, start, end, 1000, 0)).map(pageInfoResponse->{
            return new Response<>(getCountInfo(pageInfoResponse.data == null ? null : pageInfoResponse.data.content), pageInfoResponse.error);
        }).subscribe(pageInfoResponse -> {
            if (pageInfoResponse.isResponseSuccess()) {
                _view.responseVisitCount(pageInfoResponse.data[0], pageInfoResponse.data[1]);
            } else {
                _view.responseFail(pageInfoResponse.getResponseError());
            }
        });
    }

  	public void getFolloupList(String organizationId, String ownerId, String start, String end) {
		// Follow-ups are counted by their plan date through getCountInfo.
		observable(_followUpListService.getFollowUps(organizationId, ownerId,  start, end, 1000, 0)).map(pageInfoResponse->{
			return new Response<>(getCountInfo(pageInfoResponse.data == null ? null : pageInfoResponse.data.content), pageInfoResponse.error);
		}).subscribe(pageInfoResponse->{
			if (pageInfoResponse.isResponseSuccess()) {
				_view.responseFollowupCount(pageInfoResponse.data[0], pageInfoResponse.data[1]);
			} else {
				_view.responseFail(pageInfoResponse.getResponseError());
			}
		});
	}

  	/**
  	 * Returns null for a null array; otherwise returns {today count, tomorrow count}, comparing
  	 * YMD.ymd values of each item's date with today's. Items on any other day, and objects that
  	 * are neither Appointment nor FollowUp, are not counted.
  	 */
  	int [] getCountInfo(Object [] object) {
  		int [] count;
  		if (null == object) count = null;
  		else {
  			count = new int[2];
  			Calendar calendar = Calendar.getInstance();
  			int td = YMD.ymd(calendar);
  			// Adding one day lets Calendar roll over month and year, e.g. 31 January gives 1
  			// February and 31 December gives 1 January of the next year.
  			calendar.add(Calendar.DAY_OF_MONTH, 1);
  			int tm = YMD.ymd(calendar);
  			for (Object o : object) {
  				int day = 0;
  				if (o instanceof Appointment) {
  					// A null start falls back to the arrival timestamp, so visits that have no
  					// scheduled start are still dated.
  					if(((Appointment) o).start != null) {
  						day =YMD.ymd(((Appointment) o).start.getCalendar());
  					}else {
  						day = YMD.ymd(((Appointment) o).arriveTimestamp);
  					}
  				} else if(o instanceof FollowUp){
  					FollowUp followUp = (FollowUp) o;
  					// With no plan, or a plan without start and end dates, c stays at the current
  					// time, so the follow-up normally lands in today's count.
  					Calendar c = Calendar.getInstance();
  					if (followUp.plan != null
  							&& followUp.plan.startDate != null) {
  						// startDate takes priority over endDate when both are set.
  						c = followUp.plan.startDate.getCalendar();
  					} else if (followUp.plan != null
  							&& followUp.plan.endDate != null) {
  						c = followUp.plan.endDate.getCalendar();
  					}
  					day = YMD.ymd(c);
  				}
  				// The else-if counts an item at most once, and today wins.
  				if (td == day) count[0] ++;
  				else if (tm == day) count[1] ++;
  			}
  		}
  		return count;
  	}
  	
  	/**
  	 * The new token and header are stored before anything else, so later requests use the new
  	 * clinic's credentials. The view is notified only after the session user is replaced and the
  	 * appointment cache and selected doctors are cleared.
  	 */
  	public void switchOffice(String id) {
		SystemService.ChangeParams params = new SystemService.ChangeParams();
		params.organizationId = id;
		observable(_systemService.switchClinic(params)).subscribe(response->{
			if (response.isResponseSuccess()) {
				Session.getInstance(_context).setToken(response.data.token);
				Session.getInstance(_context).setTokenHeader(response.data.tokenHeaderName);

				// A user must already be in the session, because its id, name and gender overwrite
				// those in the server's returned user.
				User user = Session.getInstance(_context).getUser();
				
				//拷贝本地用户的 id、姓名和性别
				response.data.user.id = user.id;
				response.data.user.name = user.name;
				response.data.user.gender = user.gender;
				
				Session session = Session.getInstance(_context);
				session.setUser(response.data.user);
				// Stamping the refresh time with now marks the switched token as freshly issued.
				session.setKeyLastTokenRefreshTime(System.currentTimeMillis());

				// Appointment and report caches hold data for the previous clinic, so both are
				// cleared on a successful switch.
				AppointmentViewFragment.ApptCache.getInstance().clear();
				
				session.clearSelectedDoctors(); //清除已选医生
				
				_view.responseChangeOffice(response.data);
				
				ReportCache.getInstance().clear();
			} else {
				_view.responseFail(response.getResponseError());
			}
		});
	}

    /**
     * Requests the execution and order targets in parallel; each target reaches onOneTargetGet as
     * it arrives, in either order. This chain uses explicit io and main-thread schedulers rather
     * than observable(...).
     */
    public void getKpiTargets(final Context context) {
        Observable<KpiTarget> execution = mKpiService.getKpiTarget("execution");
        Observable<KpiTarget> order = mKpiService.getKpiTarget("order");
        Observable.merge(execution, order).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<KpiTarget>() {
                    @Override
                    public void onCompleted() {

                        // Only after both target streams complete are the month-to-date KPI
                        // entries requested for both kinds at once.
                        _view.onTargetComplete();
                        // The range runs from the first of the current month to now, e.g. on the
                        // 17th it is the 1st through the 17th.
                        Calendar start = CalendarUtil.getChinaCalendar();
                        start.set(Calendar.DAY_OF_MONTH, 1);
                        Calendar end = CalendarUtil.getChinaCalendar();
                        User user = Session.getInstance(context).getUser();
                        // The session user and its organization must exist, since the
                        // organization's type and id scope the entries request.
                        Clinic organization = user.organization;
                        Observable<KpiRes> kpiEntries = mKpiService.getKpiEntries(sSimpleDateFormat.format(start.getTime()), sSimpleDateFormat.format(end.getTime()), organization.type, organization.id, "execution,order");
                        observable(kpiEntries).subscribe(new Action1<Response<KpiRes>>(){
                            @Override
                            public void call(Response<KpiRes> kpiResResponse) {
                                if (kpiResResponse.isResponseSuccess()) {
                                    _view.onKpiGet(kpiResResponse.data);
                                }else {
                                    _view.onKpiGetError();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either target request ends the merged stream, and in that
                        // case the KPI entries are never requested.
                        _view.onTargetComplete();
                    }

                    @Override
                    public void onNext(KpiTarget kpiTarget) {
                        _view.onOneTargetGet(kpiTarget);
                    }
                });
    }
}
