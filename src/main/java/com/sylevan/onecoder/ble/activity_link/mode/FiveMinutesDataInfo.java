/*
 * Holds one five-minute record: a TimeInfo start plus int data type, sleep status and step count,
 * each with a plain getter and setter. The ints start at 0 and startTime at null until set.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

public class FiveMinutesDataInfo
{
	private TimeInfo startTime;

    private int dataType;

    private int SleepStatus;

    private int stepNumber;

	public TimeInfo getStartTime()
	{
		return startTime;
	}

	public void setStartTime(TimeInfo startTime)
	{
		this.startTime = startTime;
	}

	public int getDataType()
	{
		return dataType;
	}

	public void setDataType(int dataType)
	{
		this.dataType = dataType;
	}

	public int getSleepStatus()
	{
		return SleepStatus;
	}

	public void setSleepStatus(int sleepStatus)
	{
		SleepStatus = sleepStatus;
	}
	
	public int getStepNumber()
	{
		return stepNumber;
	}

	public void setStepNumber(int stepNumber)
	{
		this.stepNumber = stepNumber;
	}

	/**
	 * Prints only dataType, SleepStatus and stepNumber; startTime does not appear in the text.
	 */
	@Override
	public String toString()
	{
		return "FiveMinutesDataInfo{" + ", dataType=" + dataType + ", SleepStatus=" + SleepStatus + ", stepNumber=" + stepNumber + '}';
	}
}
