package cn.zenrorel.cosmetology.bean;

import java.io.Serializable;

/**
 * Id and name pair, sent and received as {"id","name"}. Serializable because it travels inside
 * ChannelBean and the activity lists of intent extras.
 */
public class CommonIdName implements Serializable {
    public String id;
    public String name;

    public CommonIdName() {
    }

    /**
     * Name comes first, id second.
     */
    public CommonIdName(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name alone, so a StringBuilder can append the pair as its label.
     */
    @Override
    public String toString() {
        return name;
    }
}
