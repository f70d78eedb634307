/*
 * Builds and submits a new follow-up record for an existing follow-up that arrives as JSON in the
 * fragment arguments. The type, method and result pickers load their code lists from the presenter
 * on the first tap and cache them in _types, _methods and _results. Each success callback stores
 * its list and opens a single-choice picker, and the chosen index comes back through
 * onActivityResult, keyed by request code. Saving requires a method and a result; save then fills
 * _followUpNew and calls createFollowUpRecord. On success an AgendaCell is posted on RxBus and the
 * host activity finishes.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import cn.zenrorel.cosmetology.bean.followup.FollowUpNew;
import cn.zenrorel.cosmetology.bean.system.Code;
import cn.zenrorel.cosmetology.mvp.iview.followup.IViewFollowUpRecordNew;
import cn.zenrorel.cosmetology.mvp.model.Error;
import cn.zenrorel.cosmetology.mvp.presenter.followup.FollowUpRecordNewPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.dlg.SingleChoiceFragment;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.AgendaCell;

import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class FollowUpRecordNewFragment
        extends FragmentX<FollowUpRecordNewPresenter, Object>
        implements IViewFollowUpRecordNew {

    /**
     * Each picker launch uses one of these request codes, and onActivityResult uses it to choose
     * which cached list the returned index is read from.
     */
    private static final int REQUEST_CODE_TYPE = 0;
    private static final int REQUEST_CODE_METHOD = 1;
    private static final int REQUEST_CODE_RESULT = 2;

    /**
     * Parsed from the arguments in onCreate; save reads its id and customer from it.
     */
    private FollowUp _followUp;
    /**
     * Created once, so a save that fails validation or on the server leaves earlier values here
     * for the next attempt to overwrite.
     */
    private FollowUpNew _followUpNew;

    /**
     * Each stays null until the user picks from the matching picker; save rejects a null method or
     * result but accepts a null type.
     */
    private Code _typeCode;
    private Code _methodCode;
    private Code _resultCode;

    /**
     * A null list means it has not been loaded yet, so a tap fetches it instead of opening the
     * picker.
     */
    private ArrayList<Code> _types;
    private ArrayList<Code> _methods;
    private ArrayList<Code> _results;

    /**
     * Shared by every presenter request: shown before each call and dismissed in each success and
     * fail callback.
     */
    private ProgressDialog _dialog;

    @BindView(R.id.follow_up_method) TextView _follow_up_method;
    @BindView(R.id.follow_up_type) TextView _follow_up_type;
    @BindView(R.id.follow_up_result) TextView _follow_up_result;
    @BindView(R.id.customer_feedback) TextView _customer_feedback;
    @BindView(R.id.follow_up_note) TextView _follow_up_note;
    @BindView(R.id.follow_up_content) TextView _follow_up_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to an empty string when the "followup_args" argument is absent.
        String json = Utils.getArgumentString(this, "followup_args", "");
        _followUp = GSONUtil.StringToBean(FollowUp.class, json);
        _followUpNew = new FollowUpNew();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_up_record, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any click handler or save touches the bound TextView fields.
        ButterKnife.bind(this, view);

        setRootBackground(R.color.statusbar_color);
        setActionBarBackground(R.color.statusbar_color);

        // Built here rather than in onCreate because it needs the context.
        _dialog = new ProgressDialog(context);
        _dialog.setCancelable(true);
        _dialog.setIndeterminate(true);
        _dialog.setMessage("加载中...");
    }

    @Override
    protected View addActionBarRightView() {
        TextView _rightView = new TextView(getContext());
        _rightView.setTextSize(14);
        _rightView.setTextColor(getResources().getColor(R.color.main_white));
        _rightView.setText("保存");
        return _rightView;
    }

    @Override
    public void onActionBarRightClick() {
        // The action bar's right view and the save button both end in save, so both follow the
        // same validation.
        super.onActionBarRightClick();
        save();
    }

    @Override
    public void visitError(int code, String message) {

    }

    @Override
    public LifecycleTransformer bindView() {
        // RxLifecycle's bindToLifecycle ends streams composed with it at the lifecycle event
        // opposite the current one.
        return bindToLifecycle();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Builds the Dagger component from the app component and fragment module and injects this
        // fragment's dependencies.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    protected View addActionBarCenterView() {
        TextView _centerView = new TextView(getContext());
        _centerView.setTextSize(16);
        _centerView.setTextColor(getResources().getColor(R.color.main_white));
        _centerView.setText("添加回访记录");
        return _centerView;
    }

    @Override
    protected View addActionBarLeftView() {
        TextView _leftView = new TextView(getContext());
        _leftView.setTextSize(14);
        _leftView.setTextColor(getResources().getColor(R.color.main_white));
        _leftView.setText("取消");
        return _leftView;
    }

    @OnClick(R.id.follow_up_method)
    void chooseMethodClick() {
        // The first tap shows the dialog and requests the list, and followUpMethodSuccess then
        // opens the picker; later taps open it straight from the cache.
        if (_methods == null) {
            _dialog.show();
            _presenter.getFollowUpMethod();
        } else {
            popChoice(_methods, REQUEST_CODE_METHOD);
        }
    }

    @OnClick(R.id.follow_up_result)
    void chooseResultClick() {
        if (_results == null) {
            _dialog.show();
            _presenter.getFollowUpResult();
        } else {
            popChoice(_results, REQUEST_CODE_RESULT);
        }
    }

    @OnClick(R.id.follow_up_type)
    void chooseTypeClick() {
        if (_types == null) {
            _dialog.show();
            _presenter.getFollowUpType();
        } else {
            popChoice(_types, REQUEST_CODE_TYPE);
        }
    }

    @Override
    public void followUpRecordSuccess(FollowUp followUp) {
        // The dialog is dismissed before the toast and before the activity closes.
        _dialog.dismiss();

        // 发送通知
        AgendaCell cell = new AgendaCell();
        cell.id = followUp.id;
        RxBus.get().post(AgendaCell.TAG, cell);

        showToast("保存成功", Toast.LENGTH_SHORT);
        getActivity().finish();
    }

    @Override
    public void followUpRecordFail(Error error) {
        _dialog.dismiss();
        showToast(error.description, Toast.LENGTH_SHORT);
    }

    @Override
    public void followUpTypeSuccess(ArrayList<Code> codes) {
        _dialog.dismiss();

        // Caching here means later taps on the type field skip the request.
        _types = codes;
        popChoice(_types, REQUEST_CODE_TYPE);
    }

    @Override
    public void followUpTypeFail(Error error) {
        _dialog.dismiss();
        showToast(error.description, Toast.LENGTH_SHORT);
    }

    @Override
    public void followUpMethodSuccess(ArrayList<Code> codes) {
        _dialog.dismiss();

        _methods = codes;
        popChoice(_methods, REQUEST_CODE_METHOD);
    }

    @Override
    public void followUpMethodFail(Error error) {
        _dialog.dismiss();
        showToast(error.description, Toast.LENGTH_SHORT);
    }

    @Override
    public void followUpResultSuccess(ArrayList<Code> codes) {
        _dialog.dismiss();

        _results = codes;
        popChoice(_results, REQUEST_CODE_RESULT);
    }

    @Override
    public void followUpResultFail(Error error) {
        _dialog.dismiss();
        showToast(error.description, Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.save)
    public void onSaveClicked() {
        save();
    }

    private void save() {
        // With no customer, customerId keeps whatever value it already had.
        if (_followUp.customer != null) {
            _followUpNew.customerId = _followUp.customer.id;
        }

        // Type is optional, so there is no toast or early return when it is missing.
        if (_typeCode != null) {
            _followUpNew.typeCode = _typeCode.codeValue;
        }

        // Method is checked before result, so with neither chosen only the method toast appears,
        // and no request is sent.
        if (_methodCode != null) {
            _followUpNew.methodCode = _methodCode.codeValue;
        } else {
            showToast("请选择回访方式", Toast.LENGTH_SHORT);
            return;
        }

        if (_resultCode != null) {
            _followUpNew.resultCode = _resultCode.codeValue;
        } else {
            showToast("请选择回访结果", Toast.LENGTH_SHORT);
            return;
        }

        // The three text fields are copied as typed; an empty field gives an empty string.
        _followUpNew.description = _follow_up_content.getText().toString();
        _followUpNew.note = _follow_up_note.getText().toString();
        _followUpNew.feedback = _customer_feedback.getText().toString();
        // The organization comes from the session's user, not from the follow-up being answered.
        _followUpNew.organizationId = Session.getInstance(context).getUser().getOrganizationId();

        // The dialog stays up until followUpRecordSuccess or followUpRecordFail dismisses it.
        _dialog.show();
        _presenter.createFollowUpRecord(_followUp.id, _followUpNew);
    }

    private void popChoice(ArrayList<Code> codes, int requestCode) {
        // Labels are added in list order, so the picker's index maps straight back to
        // codes.get(index): for codes [A, B, C], choosing the second label returns 1, which
        // selects B.
        List<String> items = new ArrayList<>();
        for (Code code : codes) {
            items.add(code.displayText);
        }
        Intent intent = SingleChoiceFragment.buildIntent(getContext(), items);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker changes nothing, so the earlier choice and its label remain.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TYPE) {
                if (_types == null) {
                    // The cached list is gone after recreation, so fetch it and open the picker again.
                    chooseTypeClick();
                    return;
                }
                // A result without an "index" extra selects the first entry, index 0.
                int index = data.getIntExtra("index", 0);
                _typeCode = _types.get(index);
                _follow_up_type.setText(_typeCode.displayText);
            } else if (requestCode == REQUEST_CODE_METHOD) {
                // Same recovery as the type case: reload the list and reopen the picker.
                if (_methods == null) {
                    chooseMethodClick();
                    return;
                }
                int index = data.getIntExtra("index", 0);
                _methodCode = _methods.get(index);
                _follow_up_method.setText(_methodCode.displayText);
            } else if (requestCode == REQUEST_CODE_RESULT) {
                // Same recovery as the type case, for the result list.
                if (_results == null) {
                    chooseResultClick();
                    return;
                }
                int index = data.getIntExtra("index", 0);
                _resultCode = _results.get(index);
                _follow_up_result.setText(_resultCode.displayText);
            }
        }
    }
}
