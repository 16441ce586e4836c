/*
 * Drives one step through the rule service in a loop. It builds two single-rule streams, then each
 * pass puts a reading 2 degrees hotter at the front of the running step's buffer, advances elapsed
 * time by the report period, and asks checkRule whether the step is finished. Progress is printed
 * on each pass until it is.
 */
package regulation.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import regulation.commom.Constants;
import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.CurrentStepRulesInfo;
import regulation.dto.RuleSingleInfo;
import regulation.dto.RuleStreamInfo;
import regulation.dto.StatusResult;
import regulation.service.CheckRuleServiceImp;

/**
 * Plays the robot controller: one step, finished when the temperature stays over 100 for 1 s, or after 10 s.
 */
public class CheckRuleExample {

    public static void main(String[] args) {
        // The two rules sit in separate streams, and one finished stream finishes the step, so
        // whichever rule is met first ends the loop.
        CurrentStepRulesInfo step = new CurrentStepRulesInfo(Arrays.asList(
                stream(rule(Constants.RULE_CODE_UP_THRESHOLD, "100", "0", "1")),
                stream(rule(Constants.RULE_CODE_OVERTIME, "10", "0", "0"))));
        CurrentRunningStepInfo running = new CurrentRunningStepInfo();
        CheckRuleServiceImp service = new CheckRuleServiceImp();

        // The first pass adds 2 before checking, so the readings run 82, 84 and so on; the 11th
        // pass gives 102, the first one over 100.
        double temperature = 80.0;
        StatusResult result;
        do {
            temperature += 2.0;
            // Builds a new list with the newest reading at index 0, the order the tests' readings
            // also use, and stores it through the setter.
            List<Double> buffer = new ArrayList<>(running.getTemperatureBuffer());
            buffer.add(0, temperature);
            running.setTemperatureBuffer(buffer);
            running.setElapseTime(running.getElapseTime() + running.getReportPeriod());
            result = service.checkRule(step, running);
            System.out.printf("elapsed %.1f s, temperature %.1f, finished %s, percent %.2f%n",
                    running.getElapseTime(), temperature, result.getFinished(), result.getProcessingPercent());
        } while (!result.getFinished());
    }

    private static RuleStreamInfo stream(RuleSingleInfo... rules) {
        RuleStreamInfo stream = new RuleStreamInfo();
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        stream.setRuleStream(Arrays.asList(rules));
        return stream;
    }

    private static RuleSingleInfo rule(String ruleCode, String ruleValue, String effectTime, String durationTime) {
        RuleSingleInfo rule = new RuleSingleInfo();
        rule.setRuleCode(ruleCode);
        rule.setRuleValue(ruleValue);
        rule.setEffectTime(effectTime);
        rule.setDurationTime(durationTime);
        return rule;
    }
}
