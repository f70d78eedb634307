/*
 * Gson model for one report data point: a numeric count, a name and optional children of the same
 * type, so it can form a tree. The alternate serialized names let several report response shapes
 * fill these three fields.
 */
package cn.zenrorel.cosmetology.utils.model.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonDataMto implements Comparable<CommonDataMto> {

    @SerializedName(value = "count", alternate = {"totalCount", "totalActualPriceAmount", "actualPrice"})
    public double count;

    @SerializedName(value = "name", alternate = "patientName")
    public String name;

    @SerializedName(value = "child", alternate = {"sourceTypeData", "detailItemTypeDistributionAmountData"})
    public List<CommonDataMto> child;

    /**
     * 按count升序比较
     */
    @Override
    public int compareTo(CommonDataMto another) {
        // Orders by count ascending; for example, counts 3.0 and 5.0 give -1, so a sorted list
        // runs 3.0 then 5.0.
        return this.count > another.count ? 1 : this.count == another.count ? 0 : -1;
    }


    public CommonDataMto(List<CommonDataMto> child, float count, String name)
    {
        this.child = child;
        this.count = count;
        this.name = name;
    }

    public CommonDataMto(float count, String name) {
        this.count = count;
        this.name = name;
    }

    public CommonDataMto() {
    }
}
