/*
 * Wraps the rule streams of the current step; each RuleStreamInfo holds its own ordered list of
 * single rules.
 */
package regulation.dto;

import java.util.List;

public class CurrentStepRulesInfo {
    List<RuleStreamInfo> rules;
    public CurrentStepRulesInfo(List<RuleStreamInfo> rules) {
        this.rules = rules;
    }
    public CurrentStepRulesInfo() {

    }

    public List<RuleStreamInfo> getRules() {
        return rules;
    }

    public void setRules(List<RuleStreamInfo> rules) {
        this.rules = rules;
    }
}
