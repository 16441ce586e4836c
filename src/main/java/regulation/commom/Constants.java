/*
 * String codes naming each rule type. Each checker returns one of them from getRuleType, and the
 * factory stores checkers under that code, so changing a value changes lookups.
 */
package regulation.commom;

public class Constants {
    public final static String RULE_CODE_OVERTIME = "RULE_OVERTIME";
    public final static String RULE_CODE_UP_THRESHOLD = "RULE_UP_THRESHOLD";
    public final static String RULE_CODE_DOWN_THRESHOLD = "RULE_DOWN_THRESHOLD";
    public final static String RULE_CODE_TEMPERATURE_TREND = "RULE_TEMPERATURE_TREND";
    public final static String RULE_CODE_ACCELERATE_TREND = "RULE_ACCELERATE_TREND";
    public final static String RULE_CODE_SECTION_TEMP = "RULE_SECTION_TEMP";
    public final static String RULE_CODE_RULE_MANUAL = "RULE_MANUAL";
}
