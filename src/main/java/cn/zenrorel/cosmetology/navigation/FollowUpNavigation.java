/*
 * Starts the follow-up screens as plain activities through ContainerActivity, without waiting for
 * a result. Detail and record screens get the FollowUp as a JSON string under FOLLOWUP_ARGS. The
 * new-follow-up screen gets a Customer under FOLLOWUP_CUSTOMER. The list screen gets an empty
 * bundle.
 */
package cn.zenrorel.cosmetology.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpFragment;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpNewFragment;
import cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpRecordNewFragment;
import cn.zenrorel.cosmetology.utils.GSONUtil;

public class FollowUpNavigation {
    /**
     * Bundle keys that the target fragments must read with the same names; renaming one here
     * breaks the hand-off.
     */
    public static final String FOLLOWUP_ARGS        = "followup_args";
    public static final String FOLLOWUP_CUSTOMER    = "followup_customer";

    /**
     * An empty bundle is still passed, so the list fragment receives arguments with no entries
     * rather than none.
     */
    public static void jumpToFollowUpListView(Context context){
        Class toClass = FollowUpFragment.class;

        Bundle bundle = new Bundle();

        Intent intent = ContainerActivity.buildIntent(context, toClass, bundle, "");
        context.startActivity(intent);
    }

    /**
     * Serializes the FollowUp to JSON so the detail fragment can rebuild it from its arguments.
     */
    public static void jumpToFollowUpDetailView(Context context, FollowUp followUp){
        Class toClass = FollowUpDetailFragment.class;
        String tmp = GSONUtil.BeanToString(followUp);

        Bundle bundle = new Bundle();
        bundle.putString(FOLLOWUP_ARGS, tmp);

        // Writes the whole serialized follow-up to the verbose log.
        Log.v("dev_debug", "json = " + tmp);
        Intent intent = ContainerActivity.buildIntent(context, toClass, bundle, "");
        context.startActivity(intent);
    }


    /**
     * Uses the same FOLLOWUP_ARGS key as the detail view, so both fragments parse the same JSON
     * shape.
     */
    public static void jumpToFollowUpRecordNewView(Context context, FollowUp followUp) {
        Class toClass = FollowUpRecordNewFragment.class;

        String tmp = GSONUtil.BeanToString(followUp);

        Bundle bundle = new Bundle();
        bundle.putString(FOLLOWUP_ARGS, tmp);

        Intent intent = ContainerActivity.buildIntent(context, toClass, bundle, "");
        context.startActivity(intent);
    }

    /**
     * The payload here is a Customer, not a FollowUp, and it goes under the separate
     * FOLLOWUP_CUSTOMER key.
     */
    public static void jumpToFollowUpView(Context context, Customer customer) {


        Class toClass = FollowUpNewFragment.class;

        String tmp = GSONUtil.BeanToString(customer);
        Bundle bundle = new Bundle();
        bundle.putString(FOLLOWUP_CUSTOMER, tmp);

        Intent intent = ContainerActivity.buildIntent(context, toClass, bundle, "");
        context.startActivity(intent);
    }
}
