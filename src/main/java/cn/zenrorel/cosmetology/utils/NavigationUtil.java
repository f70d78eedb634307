package cn.zenrorel.cosmetology.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.zenrorel.cosmetology.ui.fragment.scrm.ImConversationListFragment;

/**
 * Provide deep-link navigation handling.
 */
public class NavigationUtil {

    public static final String SCHEMA = "venus";
    public static final String HOST_ENTRANCE = "entrance";
    public static final String PATH_CONSULTATION = "consultation";

    /**
     * 处理业务逻辑
     *
     * @param uriString uri对应的字符串
     */
    public static void handle(Context context, String uriString) {
        // Uri.parse throws NullPointerException for a null string, and nothing here catches it.
        Uri uri = Uri.parse(uriString);
        handle(context, uri);
    }

    /**
     * 处理业务逻辑
     *
     * @param uri 转换后的Uri对象
     */
    public static void handle(Context context, Uri uri) {
        // Scheme and host are compared exactly and case-sensitively; any other URI is dropped
        // without an error.
        if (SCHEMA.equals(uri.getScheme()) && HOST_ENTRANCE.equals(uri.getHost())) {
            handleEntrance(context, uri);
        }
    }

    /**
     * 处理过程对应的入口
     *
     * @param uri 转换后的Uri对象
     */
    private static void handleEntrance(Context context, Uri uri) {
        if (uri.getPathSegments() != null && !uri.getPathSegments().isEmpty()) {
            String path = uri.getPathSegments().get(0);
            if (PATH_CONSULTATION.equals(path)) {
                try {
                    handleConsultation(context, uri);
                } catch (Exception e) {
                    // ignore it
                }
            }
        }
    }

    /**
     * 处理问诊对应的入口
     *
     * @param uri 转换后的Uri对象
     */
    private static void handleConsultation(Context context, Uri uri) {
        try {
            Intent intent = ImConversationListFragment.buildPickIntent(context);
            // Failures in building or starting the intent are swallowed, so a failing link does
            // nothing visible.
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore it
        }
    }

    /**
     * 从Deep-Link字符串构建一个Intent
     *
     * @param deepLink Deep-Link字符串
     * @return 如果deepLink无效则返回null
     */
    public static Intent buildSchemaIntent(Context context, String deepLink) {
        Intent result = null;

        // Only the prefix is checked. The rest of the string is not validated, and a null link or
        // one with another scheme returns null.
        if (deepLink != null && deepLink.startsWith(SCHEMA + "://")) {
            result = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        }

        return result;
    }
}
