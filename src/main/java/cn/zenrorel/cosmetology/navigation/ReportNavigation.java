/*
 * Opens report screens and reads their arguments back. jumpToReportView stores a report type under
 * ARG_TYPE. ReportFragment can then call getBundleData, which reads the type into BundleData.mode
 * and falls back to the income type when the argument is absent.
 */
package cn.zenrorel.cosmetology.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.fragment.report.KPIAnalysisFragment;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportFragment;
import cn.zenrorel.cosmetology.utils.Utils;

public class ReportNavigation {

    /**
     * Shared key, so writing and reading the type cannot drift apart.
     */
    public static final String ARG_TYPE = "type";

    /**
     * type is expected to be one of BundleData's TYPE_ constants (0 income, 1 appointment, 2
     * customer).
     */
    public static void jumpToReportView(Context context, int type) {
        Class toClass = ReportFragment.class;
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        Intent intent = ContainerActivity.buildIntent(context, toClass, bundle, "");
        context.startActivity(intent);
    }

    public static void jumpToKPIReport(Context context) {
        Class toClass = KPIAnalysisFragment.class;
        // Passes a null bundle, since the KPI screen takes no arguments.
        Intent intent = ContainerActivity.buildIntent(context, toClass, null, "");
        context.startActivity(intent);
    }

    public static BundleData getBundleData(FragmentX fragment) {
        BundleData bundleData = new BundleData();
        // Falls back to TYPE_ICOME when the fragment has no type argument, so a ReportFragment
        // opened without one shows the income report.
        bundleData.mode = Utils.getArgumentInt(fragment, ARG_TYPE, BundleData.TYPE_ICOME);
        return bundleData;
    }

    public static class BundleData {
        public static final int TYPE_ICOME = 0;
        public static final int TYPE_APPT = 1;
        public static final int TYPE_CUSTOMER = 2;
        public int mode;
    }
}
