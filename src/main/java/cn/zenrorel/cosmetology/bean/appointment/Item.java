package cn.zenrorel.cosmetology.bean.appointment;

import java.io.Serializable;

/**
 * One intended project of an appointment; only its name is shown.
 */
public class Item implements Serializable {
    public String name;
}
