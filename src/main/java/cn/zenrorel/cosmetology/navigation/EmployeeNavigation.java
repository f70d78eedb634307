/*
 * Opens picker screens from a fragment, each hosted by ContainerActivity and started for a result.
 * Each method serializes the current selection or candidate list to a JSON string with GSONUtil
 * and puts it in the bundle. Each picker has its own request code, which the calling fragment uses
 * in onActivityResult to tell which picker answered.
 */
package cn.zenrorel.cosmetology.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.zenrorel.cosmetology.bean.customer.CustomerChannel;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.fragment.ChooseConsultantFragment;
import cn.zenrorel.cosmetology.ui.fragment.ChooseCustomerSourceFragment;
import cn.zenrorel.cosmetology.ui.fragment.ChooseEmployeeFragment;
import cn.zenrorel.cosmetology.utils.GSONUtil;

import java.util.List;

/**
 * 用于员工列表跳转跳转
 */
public class EmployeeNavigation {
    /**
     * Request codes that come back to the calling fragment's onActivityResult; keep them distinct
     * so each result can be routed to the right handler.
     */
    public static final int REQ_CODE_CHOOSE_EMPLOYEE = 101;
    public static final int REQ_CODE_CHOOSE_CONSULTANT = 102;
    public static final int REQ_CODE_CHOOSE_CUSTOMERSOURCE = 103;
    public static final int REQ_CODE_CHOOSE_ONLINE_CONSULTANT = 104;

    /**
     * Passes the title and the currently selected user as JSON under "selected_user" so the picker
     * can show and mark the existing choice.
     */
    public static void jumpToEmployeeFragment(Fragment ctx, String title, User user) {
        String temp = GSONUtil.BeanToString(user);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("selected_user", temp);

        Intent intent = ContainerActivity.buildIntent(ctx.getContext(), ChooseEmployeeFragment.class, bundle, "");
        ctx.startActivityForResult(intent, REQ_CODE_CHOOSE_EMPLOYEE);
    }

    /**
     * Sends the consultant candidates as a JSON list under "consultant" and uses
     * REQ_CODE_CHOOSE_CONSULTANT.
     */
    public static void jumpToConsultantFragment(Fragment ctx, List<CustomerChannel.EmployeeBean> consultant) {
        String temp = GSONUtil.BeanToString(consultant);
        Bundle bundle = new Bundle();
        bundle.putString("consultant", temp);

        Intent intent = ContainerActivity.buildIntent(ctx.getContext(), ChooseConsultantFragment.class, bundle, "");
        ctx.startActivityForResult(intent, REQ_CODE_CHOOSE_CONSULTANT);
    }
    /**
     * Opens the same ChooseConsultantFragment under the same "consultant" key as
     * jumpToConsultantFragment; only the showSearch flag and request code 104 differ, so the
     * caller can tell the two uses apart.
     */
    public static void jumpToOnlineConsultantFragment(Fragment ctx, List<CustomerChannel.EmployeeBean> consultant, boolean showSearch) {
        String temp = GSONUtil.BeanToString(consultant);
        Bundle bundle = new Bundle();
        bundle.putString("consultant", temp);
        bundle.putBoolean("showSearch",showSearch);
        Intent intent = ContainerActivity.buildIntent(ctx.getContext(), ChooseConsultantFragment.class, bundle, "");
        ctx.startActivityForResult(intent, REQ_CODE_CHOOSE_ONLINE_CONSULTANT);
    }

    /**
     * Sends the channel list as JSON under "customerSource" to ChooseCustomerSourceFragment.
     */
    public static void jumpToChooseCustomerSourceFragment(Fragment ctx, List<CustomerChannel.ListChannelBean> customerSource) {
        String temp = GSONUtil.BeanToString(customerSource);
        Bundle bundle = new Bundle();
        bundle.putString("customerSource", temp);
        Intent intent = ContainerActivity.buildIntent(ctx.getContext(), ChooseCustomerSourceFragment.class, bundle, "");
        ctx.startActivityForResult(intent, REQ_CODE_CHOOSE_CUSTOMERSOURCE);
    }


}
