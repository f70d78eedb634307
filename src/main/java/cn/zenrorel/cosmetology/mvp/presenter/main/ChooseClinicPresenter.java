/*
 * Switches the signed-in user to another organization: it sends the chosen id through
 * SystemService.switchClinic and, on success, rewrites the Session's token, token header and user.
 * It then clears cached appointment and doctor selections and notifies the view.
 */
package cn.zenrorel.cosmetology.mvp.presenter.main;

import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.iview.main.IChooseClinic;
import cn.zenrorel.cosmetology.mvp.model.Response;
import cn.zenrorel.cosmetology.mvp.model.main.SystemService;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;
import cn.zenrorel.cosmetology.ui.fragment.appointment.AppointmentViewFragment;
import cn.zenrorel.cosmetology.utils.Session;

import javax.inject.Inject;

public class ChooseClinicPresenter extends BasePresenter<IChooseClinic> {

	SystemService _systemService;

	@Inject
	public ChooseClinicPresenter(SystemService systemService) {
		_systemService = systemService;
	}

	public void switchOffice(final String id){
		SystemService.ChangeParams params = new SystemService.ChangeParams();
		params.organizationId = id;

		observable(_systemService.switchClinic(params)).subscribe(response -> {
			if (response.isResponseSuccess()){
				Session.getInstance(_context).setToken(response.data.token);
				Session.getInstance(_context).setTokenHeader(response.data.tokenHeaderName);
				// Reads the current user before setUser replaces it, so the id, name and gender
				// from the previous session carry over onto the returned user.
				final User user = Session.getInstance(_context).getUser();
				response.data.user.id = user.id;
				response.data.user.name = user.name;
				response.data.user.gender = user.gender;

				Session s = Session.getInstance(_context);
				s.setUser(response.data.user);
				s.setKeyLastTokenRefreshTime(System.currentTimeMillis());

				// Cached appointments and selected doctors belong to the previous clinic, so both
				// are cleared before the view reacts.
				AppointmentViewFragment.ApptCache.getInstance().clear();
				s.clearSelectedDoctors();

				_view.responseChangeOffice(response.data);
			}else{
				_view.responseFail();
			}
		});
	}
}
