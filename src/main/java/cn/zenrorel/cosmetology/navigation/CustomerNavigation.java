/*
 * Opens customer search, edit, detail and list screens inside ContainerActivity. Each method
 * serializes the given Customer to JSON with GSONUtil and stores it under the CUSTOMER key. Search
 * can be started for a result in pick mode with REQUEST_CODE_PICK_CUSTOMER, and edit also carries
 * an INSERT_OR_EDIT flag.
 */
package cn.zenrorel.cosmetology.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerEditFragment;
import cn.zenrorel.cosmetology.ui.fragment.customer.CustomerSearchFragment;
import cn.zenrorel.cosmetology.ui.fragment.main.CustomerFragment;
import cn.zenrorel.cosmetology.utils.GSONUtil;

public class CustomerNavigation {

    public static final String CUSTOMER = "customer_args";

    public static final int CUSTOMER_EDIT = 0;
    public static final int CUSTOMER_INSERT = 1;

    public static final String INSERT_OR_EDIT = "insert_or_edit";

    public static final int REQUEST_CODE_PICK_CUSTOMER = 8;

    public static final String ARG_PICK_MODE = "pickMode";

    /**
     * With pickMode true, the search opens through startActivityForResult with request code 8, so
     * the chosen customer returns to this fragment's onActivityResult. Otherwise it opens as a
     * plain activity.
     */
    public static void jumpToCustomerSearchView(Fragment fragment, boolean pickMode, Customer customer) {
        String cust = GSONUtil.BeanToString(customer);
        Bundle bundle = new Bundle();
        bundle.putString(CUSTOMER, cust);
        bundle.putBoolean(ARG_PICK_MODE, pickMode);
        Intent intent = ContainerActivity.buildIntent(fragment.getContext(), CustomerSearchFragment.class, bundle, "");
        if (pickMode)
            fragment.startActivityForResult(intent, REQUEST_CODE_PICK_CUSTOMER);
        else fragment.startActivity(intent);
    }

    /**
     * flag is meant to be CUSTOMER_EDIT (0) or CUSTOMER_INSERT (1); it is stored under
     * INSERT_OR_EDIT without any range check.
     */
    public static void jumpToCustomerEditView(Context context, int flag, Customer customer) {
        String cust = GSONUtil.BeanToString(customer);
        Bundle bundle = new Bundle();
        bundle.putString(CUSTOMER, cust);
        bundle.putInt(INSERT_OR_EDIT, flag);
        Intent intent = ContainerActivity.buildIntent(context, CustomerEditFragment.class, bundle, "");
        context.startActivity(intent);
    }


    public static void jumpToCustomerDetailView(Context context, Customer customer) {
        String cust = GSONUtil.BeanToString(customer);
        Bundle bundle = new Bundle();
        bundle.putString(CUSTOMER, cust);
        Intent intent = ContainerActivity.buildIntent(context, CustomerDetailFragment.class, bundle, "");
        context.startActivity(intent);
    }

    /**
     * The list fragment is always given ARG_PICK_MODE true, but it is launched with startActivity,
     * so no result comes back to the caller through this path.
     */
    public static void jumpToCustomerListView(Context context, Customer customer) {
        String cust = GSONUtil.BeanToString(customer);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_PICK_MODE, true);
        bundle.putString(CUSTOMER, cust);
        Intent intent = ContainerActivity.buildIntent(context, CustomerFragment.class, bundle, "");
        context.startActivity(intent);
    }

}
