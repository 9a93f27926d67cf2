/*
 * Holds a start and end TimeInfo for a history range with plain accessors. toString embeds each
 * TimeInfo through its own toString, or prints null when unset.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

public class HistoryDataTime {

	private TimeInfo startDate;
	private TimeInfo stopDate;
	public TimeInfo getStartDate() {
		return startDate;
	}
	public void setStartDate(TimeInfo startDate) {
		this.startDate = startDate;
	}
	public TimeInfo getStopDate() {
		return stopDate;
	}
	public void setStopDate(TimeInfo stopDate) {
		this.stopDate = stopDate;
	}
	@Override
	public String toString() {
		return "HistoryDataTime{" +
				"startDate=" + startDate +
				", stopDate=" + stopDate +
				'}';
	}
}
