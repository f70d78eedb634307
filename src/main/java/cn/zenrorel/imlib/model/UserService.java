/*
 * Storage contract for ImUser records, looked up and removed by uuid.
 */
package cn.zenrorel.imlib.model;

import cn.zenrorel.imlib.bean.ImUser;

public interface UserService {
    void insert(ImUser user);

    void delete(String uuid);

    void update(ImUser user);

    ImUser query(String uuid);


}
