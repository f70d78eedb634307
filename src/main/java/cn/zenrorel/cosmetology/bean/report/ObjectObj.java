/*
 * Serializable report subject with a type, name and id, optionally linked to a parent or tagged
 * with a selfType. Equality and hashing depend on id alone, so hash-based collections treat two
 * instances with the same id as one entry.
 */
package cn.zenrorel.cosmetology.bean.report;

import android.text.TextUtils;

import java.io.Serializable;

public class ObjectObj implements Serializable {
    public String type;
    public String name;
    public String id;
    public ObjectObj parent;
    public String selfType;

    public ObjectObj(String type,String name,String id){
        this.type = type;
        this.name = name;
        this.id = id;
    }

    public ObjectObj(String type,String name,String id,String selfType){
        this.id = id;
        this.name = name;
        this.selfType = selfType;
        this.type = type;
    }

    public ObjectObj(String type,String name,String id,ObjectObj parent){
        this.id = id;
        this.name = name;
        this.parent = parent;
        this.type = type;
    }

    /**
     * Two objects with equal ids are equal even when type, name, parent or selfType differ.
     * TextUtils.equals also treats two null ids as equal, which agrees with hashCode returning 0
     * for a null id.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ObjectObj
                ? TextUtils.equals(this.id, ((ObjectObj) obj).id)
                : false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
