/*
 * Represents a user with tenant, permissions, role and clinic, and derives values from them: a
 * role that falls back to store manager, the organization id or an empty string, and a
 * tenant-prefixed id. Two users are equal when their ids match.
 */
package cn.zenrorel.cosmetology.bean.system;

public class User {

    /**
     * Defaults to empty so equals can call id.equals on a freshly created user.
     */
    public String id = "";
    public String name;
    public String gender;
    public Tenant tenant;
    public Permission permissions;
    public Role role;
    public Clinic organization;
    public int _pid;
    public boolean isSelect;

    public Clinic[] options;

    /**
     * 获取角色类别，无角色时默认为店长
     */
    public Role getRoleType() {
        if (role != null) {
            return role;
        }
        // A new Role is built on each call with a single store-manager code, so Role.isManager
        // returns true for a user without a role.
        Role defaultRole = new Role();
        defaultRole.codes = new Code[1];
        defaultRole.codes[0] = new Code();
        defaultRole.codes[0].codeValue = Role.ROLE_STORE_MANAGER;
        return defaultRole;
    }

    public String getOrganizationId() {
        return organization != null ? organization.id : "";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof User) {
            User u = (User) o;
            if (this.id.equals(u.id)) {
                return true;
            }
        }
        return false;
    }

    public String getTenantUserId() {
        String id = "";
        if (tenant != null) {
            // Example: tenant id "t1" and user id "u9" give "t1_u9"; with no tenant the result is
            // just "u9".
            id += tenant.id + "_";
        }
        id += this.id;
        return id;
    }

    public static class Tenant {
        public String id;
    }
}
