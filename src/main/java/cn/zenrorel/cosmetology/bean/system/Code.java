/*
 * Carries one coded entry: its value, display and abbreviation texts, family, version and
 * vocabulary name.
 */
package cn.zenrorel.cosmetology.bean.system;

public class Code {
    public static final String REJECT = "reject";
    public String abbreviationText;
    public String codeValue;
    public String displayText;
    public String family;
    public String version;
    public String vocabularyName;
}
