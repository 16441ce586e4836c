/*
 * Decides whether a step's temperature-trend rule is met and writes the verdict into the shared
 * StatusResult, never enabling progress percentages. The rule waits out its effect time and needs
 * at least two buffered temperatures. It then either tests one difference between the first two
 * entries or sums enough diffOperation entries to cover the rule's duration. Either way it accepts
 * the value when it lies between the parsed low and up bounds.
 */
package regulation.factory.checkers;

import java.util.List;

import regulation.commom.Constants;
import regulation.commom.ResolverUtils;
import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.LowUpValue;
import regulation.dto.RuleSingleInfo;
import regulation.dto.StatusResult;

public class RuleTempTrendChecker implements IRuleTypeChecker{
    @Override
    public String getRuleType() {
        return Constants.RULE_CODE_TEMPERATURE_TREND;
    }

    @Override
    public void check(RuleSingleInfo ruleSingleInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult) {

        // Before the effect time elapses the rule is simply not finished, and the percent flag is
        // left as an earlier rule set it.
        if (currentRunningStepInfo.getElapseTime()< Integer.parseInt(ruleSingleInfo.getEffectTime()))
        {
            statusResult.setFinished(false);
            return;
        }
        LowUpValue lowUpValue = ResolverUtils.getStructValue(ruleSingleInfo.getRuleValue());

        // Two readings are the minimum for any difference, so a shorter buffer leaves the rule
        // unfinished.
        if (currentRunningStepInfo.getTemperatureBuffer().size() < 2) {
            statusResult.setFinished(false);
            statusResult.setPercentEnable(false);
            return;
        }


        if (ruleSingleInfo.getDurationTime().equals("0"))
        {
            double diff = currentRunningStepInfo.getTemperatureBuffer().get(0)-currentRunningStepInfo.getTemperatureBuffer().get(1);
            // These bounds are exclusive, whereas the summed check below also accepts values equal
            // to either bound.
            if (diff < lowUpValue.getUpValue() && diff > lowUpValue.getLowValue())
            {
                statusResult.setFinished(true);
                statusResult.setPercentEnable(false);
                return;
            }
            statusResult.setFinished(false);
            statusResult.setPercentEnable(false);
            return;
        }

        int currentInd = 0;
        // Example: a duration of 30 with a report period of 10 gives 3 periods, and 25 also gives
        // 3 because the quotient is rounded up.
        int durationPeriods = (int)Math.ceil(Double.parseDouble(ruleSingleInfo.getDurationTime())/currentRunningStepInfo.getReportPeriod());
        List<Double> targetTempList = ResolverUtils.diffOperation(currentRunningStepInfo.getTemperatureBuffer());

        if (durationPeriods <= targetTempList.size() && durationPeriods <= currentRunningStepInfo.getTemperatureBufferSize()-1)
        {
            // sum the first durationPeriods temperature differences
            double accumulatedTemp = 0;
            for(Double temp:targetTempList )
            {
                if (currentInd < durationPeriods && currentInd < currentRunningStepInfo.getTemperatureBufferSize()-1) {
                    currentInd ++;
                    accumulatedTemp+=temp;
                }
            }
            if (accumulatedTemp <= lowUpValue.getUpValue() && accumulatedTemp >= lowUpValue.getLowValue())
            {
                statusResult.setFinished(true);
                statusResult.setPercentEnable(false);
                return;
            }
        }

        statusResult.setFinished(false);
        statusResult.setPercentEnable(false);
    }
}
