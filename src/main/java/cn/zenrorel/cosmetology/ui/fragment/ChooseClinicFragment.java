/*
 * Shows one tappable row per clinic, taken from a JSON array argument, and asks the injected
 * presenter to switch to the tapped clinic. onCreate parses the clinics, and onViewCreated builds
 * the rows into the ButterKnife-bound container. A tap opens a progress dialog, which either
 * response callback closes. On success the hosting activity is told a clinic was chosen if it
 * implements RestStateCallback. On failure the rows stay in place so another clinic can be picked.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.LoginEntity;
import cn.zenrorel.cosmetology.bean.system.Clinic;
import cn.zenrorel.cosmetology.globalinterface.RestStateCallback;
import cn.zenrorel.cosmetology.mvp.iview.main.IChooseClinic;
import cn.zenrorel.cosmetology.mvp.presenter.main.ChooseClinicPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.utils.GSONUtil;

public class ChooseClinicFragment extends FragmentX<ChooseClinicPresenter, Object> implements IChooseClinic {

    public static final String ARG_CLINICS = "arg_clinics";

    private Clinic[] mClinics;

    @BindView(R.id.ll_clinic_container)
    LinearLayout mLlClinicContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to an empty JSON array when the argument is absent, so parsing yields no rows
        // rather than reading a missing string. The fragment must still be created with an
        // arguments bundle, because getArguments is dereferenced directly.
        String clinicsJson = getArguments().getString(ARG_CLINICS, "[]");

        mClinics = (Clinic[]) GSONUtil.StringToBean(Clinic[].class, clinicsJson);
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
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_choose_clinic, container, false);
        // Fills mLlClinicContainer from this view; onViewCreated adds rows to that field, so the
        // binding has to be done here first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inVisiableActionBar();

        if (mClinics != null) {

            for (final Clinic clinic : mClinics) {

                // attachToRoot is false, so the call returns the inflated TextView itself, sized
                // by the container's layout params; passing true would return the container and
                // break the cast. addView below attaches the row once.
                TextView clinicTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_chooose_clinic_item,
                        mLlClinicContainer, false);

                clinicTv.setText(clinic.name);
                clinicTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own loop clinic, so it switches to that row's
                        // id; the dialog stays up until responseChangeOffice or responseFail
                        // dismisses it.
                        showProgressDialog("");
                        _presenter.switchOffice(clinic.id);
                    }
                });

                mLlClinicContainer.addView(clinicTv);
            }

        }


    }

    @Override
    public void responseChangeOffice(LoginEntity loginEntity) {
        dismissProgressDialog();
        Activity activity = getActivity();
        // If the activity does not implement RestStateCallback, the only effect of a successful
        // switch is the dismissed dialog.
        if (activity instanceof RestStateCallback){
            ((RestStateCallback) activity).onClinicChosen();
        }
    }

    @Override
    public void responseFail() {
        dismissProgressDialog();
    }
}
