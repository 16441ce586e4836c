/*
 * Immutable pair of Double bounds, low and up, fixed by the constructor and only read afterwards.
 */
package regulation.dto;

public class LowUpValue {
    private Double lowValue;
    private Double upValue;

    public LowUpValue(Double lowValue, Double upValue) {
        this.lowValue = lowValue;
        this.upValue = upValue;
    }

    public Double getLowValue() {
        return lowValue;
    }

    public Double getUpValue() {
        return upValue;
    }
}
