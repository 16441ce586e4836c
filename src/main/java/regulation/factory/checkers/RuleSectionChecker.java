/*
 * Decides whether temperature stays strictly inside the (low,up) range of the rule value and
 * reports progress. It follows the same sequence as the down-threshold check: an opening progress
 * estimate on every call and nothing more before effectTime. After that it runs a single test of
 * entry 0 when duration is "0", or a run of in-range leading readings otherwise. Most progress
 * updates fold with Math.max, so they do not lower the incoming value.
 */
package regulation.factory.checkers;

import regulation.commom.Constants;
import regulation.commom.ResolverUtils;
import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.LowUpValue;
import regulation.dto.RuleSingleInfo;
import regulation.dto.StatusResult;

public class RuleSectionChecker implements IRuleTypeChecker {

    @Override
    public String getRuleType() {
        return Constants.RULE_CODE_SECTION_TEMP;
    }
    @Override
    public void check(RuleSingleInfo ruleSingleInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult) {
        // The rule value must be "(low,up)"; otherwise this is null and the next line throws.
        LowUpValue lowUpValue = ResolverUtils.getStructValue(ruleSingleInfo.getRuleValue());
        // The temperature part is min(up/b0, b0/up), which is at most 1 for positive values: up 90
        // and b0 60 give min(1.5, 0.667) = 0.667. That is then capped by elapse/(effect+duration)
        // and never falls below the incoming percent.
        statusResult.setProcessingPercent(Math.max(statusResult.getProcessingPercent(), Math.min(Math.max(statusResult.getProcessingPercent(),
                        Math.min((lowUpValue.getUpValue()/currentRunningStepInfo.getTemperatureBuffer().get(0)), currentRunningStepInfo.getTemperatureBuffer().get(0)/lowUpValue.getUpValue())),
                (currentRunningStepInfo.getElapseTime()/(Integer.parseInt(ruleSingleInfo.getEffectTime()) + Integer.parseInt(ruleSingleInfo.getDurationTime()))))));

        statusResult.setPercentEnable(true);
        if(currentRunningStepInfo.getElapseTime() < Integer.parseInt(ruleSingleInfo.getEffectTime())) {
            statusResult.setFinished(false);
            return;
        }

        //We cannot identify if the duration time in the type of double, and thus we just parse it as a string
        //TODO: We have not taken measures to handle corruptive data
        if(ruleSingleInfo.getDurationTime().equals("0")) {
            // Both bounds are exclusive, so a reading equal to low or up does not finish.
            if(currentRunningStepInfo.getTemperatureBuffer().get(0) < lowUpValue.getUpValue() && currentRunningStepInfo.getTemperatureBuffer().get(0) > lowUpValue.getLowValue()) {
                statusResult.setFinished(true);
                statusResult.setPercentEnable(true);
                statusResult.setProcessingPercent(1.0);
                return;
            } else {
                statusResult.setFinished(false);
                statusResult.setPercentEnable(true);
                // The reading is outside the range here, so with low < up, being below up means it
                // is at or below low. Bounds (30,90) and reading 20 give 20/90 ≈ 0.22.
                if(currentRunningStepInfo.getTemperatureBuffer().get(0) < lowUpValue.getUpValue()) {
                    statusResult.setProcessingPercent(Math.max(currentRunningStepInfo.getTemperatureBuffer().get(0)/lowUpValue.getUpValue(), statusResult.getProcessingPercent()));
                } else if(currentRunningStepInfo.getTemperatureBuffer().get(0) > lowUpValue.getLowValue()) {
                    statusResult.setProcessingPercent(Math.max(lowUpValue.getLowValue()/currentRunningStepInfo.getTemperatureBuffer().get(0), statusResult.getProcessingPercent()));
                }
                return;
            }
        }
        else {
            int currentInd = 0;
            // Readings needed: duration 1.2 with period 0.5 gives ceil(2.4) = 3.
            int durationPeriods = (int)Math.ceil(Double.parseDouble(ruleSingleInfo.getDurationTime())/currentRunningStepInfo.getReportPeriod());
            if(durationPeriods <= currentRunningStepInfo.getTemperatureBuffer().size() && durationPeriods <= currentRunningStepInfo.getTemperatureBufferSize()) {
                for(double temperature: currentRunningStepInfo.getTemperatureBuffer()) {
                    if(currentInd< durationPeriods && currentInd < currentRunningStepInfo.getTemperatureBufferSize()) {
                        if(temperature < lowUpValue.getUpValue() && temperature > lowUpValue.getLowValue()) {
                            currentInd++;
                        } else {
                            statusResult.setFinished(false);
                            statusResult.setPercentEnable(true);
                            // Records the share of the run completed before the first out-of-range
                            // reading; 3 good readings out of 6 give 0.5.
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
            // Not enough readings for the run yet, so the rule stays unfinished and progress is
            // kept.
            statusResult.setFinished(false);
            statusResult.setPercentEnable(true);
            statusResult.setProcessingPercent(Math.max(0, statusResult.getProcessingPercent()));
        }
    }
}
