/*
 * Unit tests for the rule checker. Each test builds rules from strings, wraps them into streams,
 * fills a fresh running-step state with readings (newest first) and an elapsed time, and asserts
 * whether checkRule reports the step finished and sometimes its progress fraction. Together they
 * assert that one finished stream finishes the step and that a stream needs every rule it holds.
 * They also assert that unknown and manual codes do not finish a step, and that a rule stays
 * unfinished before its effect time or when its window is longer than the readings.
 */
package regulation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import regulation.commom.Constants;
import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.CurrentStepRulesInfo;
import regulation.dto.RuleSingleInfo;
import regulation.dto.RuleStreamInfo;
import regulation.dto.StatusResult;

public class CheckRuleServiceImpTest {

    private static RuleSingleInfo rule(String ruleCode, String ruleValue, String effectTime, String durationTime) {
        RuleSingleInfo rule = new RuleSingleInfo();
        rule.setRuleCode(ruleCode);
        rule.setRuleValue(ruleValue);
        rule.setEffectTime(effectTime);
        rule.setDurationTime(durationTime);
        return rule;
    }

    private static RuleStreamInfo stream(RuleSingleInfo... rules) {
        RuleStreamInfo stream = new RuleStreamInfo();
        stream.setRuleStream(Arrays.asList(rules));
        return stream;
    }

    /**
     * A new service and state on each call means nothing carries over between checks; readings are
     * given newest first, as in the example.
     */
    private static StatusResult check(List<RuleStreamInfo> streams, double elapseTime, Double... readings) {
        CurrentRunningStepInfo running = new CurrentRunningStepInfo();
        running.setTemperatureBuffer(new ArrayList<>(Arrays.asList(readings)));
        running.setElapseTime(elapseTime);
        return new CheckRuleServiceImp().checkRule(new CurrentStepRulesInfo(streams), running);
    }

    /**
     * Shorthand for a step with one stream holding one rule.
     */
    private static StatusResult check(RuleSingleInfo rule, double elapseTime, Double... readings) {
        return check(Arrays.asList(stream(rule)), elapseTime, readings);
    }

    @Test
    public void oneFinishedStreamFinishesTheStep() {
        // The manual stream alone never finishes, but the overtime stream does at 11 s against 10,
        // so that one stream finishes the step.
        StatusResult result = check(Arrays.asList(stream(rule(Constants.RULE_CODE_RULE_MANUAL, "0", "0", "0")),
                stream(rule(Constants.RULE_CODE_OVERTIME, "10", "0", "0"))), 11, 50.0);
        assertTrue(result.getFinished());
    }

    @Test
    public void streamWithUnmetSecondRuleIsNotFinished() {
        // The overtime rule is met at 11 s, but 50 is not over 100, so the stream holding both
        // stays unfinished.
        StatusResult result = check(Arrays.asList(stream(rule(Constants.RULE_CODE_OVERTIME, "10", "0", "0"),
                rule(Constants.RULE_CODE_UP_THRESHOLD, "100", "0", "0"))), 11, 50.0);
        assertFalse(result.getFinished());
    }

    @Test
    public void unknownRuleCodeLeavesStepUnfinished() {
        assertFalse(check(rule("RULE_UNKNOWN", "0", "0", "0"), 11, 50.0).getFinished());
    }

    @Test
    public void overtimeFinishesPastItsValue() {
        StatusResult result = check(rule(Constants.RULE_CODE_OVERTIME, "10", "0", "0"), 4, 50.0);
        assertFalse(result.getFinished());
        // 4 s elapsed of 10 gives 4 / 10 = 0.4.
        assertEquals(0.4, result.getProcessingPercent(), 1e-9);
        assertTrue(check(rule(Constants.RULE_CODE_OVERTIME, "10", "0", "0"), 11, 50.0).getFinished());
    }

    @Test
    public void upThresholdNeedsEveryReadingOfTheWindowOverItsValue() {
        assertTrue(check(rule(Constants.RULE_CODE_UP_THRESHOLD, "100", "0", "0"), 1, 101.0).getFinished());
        // Duration 1 is checked against two readings, 105 and 103, both over 100.
        assertTrue(check(rule(Constants.RULE_CODE_UP_THRESHOLD, "100", "0", "1"), 1, 105.0, 103.0).getFinished());
        // The oldest reading, 99, is not over 100, so the step stays unfinished; progress is
        // asserted at 0.75.
        StatusResult result = check(rule(Constants.RULE_CODE_UP_THRESHOLD, "100", "0", "2"), 1, 105.0, 104.0, 103.0, 99.0);
        assertFalse(result.getFinished());
        assertEquals(0.75, result.getProcessingPercent(), 1e-9);
        // Neither 50 nor 49 is over 100, yet progress is asserted at 0.5, a value any change to
        // the progress calculation must keep.
        result = check(rule(Constants.RULE_CODE_UP_THRESHOLD, "100", "0", "10"), 30, 50.0, 49.0);
        assertFalse(result.getFinished());
        assertEquals(0.5, result.getProcessingPercent(), 1e-9);
    }

