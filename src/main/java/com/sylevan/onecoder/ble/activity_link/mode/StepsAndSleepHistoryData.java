/*
 * Pairs a date string with that day's StepsDataInfo and a string-to-string sleep-time map. The
 * setters store the given references without copying, so later changes to the map show through
 * getSleepTime.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

import java.util.Map;

/**
 * 步数和睡眠历史数据
 *
 */
public class StepsAndSleepHistoryData
{
	/**
	 * 日期
	 */
	private String date;
	/**
	 * 步数 距离 热量
	 */
	private StepsDataInfo steps;
	/**
	 * 睡眠时间
	 */
	private Map<String, String> sleepTime;

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public StepsDataInfo getSteps()
	{
		return steps;
	}

	public void setSteps(StepsDataInfo steps)
	{
		this.steps = steps;
	}

	public Map<String, String> getSleepTime()
	{
		return sleepTime;
	}

	public void setSleepTime(Map<String, String> sleepTime)
	{
		this.sleepTime = sleepTime;
	}

	@Override
	public String toString()
	{
		return "StepsAndSleepHistoryData [date=" + date + ", steps=" + steps + ", sleepTime=" + sleepTime + "]";
	}

}
