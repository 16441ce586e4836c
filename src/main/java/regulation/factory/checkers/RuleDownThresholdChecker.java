/*
 * Decides whether temperature has stayed strictly below the rule value and reports a progress
 * fraction. Every call first raises processingPercent by an estimate based on time and
 * temperature. Once effectTime has passed, it tests entry 0 alone when duration is "0", or a
 * leading run of readings otherwise. Progress updates other than the finished case fold with
 * Math.max, so they never lower the incoming value.
 */
package regulation.factory.checkers;

import regulation.commom.Constants;
import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.RuleSingleInfo;
import regulation.dto.StatusResult;

public class RuleDownThresholdChecker implements IRuleTypeChecker {
    @Override
    public String getRuleType() {
        return Constants.RULE_CODE_DOWN_THRESHOLD;
    }
    @Override
    public void check(RuleSingleInfo ruleSingleInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult) {
        // The estimate is max(p, min(max(p, rule/b0), elapse/(effect+duration))). With p 0.2, rule
        // 50, b0 100, elapse 30, effect 10 and duration 50, this gives min(0.5, 0.5) = 0.5. It
        // needs a non-null percent, a non-empty buffer and an integer durationTime.
        statusResult.setProcessingPercent(Math.max(statusResult.getProcessingPercent(), Math.min(Math.max(statusResult.getProcessingPercent(),
                Double.parseDouble(ruleSingleInfo.getRuleValue())/currentRunningStepInfo.getTemperatureBuffer().get(0)),
                (currentRunningStepInfo.getElapseTime()/(Integer.parseInt(ruleSingleInfo.getEffectTime()) + Integer.parseInt(ruleSingleInfo.getDurationTime()))))));
        statusResult.setPercentEnable(true);
        // Before effectTime the estimate above is kept and shown.
        if(currentRunningStepInfo.getElapseTime() < Integer.parseInt(ruleSingleInfo.getEffectTime())) {
            statusResult.setFinished(false);
            return;
        }

        //We cannot identify if the duration time in the type of double, and thus we just parse it as a string
        //TODO: We have not taken measures to handle corruptive data
        if(ruleSingleInfo.getDurationTime().equals("0")) {
            // The test is strictly below, so a reading equal to the rule value does not finish.
            if(currentRunningStepInfo.getTemperatureBuffer().get(0) < Double.parseDouble(ruleSingleInfo.getRuleValue())) {
                statusResult.setFinished(true);
                statusResult.setPercentEnable(true);
                statusResult.setProcessingPercent(1.0);
                return;
            } else {
                statusResult.setFinished(false);
                statusResult.setPercentEnable(true);
                // The ratio approaches 1 as the reading falls toward the rule value; for example,
                // rule 50 at reading 80 gives 0.625.
                statusResult.setProcessingPercent(Math.max(statusResult.getProcessingPercent(), Double.parseDouble(ruleSingleInfo.getRuleValue())/currentRunningStepInfo.getTemperatureBuffer().get(0)));
                return;
            }
        }
        else {
            int currentInd = 0;
            // Readings needed: duration 2 with period 0.5 gives 4.
            int durationPeriods = (int)Math.ceil(Double.parseDouble(ruleSingleInfo.getDurationTime())/currentRunningStepInfo.getReportPeriod());
            if(durationPeriods <= currentRunningStepInfo.getTemperatureBuffer().size() && durationPeriods <= currentRunningStepInfo.getTemperatureBufferSize()) {
                for(double temperature: currentRunningStepInfo.getTemperatureBuffer()) {
                    if(currentInd< durationPeriods && currentInd < currentRunningStepInfo.getTemperatureBufferSize()) {
                        if(temperature < Double.parseDouble(ruleSingleInfo.getRuleValue())) {
                            currentInd++;
                        } else {
                            statusResult.setFinished(false);
                            statusResult.setPercentEnable(true);
                            // Records the fraction of the run done. With rule 50, buffer [40, 45,
                            // 55, ...] and 4 periods, the scan stops at the third entry with 2/4 =
                            // 0.5.
                            statusResult.setProcessingPercent(Math.max((double)currentInd/durationPeriods, statusResult.getProcessingPercent()));
                            return;
                        }
                    } else {
                        break;
                    }
                }
                if(currentInd == durationPeriods) {
                    statusResult.setFinished(true);
                } else {
                    statusResult.setFinished(false);
                }
                statusResult.setPercentEnable(true);
                statusResult.setProcessingPercent(Math.max((double)currentInd/durationPeriods, statusResult.getProcessingPercent()));
                return;
            }
            // The buffer is too short for the run, so progress is kept as it is.
            statusResult.setFinished(false);
            statusResult.setPercentEnable(true);
            statusResult.setProcessingPercent(Math.max(0, statusResult.getProcessingPercent()));
        }

    }
}
