/*
 * Lazily built singleton registry that maps a rule type code to its checker. The constructor
 * builds one instance of each of seven checker classes and keys each by the code its getRuleType
 * returns. Callers pass a rule's type code to getRuleTypeCheckerByTypeCode and then call check on
 * the result. One checker instance serves every call for its code.
 */
package regulation.factory;

import com.google.common.collect.Maps;

import java.util.Map;

import regulation.factory.checkers.IRuleTypeChecker;
import regulation.factory.checkers.RuleAccelerateChecker;
import regulation.factory.checkers.RuleDownThresholdChecker;
import regulation.factory.checkers.RuleManualChecker;
import regulation.factory.checkers.RuleOvertimeChecker;
import regulation.factory.checkers.RuleSectionChecker;
import regulation.factory.checkers.RuleTempTrendChecker;
import regulation.factory.checkers.RuleUpThresholdChecker;

public class RuleTypeCheckerFactory {
    private static RuleTypeCheckerFactory instance = null;
    /**
     * Guava concurrent map. Entries are written only in the constructor, and a repeated code would
     * keep the later put.
     */
    private Map<String, IRuleTypeChecker> ruleTypeCheckerMap = Maps.newConcurrentMap();

    private RuleTypeCheckerFactory() {
        IRuleTypeChecker ruleAccelerateChecker = new RuleAccelerateChecker();
        IRuleTypeChecker ruleDownThresholdChecker = new RuleDownThresholdChecker();
        IRuleTypeChecker ruleManualChecker = new RuleManualChecker();
        IRuleTypeChecker ruleOvertimeChecker = new RuleOvertimeChecker();
        IRuleTypeChecker ruleSectionChecker = new RuleSectionChecker();
        IRuleTypeChecker ruleTempTrendChecker = new RuleTempTrendChecker();
        IRuleTypeChecker ruleUpThresholdChecker = new RuleUpThresholdChecker();

        ruleTypeCheckerMap.put(ruleAccelerateChecker.getRuleType(), ruleAccelerateChecker);
        ruleTypeCheckerMap.put(ruleDownThresholdChecker.getRuleType(), ruleDownThresholdChecker);
        ruleTypeCheckerMap.put(ruleManualChecker.getRuleType(), ruleManualChecker);
        ruleTypeCheckerMap.put(ruleOvertimeChecker.getRuleType(), ruleOvertimeChecker);
        ruleTypeCheckerMap.put(ruleSectionChecker.getRuleType(), ruleSectionChecker);
        ruleTypeCheckerMap.put(ruleTempTrendChecker.getRuleType(), ruleTempTrendChecker);
        ruleTypeCheckerMap.put(ruleUpThresholdChecker.getRuleType(), ruleUpThresholdChecker);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two factories.
     */
    public static synchronized RuleTypeCheckerFactory getInstance() {
        if(instance == null) {
            instance = new RuleTypeCheckerFactory();
        }
        return instance;
    }

    /**
     * Returns null for a code that no checker registered, so callers must handle a missing
     * checker.
     */
    public IRuleTypeChecker getRuleTypeCheckerByTypeCode(String typeCode) {
        return ruleTypeCheckerMap.get(typeCode);
    }
}
