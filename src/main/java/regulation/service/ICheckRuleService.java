/*
 * Contract for checking a step's rules at three levels: the whole step, one chain of rules, and
 * one rule, with the lower two reporting through a caller-supplied StatusResult.
 */
package regulation.service;

import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.CurrentStepRulesInfo;
import regulation.dto.RuleSingleInfo;
import regulation.dto.RuleStreamInfo;
import regulation.dto.StatusResult;

public interface ICheckRuleService {
    public StatusResult checkRule(CurrentStepRulesInfo rulesInStepInfo, CurrentRunningStepInfo currentRunningStepInfo);
    public void checkRuleStream(RuleStreamInfo ruleStreamInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult);
    public void checkSingleRule(RuleSingleInfo ruleSingleInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult);
}
