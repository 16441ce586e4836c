/*
 * Mutable result object that a checker fills in: whether the rule is finished, a progress
 * fraction, and whether that fraction should be shown. Checkers overwrite isFinished but mostly
 * fold processingPercent with Math.max, so progress grows across calls on the same instance.
 */
package regulation.dto;

public class StatusResult {
    private Boolean isFinished;
    private Double processingPercent;
    private Boolean isPercentEnable = false;

    public StatusResult() {

    }
    public StatusResult(Boolean isFinished, Double processingPercent) {
        this.isFinished = isFinished;
        this.processingPercent = processingPercent;
        this.isPercentEnable = false;
    }
    public StatusResult(Boolean isFinished, Double processingPercent, Boolean isPercentEnable) {
        this.isFinished = isFinished;
        this.processingPercent = processingPercent;
        this.isPercentEnable = isPercentEnable;
    }

    public Boolean getFinished() {
        return isFinished;
    }

    public void setFinished(Boolean finished) {
        isFinished = finished;
    }

    public Double getProcessingPercent() {
        return processingPercent;
    }

    public void setProcessingPercent(Double processingPercent) {
        this.processingPercent = processingPercent;
    }

    public Boolean getPercentEnable() {
        return isPercentEnable;
    }

    public void setPercentEnable(Boolean percentEnable) {
        isPercentEnable = percentEnable;
    }

    /**
     * The no-arg constructor leaves the Boolean and Double fields null. This sets
     * processingPercent to 0.0, which checkers that unbox it need first.
     */
    public void init() {
        this.isFinished = false;
        this.processingPercent = 0.0;
        this.isPercentEnable = false;
    }
}
