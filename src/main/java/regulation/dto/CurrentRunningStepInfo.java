/*
 * Holds the running-step snapshot that each checker reads: elapsed time, the report period between
 * readings, and a temperature list capped at temperatureBufferSize entries. Checkers turn a rule's
 * duration into a count of readings by dividing by reportPeriod. They then scan that many leading
 * entries of the buffer, or read entry 0 alone when the duration is zero.
 */
package regulation.dto;

import java.util.ArrayList;
import java.util.List;

public class CurrentRunningStepInfo {
    private List<Double> temperatureBuffer = new ArrayList<>();
    /**
     * The cap is applied only inside setTemperatureBuffer, so changing it later does not trim a
     * buffer already stored. Checkers also compare run lengths against it.
     */
    private int temperatureBufferSize = 100;
    /**
     * Time between readings. A duration of 2 with this default of 0.5 needs ceil(2/0.5) = 4
     * readings.
     */
    private double reportPeriod =0.5;
    private int cookbookId;
    private int currentStepNo;
    private int totalStepNo;
    private double elapseTime;

    public CurrentRunningStepInfo() {

    }
    /**
     * Assigns temperatureBufferSize before the buffer, so the given cap, not the default 100, is
     * what trims it.
     */
    public CurrentRunningStepInfo(double reportPeriod, int temperatureBufferSize, List<Double> temperatureBuffer, int elapseTime, int totalStepNo, int currentStepNo, int cookbookId) {
        this.reportPeriod = reportPeriod;
        this.temperatureBufferSize = temperatureBufferSize;
        this.setTemperatureBuffer(temperatureBuffer);
        this.elapseTime = elapseTime;
        this.totalStepNo = totalStepNo;
        this.currentStepNo = currentStepNo;
        this.cookbookId = cookbookId;
    }
    public CurrentRunningStepInfo(List<Double> temperatureBuffer, int elapseTime, int totalStepNo, int currentStepNo, int cookbookId) {
        this.setTemperatureBuffer(temperatureBuffer);
        this.elapseTime = elapseTime;
        this.totalStepNo = totalStepNo;
        this.currentStepNo = currentStepNo;
        this.cookbookId = cookbookId;
    }

    public double getReportPeriod() {
        return reportPeriod;
    }

    public void setReportPeriod(double reportPeriod) {
        this.reportPeriod = reportPeriod;
    }

    public int getCookbookId() {
        return cookbookId;
    }

    public void setCookbookId(int cookbookId) {
        this.cookbookId = cookbookId;
    }

    public int getCurrentStepNo() {
        return currentStepNo;
    }

    public void setCurrentStepNo(int currentStepNo) {
        this.currentStepNo = currentStepNo;
    }

    public int getTotalStepNo() {
        return totalStepNo;
    }

    public void setTotalStepNo(int totalStepNo) {
        this.totalStepNo = totalStepNo;
    }

    public double getElapseTime() {
        return elapseTime;
    }

    public void setElapseTime(double elapseTime) {
        this.elapseTime = elapseTime;
    }

    public List<Double> getTemperatureBuffer() {
        return temperatureBuffer;
    }

    /**
     * Keeps at most temperatureBufferSize leading entries of the given buffer.
     */
    public void setTemperatureBuffer(List<Double> temperatureBuffer) {
        // Either branch stores the caller's list itself or a subList view backed by it, not a
        // copy.
        if(temperatureBuffer.size() > temperatureBufferSize) {
            this.temperatureBuffer = temperatureBuffer.subList(0, temperatureBufferSize);
        } else {
            this.temperatureBuffer = temperatureBuffer;
        }
    }

    public int getTemperatureBufferSize() {
        return temperatureBufferSize;
    }

    public void setTemperatureBufferSize(int temperatureBufferSize) {
        this.temperatureBufferSize = temperatureBufferSize;
    }
}
