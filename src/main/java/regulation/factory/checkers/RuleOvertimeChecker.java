/*
 * Finishes a rule once elapsed time strictly exceeds the integer rule value. Otherwise it reports
 * elapsed/rule as progress, never lower than before.
 */
package regulation.factory.checkers;

import regulation.commom.Constants;
import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.RuleSingleInfo;
import regulation.dto.StatusResult;

public class RuleOvertimeChecker implements IRuleTypeChecker {
    @Override
    public String getRuleType() {
        return Constants.RULE_CODE_OVERTIME;
    }
    @Override
    public void check(RuleSingleInfo ruleSingleInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult) {
        // Before effectTime the percentage fields are left untouched.
        if(currentRunningStepInfo.getElapseTime() < Integer.parseInt(ruleSingleInfo.getEffectTime())) {
            statusResult.setFinished(false);
            return;
        }
        // Elapsed time exactly equal to the rule value is not yet finished. ruleValue must be an
        // integer string for parseInt.
        if(currentRunningStepInfo.getElapseTime() > Integer.parseInt(ruleSingleInfo.getRuleValue())) {
            statusResult.setFinished(true);
            statusResult.setPercentEnable(true);
            statusResult.setProcessingPercent(1.0);
        } else {
            statusResult.setFinished(false);
            statusResult.setPercentEnable(true);
            // Elapsed 30 with rule 120 gives 0.25.
            statusResult.setProcessingPercent(Math.max(statusResult.getProcessingPercent(), currentRunningStepInfo.getElapseTime()/Double.parseDouble(ruleSingleInfo.getRuleValue())));
        }
    }
}
