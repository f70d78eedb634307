package cn.zenrorel.cosmetology.bean.pickview;

import java.util.ArrayList;

/**
 * One province of the area picker and its cities, read from assets/address.json
 * ([{"province":"广东省","cities":["广州市","深圳市"]}, ...]).
 */
public class Province {
    private String province;
    private ArrayList<String> cities;

    public String getProvince() {
        return province;
    }

    public ArrayList<String> getCities() {
        return cities;
    }

    /**
     * The label the options picker shows for this entry.
     */
    public String getPickerViewText() {
        return province;
    }

    @Override
    public String toString() {
        return province;
    }
}
