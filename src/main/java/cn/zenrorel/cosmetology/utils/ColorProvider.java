/*
 * Maps status text from appointment, order, follow-up and approval records to display colors and
 * background drawables. Five static HashMaps are filled once in the static initializer and are
 * only read afterwards, through the getters, by exact status string. A status not in a map,
 * including null, gets a fallback: Color.BLACK for colors and bg_gray_radius_2 for drawables.
 */
package cn.zenrorel.cosmetology.utils;

import android.graphics.Color;

import cn.zenrorel.cosmetology.R;

import java.util.HashMap;

public class ColorProvider {
    /**
     * Keys are the status strings as they stand, so any spelling or whitespace difference misses
     * the entry and falls back to black.
     */
    private static HashMap<String, Integer> sAppointmentColors = new HashMap<>();
    /**
     * Holds drawable resource ids rather than colors. It also carries the follow-up statuses added
     * further down, so those statuses resolve through getAppointmentDrawable too.
     */
    private static HashMap<String, Integer> sAppointmentDrawables = new HashMap<>();
    private static HashMap<String, Integer> sOrderColors = new HashMap<>();
    private static HashMap<String, Integer> sFollowUpColors = new HashMap<>();
    private static HashMap<String, Integer> sApprovalColors = new HashMap<>();

    static {
        sAppointmentColors.put("待确认", Color.parseColor("#ffc020"));
        sAppointmentColors.put("已确认", Color.parseColor("#349aff"));
        sAppointmentColors.put("完成", Color.parseColor("#1c80e3"));
        sAppointmentColors.put("已取消", Color.parseColor("#435b72"));
        sAppointmentColors.put("失约", Color.parseColor("#2e4050"));

        sAppointmentColors.put("待接待", Color.parseColor("#18dcd6"));
        sAppointmentColors.put("服务中", Color.parseColor("#0ab4af"));
        sAppointmentColors.put("已接待", Color.parseColor("#1b959d"));
        sAppointmentColors.put("直接到访", Color.parseColor("#0ab4af"));

        sOrderColors.put("草稿", Color.parseColor("#ffd15b"));
        sOrderColors.put("已提交", Color.parseColor("#fbbd21"));
        sOrderColors.put("已废弃", Color.parseColor("#2e4050"));
        sOrderColors.put("已支付", Color.parseColor("#349aff"));
        sOrderColors.put("待支付", Color.parseColor("#1b80e3"));
        sOrderColors.put("部分支付", Color.parseColor("#1468bb"));
        sOrderColors.put("已退款", Color.parseColor("#144f8a"));

        sOrderColors.put("待审批", Color.parseColor("#17dcd6"));
        sOrderColors.put("已审核", Color.parseColor("#0ab4af"));
        sOrderColors.put("退审通过", Color.parseColor("#0ab4af"));
        sOrderColors.put("审批拒绝", Color.parseColor("#1a959d"));

        // 已取消 is also a key in the appointment map; the maps are separate, so each keeps its own
        // value for it.
        sFollowUpColors.put("待回访", Color.parseColor("#ffc020"));
        sFollowUpColors.put("已回访", Color.parseColor("#349aff"));
        sFollowUpColors.put("成功", Color.parseColor("#1c80e3"));
        sFollowUpColors.put("已取消", Color.parseColor("#425b72"));
        sFollowUpColors.put("失败", Color.parseColor("#2e4050"));

        sAppointmentDrawables.put("待确认", R.drawable.bg_orange_radius_2);
        sAppointmentDrawables.put("已确认", R.drawable.bg_blue_radius_2);
        sAppointmentDrawables.put("完成", R.drawable.bg_blue_main_radius_2);
        sAppointmentDrawables.put("已取消", R.drawable.bg_gray_radius_2);
        sAppointmentDrawables.put("失约", R.drawable.bg_gray_radius_2);

        sAppointmentDrawables.put("待接待", R.drawable.bg_blue_18dcd6_radius_2);
        sAppointmentDrawables.put("服务中", R.drawable.bg_blue_0ab4af_radius_2);
        sAppointmentDrawables.put("已接待", R.drawable.bg_blue_1b959d_radius_2);
        sAppointmentDrawables.put("直接到访", R.drawable.bg_blue_0ab4af_radius_2);

        // These follow-up keys share the map with appointment statuses. 已取消 is entered above and
        // not repeated, so a cancelled follow-up also gets bg_gray_radius_2.
        sAppointmentDrawables.put("待回访", R.drawable.bg_orange_radius_2);
        sAppointmentDrawables.put("已回访", R.drawable.bg_blue_radius_2);
        sAppointmentDrawables.put("成功", R.drawable.bg_blue_main_radius_2);
        sAppointmentDrawables.put("失败", R.drawable.bg_gray_radius_2);

        sApprovalColors.put("通过", Color.parseColor("#1c8af7"));
        sApprovalColors.put("拒绝", Color.parseColor("#ffc020"));
    }

    /**
     * The first get checks for a missing entry so that the second get can be unboxed to int
     * without a null. For example, "完成" returns the parsed #1c80e3 value, and an unlisted status
     * returns Color.BLACK.
     */
    public static int getAppointmentColor(String status) {
        return sAppointmentColors.get(status) == null ? Color.BLACK : sAppointmentColors.get(status);
    }

    public static int getOrderColor(String status) {
        return sOrderColors.get(status) == null ? Color.BLACK : sOrderColors.get(status);
    }

    public static int getFollowUpColor(String status) {
        return sFollowUpColors.get(status) == null ? Color.BLACK : sFollowUpColors.get(status);
    }

    /**
     * Unlike the color getters, this falls back to a drawable id: bg_gray_radius_2, the same one
     * used for 已取消, 失约 and 失败.
     */
    public static int getAppointmentDrawable(String status) {
        return sAppointmentDrawables.get(status) == null ? R.drawable.bg_gray_radius_2 : sAppointmentDrawables.get(status);
    }

    public static int getApprovalColor(String status) {
        return sApprovalColors.get(status) == null ? Color.BLACK : sApprovalColors.get(status);
    }
}
