/*
 * Looks up and stores ImUser records through ImPreferences, reloading the full list from shared
 * preferences on each query or insert and keeping it in the users field. update and delete do
 * nothing.
 */
package cn.zenrorel.imlib.model.memory;

import android.content.Context;

import cn.zenrorel.imlib.bean.ImUser;
import cn.zenrorel.imlib.model.UserService;

import java.util.ArrayList;
import java.util.List;

public class IMemoryUserService implements UserService {
    List<ImUser> users = new ArrayList<>();
    Context _context;

    ImPreferences imPreferences;

    public IMemoryUserService(Context context) {
        this._context = context;
        imPreferences = new ImPreferences(context);
    }

    @Override
    public ImUser query(String id) {
        // Replaces the field with a freshly parsed list; an unknown id returns a new empty ImUser
        // rather than null.
        users = imPreferences.getUsers();
        for (ImUser user : users) {
            if (user.getId().equals(id)) {
                return user;
            }
        }
        return new ImUser();
    }

    @Override
    public void insert(ImUser imUser) {
        if (imUser != null) {
            this.users = imPreferences.getUsers();
            // The duplicate check uses ImUser.equals, so an equal user is not replaced and the
            // list is written back unchanged.
            if (!this.users.contains(imUser)) {
                this.users.add(imUser);
            }
            // Saves the in-memory list, reloaded from preferences before the new user is added.
            imPreferences.saveUsers(users);
        }
    }

    @Override
    public void update(ImUser imUser) {

    }

    @Override
    public void delete(String id) {
    }
}
