/*
 * Rule that never finishes on its own. Before effectTime it only marks the rule unfinished;
 * afterwards it also resets progress to 0.0 and hides the percentage, overriding any earlier
 * Math.max accumulation.
 */
package regulation.factory.checkers;

import regulation.commom.Constants;
import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.RuleSingleInfo;
import regulation.dto.StatusResult;

public class RuleManualChecker implements IRuleTypeChecker {
    @Override
    public String getRuleType() {
        return Constants.RULE_CODE_RULE_MANUAL;
    }
    @Override
    public void check(RuleSingleInfo ruleSingleInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult) {
        if(currentRunningStepInfo.getElapseTime() < Integer.parseInt(ruleSingleInfo.getEffectTime())) {
            statusResult.setFinished(false);
            return;
        }
        statusResult.setFinished(false);
        statusResult.setProcessingPercent(0.0);
        statusResult.setPercentEnable(false);
    }
}
