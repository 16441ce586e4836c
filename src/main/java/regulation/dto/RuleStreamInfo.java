/*
 * Holds one list of single rules; the setter stores the caller's list reference itself.
 */
package regulation.dto;

import java.util.List;

public class RuleStreamInfo {
    private List<RuleSingleInfo> ruleStream;

    public List<RuleSingleInfo> getRuleStream() {
        return ruleStream;
    }

    public void setRuleStream(List<RuleSingleInfo> ruleStream) {
        this.ruleStream = ruleStream;
    }
}
