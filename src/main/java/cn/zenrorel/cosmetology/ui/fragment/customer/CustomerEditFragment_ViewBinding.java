/*
 * Copies the views of the customer edit layout into the fields of a CustomerEditFragment and
 * attaches click handlers for seven of them. The constructor looks up each required view by
 * resource id through the Finder, checks its type and stores it on the target. When a view also
 * needs a click handler, the binding keeps its own reference to it so the listener can be detached
 * later. unbind reverses all of this and can succeed only once for each binding; after it runs,
 * the target's view fields are null.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;

public class CustomerEditFragment_ViewBinding<T extends CustomerEditFragment> implements Unbinder {
    protected T target;

    /**
     * These references are separate from the target's fields because unbind nulls the target
     * fields first and still has to reach these views to clear their listeners. rlGenderView has
     * no target field at all.
     */
    private View customerBirthdayView;
    private View customerDepartmentView;
    private View customerConsultantView;
    private View onlineCustomerConsultantView;
    private View rlChannelView;
    private View customerAreaView;
    private View rlGenderView;

    /**
     * Each required lookup throws when source holds no view with that id. The quoted description,
     * which names the field and method, only feeds that error message. Bindings run top to bottom,
     * so a missing view stops every binding that follows it.
     */
    public CustomerEditFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target._blank = finder.findRequiredView(source, R.id.blank_interval, "field '_blank'");
        target.store_container = finder.findRequiredView(source, R.id.store_container, "field 'store_container'");
        target._customer_name = finder.findRequiredViewAsType(source, R.id.customer_name, "field '_customer_name'", EditText.class);
        target._customer_phone_number = finder.findRequiredViewAsType(source, R.id.customer_phone_number, "field '_customer_phone_number'", TextView.class);
        target.mGender = finder.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", TextView.class);
        // The lookup for a view with a handler takes two steps: findRequiredView returns a plain
        // View for the listener, and castView checks that the same object is the field's type
        // before it is stored on the target.
        view = finder.findRequiredView(source, R.id.customer_birthday, "field '_customer_birthday' and method 'onBirthdayClick'");
        target._customer_birthday = finder.castView(view, R.id.customer_birthday, "field '_customer_birthday'", TextView.class);
        customerBirthdayView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs
        // onBirthdayClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler calls the final constructor parameter, not this.target, so it keeps
                // reaching the fragment until unbind removes the listener.
                target.onBirthdayClick();
            }
        });
        target._customer_comments = finder.findRequiredViewAsType(source, R.id.customer_comments, "field '_customer_comments'", TextView.class);
        view = finder.findRequiredView(source, R.id.customer_department, "field '_customer_department' and method 'onClinicClick'");
        target._customer_department = finder.castView(view, R.id.customer_department, "field '_customer_department'", CommonTitleContentView.class);
        customerDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClinicClick();
            }
        });
        view = finder.findRequiredView(source, R.id.customer_consultant, "field '_customer_consultant' and method 'onConsultantClick'");
        target._customer_consultant = finder.castView(view, R.id.customer_consultant, "field '_customer_consultant'", CommonTitleContentView.class);
        customerConsultantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConsultantClick();
            }
        });
        view = finder.findRequiredView(source, R.id.online_customer_consultant, "field 'online_customer_consultant' and method 'onOnlineConsultantClick'");
        target.online_customer_consultant = finder.castView(view, R.id.online_customer_consultant, "field 'online_customer_consultant'", CommonTitleContentView.class);
        onlineCustomerConsultantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOnlineConsultantClick();
            }
        });
        target._customer_service = finder.findRequiredViewAsType(source, R.id.customer_service, "field '_customer_service'", CommonTitleContentView.class);
        view = finder.findRequiredView(source, R.id.rl_channel, "field 'rl_channel' and method 'onChannelClick'");
        target.rl_channel = finder.castView(view, R.id.rl_channel, "field 'rl_channel'", CommonTitleContentView.class);
        rlChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelClick();
            }
        });
        target._customer_email = finder.findRequiredViewAsType(source, R.id.customer_email, "field '_customer_email'", TextView.class);
        target._customer_wx = finder.findRequiredViewAsType(source, R.id.customer_wx, "field '_customer_wx'", TextView.class);
        target._customer_qq = finder.findRequiredViewAsType(source, R.id.customer_qq, "field '_customer_qq'", TextView.class);
        view = finder.findRequiredView(source, R.id.customer_area, "field '_customer_area' and method 'onAreaClick'");
        target._customer_area = finder.castView(view, R.id.customer_area, "field '_customer_area'", TextView.class);
        customerAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAreaClick();
            }
        });
        target._customer_address = finder.findRequiredViewAsType(source, R.id.customer_address, "field '_customer_address'", TextView.class);
        // This row has only a method binding and no field, so tapping it calls onGenderClick. The
        // gender text itself is the mGender field bound earlier.
        view = finder.findRequiredView(source, R.id.rl_gender, "method 'onGenderClick'");
        rlGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGenderClick();
            }
        });
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // this.target is set to null at the end of unbind, so a second call fails here instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target._blank = null;
        target.store_container = null;
        target._customer_name = null;
        target._customer_phone_number = null;
        target.mGender = null;
        target._customer_birthday = null;
        target._customer_comments = null;
        target._customer_department = null;
        target._customer_consultant = null;
        target.online_customer_consultant = null;
        target._customer_service = null;
        target.rl_channel = null;
        target._customer_email = null;
        target._customer_wx = null;
        target._customer_qq = null;
        target._customer_area = null;
        target._customer_address = null;

        // Removing each listener stops views that outlive the binding from calling back into the
        // fragment through the captured target.
        customerBirthdayView.setOnClickListener(null);
        customerBirthdayView = null;
        customerDepartmentView.setOnClickListener(null);
        customerDepartmentView = null;
        customerConsultantView.setOnClickListener(null);
        customerConsultantView = null;
        onlineCustomerConsultantView.setOnClickListener(null);
        onlineCustomerConsultantView = null;
        rlChannelView.setOnClickListener(null);
        rlChannelView = null;
        customerAreaView.setOnClickListener(null);
        customerAreaView = null;
        rlGenderView.setOnClickListener(null);
        rlGenderView = null;

        this.target = null;
    }
}
