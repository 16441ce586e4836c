/*
 * Decides whether a rule on the second difference of the temperature buffer is met; it never
 * enables a progress percentage. With duration "0" it tests one second difference built from the
 * first three entries. Otherwise it needs a run of consecutive second differences, as many as the
 * duration spans in readings, all strictly inside the (low,up) bounds of the rule value.
 */
package regulation.factory.checkers;

import java.util.List;

import regulation.commom.Constants;
import regulation.commom.ResolverUtils;
import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.LowUpValue;
import regulation.dto.RuleSingleInfo;
import regulation.dto.StatusResult;

public class RuleAccelerateChecker implements IRuleTypeChecker {
    @Override
    public String getRuleType() {
        return Constants.RULE_CODE_ACCELERATE_TREND;
    }
    @Override
    public void check(RuleSingleInfo ruleSingleInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult) {
        // Before effectTime only isFinished is touched; percentEnable keeps whatever value it had.
        if(currentRunningStepInfo.getElapseTime() < Integer.parseInt(ruleSingleInfo.getEffectTime())) {
            statusResult.setFinished(false);
            return;
        }
        // The rule value must look like "(low,up)"; otherwise this is null and the comparisons
        // below throw.
        LowUpValue lowUpValue = ResolverUtils.getStructValue(ruleSingleInfo.getRuleValue());
        if(currentRunningStepInfo.getTemperatureBuffer().size() < 3) {
            statusResult.setFinished(false);
            statusResult.setPercentEnable(false);
            return;
        }
        if(ruleSingleInfo.getDurationTime().equals("0")) {
            double diff1 = currentRunningStepInfo.getTemperatureBuffer().get(0) - currentRunningStepInfo.getTemperatureBuffer().get(1);
            double diff2 = currentRunningStepInfo.getTemperatureBuffer().get(1) - currentRunningStepInfo.getTemperatureBuffer().get(2);
            // Equals b0 - 2*b1 + b2. Buffer [10, 7, 5] gives 3 - 2 = 1, which passes for bounds
            // (0.5,2.0).
            double diff = diff1 - diff2;
            if(diff < lowUpValue.getUpValue() && diff > lowUpValue.getLowValue()) {
                statusResult.setFinished(true);
                statusResult.setPercentEnable(false);
            } else {
                statusResult.setFinished(false);
                statusResult.setPercentEnable(false);
            }
            return;
        }
        else {
            int currentInd = 0;
            // Because the test above compares strings, "0.0" lands here with durationPeriods 0.
            // The loop then breaks at once and 0 == 0 reports finished.
            int durationPeriods = (int)Math.ceil(Double.parseDouble(ruleSingleInfo.getDurationTime())/currentRunningStepInfo.getReportPeriod());

            // Differencing twice leaves two fewer entries than the buffer, hence the size and
            // bufferSize-2 limits below.
            List<Double> targetTempList = ResolverUtils.diffOperation(ResolverUtils.diffOperation(currentRunningStepInfo.getTemperatureBuffer()));

            if(durationPeriods <= targetTempList.size() && durationPeriods <= currentRunningStepInfo.getTemperatureBufferSize()-2) {
                for(double temp: targetTempList) {
                    if(currentInd< durationPeriods && currentInd < currentRunningStepInfo.getTemperatureBufferSize()-2) {
                        if(temp < lowUpValue.getUpValue() && temp > lowUpValue.getLowValue()) {
                            currentInd++;
                        } else {
                            statusResult.setFinished(false);
                            statusResult.setPercentEnable(false);
                            return;
                        }
                    } else {
                        break;
                    }
                }
                if(currentInd == durationPeriods) {
                    statusResult.setFinished(true);
                    statusResult.setPercentEnable(false);
                } else {
                    statusResult.setFinished(false);
                    statusResult.setPercentEnable(false);
                }
                return;
            }
            // Too few second differences to cover the run, so the rule is not finished.
            statusResult.setFinished(false);
            statusResult.setPercentEnable(false);
        }

    }
}
