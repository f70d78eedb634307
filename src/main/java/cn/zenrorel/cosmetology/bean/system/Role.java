package cn.zenrorel.cosmetology.bean.system;

/**
 * 用户角色
 */
public class Role {

    // 角色种类
    public static final String ROLE_ASSISTANT = "assistant";//助理
    public static final String ROLE_BEAUTICIAN = "beautician";//美容师
    public static final String ROLE_NURSE = "nurse";//护士
    public static final String ROLE_ANESTHETIST = "anesthetist";//麻醉师
    public static final String ROLE_PHARMACIST = "pharmacist";//药剂师
    public static final String ROLE_RECEPTIONIST = "receptionist";//前台
    public static final String ROLE_CARE_GUIDANCE = "care-guidance";

    public static final String ROLE_CONSULTANT = "consultant";//咨询

    public static final String ROLE_CUSTOMER_SERVICE = "customer-service";//客服
    public static final String ROLE_DOCTOR = "doctor";//医生
    /**
     * 店长(别称)
     */
    public static final String ROLE_STORE_MANAGER = "store-manager";

    public static final String ROLE_SUPERVISOR = "supervisor";//管理员

    public static final String ROLE_STORE_OFFICER = "store-officer";    // 店长

    // 角色名称
    public String text;
    public Code[] codes;

    //获取当前最大的角色权限
    public Code getMaxCode() {
        // Starts from a blank Code; when codes is non-empty the first code seeds the search. With
        // no codes, the blank Code (null codeValue) is returned rather than null.
        Code maxCode = new Code();
        if (codes != null && codes.length > 0) {
            maxCode = null;
            for (Code code : codes) {
                // Strict less-than keeps the first of several codes with equal weight.
                if (maxCode == null || getCodeWeight(maxCode) < getCodeWeight(code)) {
                    maxCode = code;
                }
            }
        }
        return maxCode;
    }

    /**
     * Ranking is store-manager 4, supervisor 3, receptionist 2, consultant 1, and every other
     * value 0. This includes store-officer and doctor. code must be non-null.
     */
    public int getCodeWeight(Code code) {
        if (ROLE_STORE_MANAGER.equals(code.codeValue)) return 4;
        if (ROLE_SUPERVISOR.equals(code.codeValue)) return 3;
        if (ROLE_RECEPTIONIST.equals(code.codeValue)) return 2;
        if (ROLE_CONSULTANT.equals(code.codeValue)) return 1;
        return 0;
    }

    /**
     * 是否有管理权限：最大角色为 ROLE_STORE_MANAGER、ROLE_SUPERVISOR 或 ROLE_RECEPTIONIST
     */
    public boolean isManager() {
        // A null or empty codes array is never a manager.
        if (codes != null && codes.length > 0) {
            Code maxCode = getMaxCode();
            // True exactly when the top code's weight is 2 or more.
            return ROLE_STORE_MANAGER.equals(maxCode.codeValue) || ROLE_SUPERVISOR.equals(maxCode.codeValue) || ROLE_RECEPTIONIST.equals(maxCode.codeValue);
        } else {
            return false;
        }
    }
}
