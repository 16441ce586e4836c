/*
 * Mutable holder for one rule; all four fields are strings, left null until their setters run, and
 * callers parse them.
 */
package regulation.dto;

public class RuleSingleInfo {
    private String ruleCode;
    /**
     * Holds a plain number such as "100" or a parenthesised pair such as "(1,3)", depending on the
     * rule code in the callers shown.
     */
    private String ruleValue;
    private String effectTime;
    private String durationTime;

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }
}
