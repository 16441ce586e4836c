package regulation.factory.checkers;

import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.RuleSingleInfo;
import regulation.dto.StatusResult;

/**
 * The result goes into the passed StatusResult rather than being returned.
 */
public interface IRuleTypeChecker {
    /*
        ruleSingleInfo: The rule to check against;
        currentRunningStepInfo: The running status to determine if the rule is finished;
        statusResult: The result status to indicate percentage
     */
    public void check(RuleSingleInfo ruleSingleInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult);
    /**
     * Key under which RuleTypeCheckerFactory registers this checker. It must be unique among
     * checkers.
     */
    public String getRuleType();
}
