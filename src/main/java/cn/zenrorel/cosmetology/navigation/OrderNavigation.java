/*
 * Starts the order list and order detail screens through ContainerActivity. The detail screen
 * receives the OrderContent serialized to JSON under ORDER_ARGS; the list screen receives an empty
 * bundle.
 */
package cn.zenrorel.cosmetology.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zenrorel.cosmetology.bean.order.OrderContent;
import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.fragment.order.OrderDetailFragment;
import cn.zenrorel.cosmetology.ui.fragment.order.OrderListFragment;
import cn.zenrorel.cosmetology.utils.GSONUtil;

public class OrderNavigation {
    /**
     * Key the detail fragment must read to get the serialized OrderContent.
     */
    public static final String ORDER_ARGS = "order_args";

    public static void jumpToOrderListView(Context context){
        Class toClass = OrderListFragment.class;

        Bundle bundle = new Bundle();

        Intent intent = ContainerActivity.buildIntent(context, toClass, bundle, "");
        context.startActivity(intent);
    }

    /**
     * The OrderContent goes through GSONUtil as a JSON string, so its fields must be serializable
     * by Gson.
     */
    public static void jumpToOrderDetailView(Context context, OrderContent orderContent){
        Class toClass = OrderDetailFragment.class;
        String tmp = GSONUtil.BeanToString(orderContent);

        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ARGS, tmp);

        Intent intent = ContainerActivity.buildIntent(context, toClass, bundle, "");
        context.startActivity(intent);
    }

}