    @Test
    public void downThresholdNeedsEveryReadingOfTheWindowUnderItsValue() {
        assertTrue(check(rule(Constants.RULE_CODE_DOWN_THRESHOLD, "50", "0", "0"), 1, 40.0).getFinished());
        assertTrue(check(rule(Constants.RULE_CODE_DOWN_THRESHOLD, "50", "0", "1"), 1, 45.0, 47.0).getFinished());
        // The oldest reading, 55, is not under 50, so the step stays unfinished, with progress
        // again at 0.75.
        StatusResult result = check(rule(Constants.RULE_CODE_DOWN_THRESHOLD, "50", "0", "2"), 1, 45.0, 46.0, 47.0, 55.0);
        assertFalse(result.getFinished());
        assertEquals(0.75, result.getProcessingPercent(), 1e-9);
    }

    @Test
    public void temperatureTrendChecksTheRiseOrItsSumOverTheWindow() {
        // "(1,3)" bounds the rise: 52 - 50 = 2 lies inside, while 55 - 50 = 5 does not.
        assertTrue(check(rule(Constants.RULE_CODE_TEMPERATURE_TREND, "(1,3)", "0", "0"), 1, 52.0, 50.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_TEMPERATURE_TREND, "(1,3)", "0", "0"), 1, 55.0, 50.0).getFinished());
        // With duration 1 the rises 2 and 2 sum to 4, inside (3,5); with 60 the rises 8 and 2 sum
        // to 10, outside.
        assertTrue(check(rule(Constants.RULE_CODE_TEMPERATURE_TREND, "(3,5)", "0", "1"), 1, 54.0, 52.0, 50.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_TEMPERATURE_TREND, "(3,5)", "0", "1"), 1, 60.0, 52.0, 50.0).getFinished());
    }

    @Test
    public void accelerateTrendChecksTheSecondDifference() {
        // Rises 4 and 2 differ by 2, inside (1,3); with 60 the rises 8 and 2 differ by 6, outside.
        assertTrue(check(rule(Constants.RULE_CODE_ACCELERATE_TREND, "(1,3)", "0", "0"), 1, 56.0, 52.0, 50.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_ACCELERATE_TREND, "(1,3)", "0", "0"), 1, 60.0, 52.0, 50.0).getFinished());
    }

    @Test
    public void sectionTemperatureNeedsEveryReadingOfTheWindowInsideTheRange() {
        assertTrue(check(rule(Constants.RULE_CODE_SECTION_TEMP, "(30,90)", "0", "0"), 5, 60.0).getFinished());
        assertTrue(check(rule(Constants.RULE_CODE_SECTION_TEMP, "(30,90)", "0", "1"), 5, 60.0, 70.0).getFinished());
        // 20 lies outside (30,90), so one reading in the window is enough to keep the step
        // unfinished.
        assertFalse(check(rule(Constants.RULE_CODE_SECTION_TEMP, "(30,90)", "0", "1"), 5, 60.0, 20.0).getFinished());
    }

    @Test
    public void manualIsNeverFinishedByItself() {
        assertFalse(check(rule(Constants.RULE_CODE_RULE_MANUAL, "0", "0", "0"), 1000, 50.0).getFinished());
    }

    @Test
    public void ruleBeforeItsEffectTimeIsUnfinished() {
        // Each rule here would be met at 5 s, as the earlier cases show, so only the effect time
        // of 10 keeps them unfinished.
        assertFalse(check(rule(Constants.RULE_CODE_OVERTIME, "1", "10", "0"), 5, 50.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_UP_THRESHOLD, "100", "10", "0"), 5, 101.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_DOWN_THRESHOLD, "50", "10", "0"), 5, 40.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_TEMPERATURE_TREND, "(1,3)", "10", "0"), 5, 52.0, 50.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_ACCELERATE_TREND, "(1,3)", "10", "0"), 5, 56.0, 52.0, 50.0).getFinished());
    }

    @Test
    public void windowLongerThanTheReadingsIsUnfinished() {
        // Duration 5 asks for more than the three readings given, so even readings that all meet
        // their bounds leave the rule unfinished.
        assertFalse(check(rule(Constants.RULE_CODE_UP_THRESHOLD, "100", "0", "5"), 5, 105.0, 104.0, 103.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_DOWN_THRESHOLD, "50", "0", "5"), 5, 45.0, 46.0, 47.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_TEMPERATURE_TREND, "(0,100)", "0", "5"), 5, 54.0, 52.0, 50.0).getFinished());
        assertFalse(check(rule(Constants.RULE_CODE_ACCELERATE_TREND, "(-100,100)", "0", "5"), 5, 56.0, 52.0, 50.0).getFinished());
    }

    @Test
    public void runningStepKeepsOnlyTheNewestReadings() {
        // The asserted buffer keeps the first two of three entries, so trimming drops readings
        // from the tail, where the oldest sit.
        CurrentRunningStepInfo running = new CurrentRunningStepInfo(0.5, 2, Arrays.asList(3.0, 2.0, 1.0), 0, 1, 1, 1);
        assertEquals(Arrays.asList(3.0, 2.0), running.getTemperatureBuffer());
    }
}
