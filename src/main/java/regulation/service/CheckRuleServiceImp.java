/*
 * Evaluates a step's rules as chains. Each RuleStreamInfo is a list of single rules checked in
 * order, and the step counts as finished once any chain finishes. Every single rule goes to the
 * checker the factory returns for its rule code. All checkers write into one StatusResult owned by
 * this service, which is returned by every call after init is run on it.
 */
package regulation.service;

import regulation.dto.CurrentRunningStepInfo;
import regulation.dto.CurrentStepRulesInfo;
import regulation.dto.RuleSingleInfo;
import regulation.dto.RuleStreamInfo;
import regulation.dto.StatusResult;
import regulation.factory.RuleTypeCheckerFactory;
import regulation.factory.checkers.IRuleTypeChecker;

public class CheckRuleServiceImp implements ICheckRuleService {

    private RuleTypeCheckerFactory ruleTypeCheckerFactory;

    private StatusResult returnResult;

    public CheckRuleServiceImp(){
        ruleTypeCheckerFactory = RuleTypeCheckerFactory.getInstance();
        returnResult = new StatusResult(false, 0.0, false);
    }

    @Override
    public StatusResult checkRule(CurrentStepRulesInfo rulesInStepInfo, CurrentRunningStepInfo currentRunningStepInfo){

        returnResult.init();
        for(RuleStreamInfo ruleStreamInfo:rulesInStepInfo.getRules())
        {
            checkRuleStream(ruleStreamInfo, currentRunningStepInfo, returnResult);

            // A finished chain ends the search, so later chains are not evaluated.
            if (returnResult.getFinished())
                return returnResult;
        }
        return returnResult;
    }

    @Override
    public void checkRuleStream(RuleStreamInfo ruleStreamInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult){

        for(RuleSingleInfo ruleSingleInfo:ruleStreamInfo.getRuleStream())
        {
            checkSingleRule(ruleSingleInfo, currentRunningStepInfo, statusResult);

            // A chain stops at its first unfinished rule, so it ends finished only if every rule
            // in it left finished true.
            if (!statusResult.getFinished())
                return;
        }

    }

    @Override
    public void checkSingleRule(RuleSingleInfo ruleSingleInfo, CurrentRunningStepInfo currentRunningStepInfo, StatusResult statusResult)
    {
        IRuleTypeChecker ruleTypeChecker = ruleTypeCheckerFactory.getRuleTypeCheckerByTypeCode(ruleSingleInfo.getRuleCode());

        // A rule code with no registered checker leaves the rule unfinished.
        if (ruleTypeChecker==null)
        {
            statusResult.setFinished(false);
            return ;
        }
        ruleTypeChecker.check(ruleSingleInfo,currentRunningStepInfo, statusResult);
    }
}
