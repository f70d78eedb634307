package cn.zenrorel.imlib.bean;

import java.io.Serializable;

/**
 * A chat participant: the logged-in staff member, a fan or a counselor. Kept inside
 * ImConversation and ImMessage and stored as JSON in the preferences.
 */
public class ImUser implements Serializable {
    /**
     * Starts empty, so a user whose id was never parsed still compares by id.
     */
    private String id = "";
    private String name;
    private String avatar;
    private String note;
    /**
     * 0 is shown as male.
     */
    private int sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNote() {
        return note;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Equal by id, so the user store keeps one entry per user.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ImUser) {
            ImUser u = (ImUser) o;
            return id == null ? u.id == null : id.equals(u.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
