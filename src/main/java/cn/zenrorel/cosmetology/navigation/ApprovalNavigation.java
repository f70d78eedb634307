/*
 * Opens the approval list and four kinds of approval detail screens inside ContainerActivity. Each
 * detail jump stores the same three values, id, isDone and title, under the same keys and differs
 * only in the target fragment class. Because of this, one getBundleData call can read the
 * arguments for any of those detail fragments.
 */
package cn.zenrorel.cosmetology.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.fragment.approval.AmountApprovalFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.ApprovalFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.OrderApprovalDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.PurchaseApprovalDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.approval.PurchaseOrderApprovalDetailFragment;
import cn.zenrorel.cosmetology.utils.Utils;

public class ApprovalNavigation {
    public static final String ARG_ID = "id";
    public static final String ARG_TITLE = "title";
    public static final String ARG_IS_DONE = "is_done";

    /**
     * getBundleData reads this key with false as the default; the jump methods in this class do
     * not set it.
     */
    public static final String ARG_REJECT = "reject";

    /**
     * The list screen is opened with an empty bundle, so any reader of these keys gets the
     * defaults from getBundleData.
     */
    public static void jumpToApprovalListView(Context context) {
        Class fragment = ApprovalFragment.class;

        Bundle data = new Bundle();
        Intent intent = ContainerActivity.buildIntent(context, fragment, data, "");
        context.startActivity(intent);
    }

    /**
     * This method and the three detail jumps below it fill identical bundles; only the fragment
     * class passed to buildIntent changes.
     */
    public static void jumpToOrderApprovalDetail(Context context, String id, boolean isDone, String title) {
        Bundle data = new Bundle();
        data.putString(ARG_ID, id);
        data.putBoolean(ARG_IS_DONE, isDone);
        data.putString(ARG_TITLE, title);
        Intent intent = ContainerActivity.buildIntent(context, OrderApprovalDetailFragment.class, data, "");
        context.startActivity(intent);
    }

    public static void jumpToPurchaseApprovalDetail(Context context, String id, boolean isDone, String title) {
        Bundle data = new Bundle();
        data.putString(ARG_ID, id);
        data.putBoolean(ARG_IS_DONE, isDone);
        data.putString(ARG_TITLE, title);
        Intent intent = ContainerActivity.buildIntent(context, PurchaseApprovalDetailFragment.class, data, "");
        context.startActivity(intent);
    }

    public static void jumpToPurchaseOrderApprovalDetail(Context context, String id, boolean isDone, String title) {
        Bundle data = new Bundle();
        data.putString(ARG_ID, id);
        data.putBoolean(ARG_IS_DONE, isDone);
        data.putString(ARG_TITLE, title);
        Intent intent = ContainerActivity.buildIntent(context, PurchaseOrderApprovalDetailFragment.class, data, "");
        context.startActivity(intent);
    }

    public static void jumpToAmountApprovalDetail(Context context, String id, boolean isDone, String title) {
        Bundle data = new Bundle();
        data.putString(ARG_ID, id);
        data.putBoolean(ARG_IS_DONE, isDone);
        data.putString(ARG_TITLE, title);
        Intent intent = ContainerActivity.buildIntent(context, AmountApprovalFragment.class, data, "");
        context.startActivity(intent);
    }

    /**
     * Missing arguments default to an empty string for id and title and to false for both flags,
     * so the result never holds null strings from this class's keys.
     */
    public static BundleData getBundleData(FragmentX fragment) {
        BundleData bundle = new BundleData();

        bundle.id = Utils.getArgumentString(fragment, ARG_ID, "");
        bundle.isReject = Utils.getArgumentBoolean(fragment, ARG_REJECT, false);
        bundle.isDone = Utils.getArgumentBoolean(fragment, ARG_IS_DONE, false);
        bundle.title = Utils.getArgumentString(fragment, ARG_TITLE, "");
        return bundle;
    }

    public static class BundleData {
        public String id;
        public boolean isReject;
        public boolean isDone;
        public String title;
    }
}
