/*
 * Groups six TimeInfo values for a sleep and alarm schedule: planned sleep, call silencing,
 * planned wake-up, alarm start, alarm stop and alarm wake. Each has a plain getter and setter that
 * store the reference as given, so any of them may be null.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

/**
 * 睡眠相关 均为`时` `分`两个字段
 */
public class SleepTimeInfo 
{
	/** 计划睡眠时间   `YY-MM-DD` 使用yy字段 */
	private TimeInfo planSleep;
	/** 来电静音时间   `时` `分`两个字段有效 */
	private TimeInfo sleepCall;;
	/** 计划起床时间  `时` `分`两个字段有效 */
	private TimeInfo planGetUp;
	/** 计划闹钟时间 */
	private TimeInfo planLunck;
	/** 停止闹钟时间 */
	private TimeInfo stopLunck;
	/**  闹钟唤醒时间 */
	private TimeInfo LunckCall;
	
	public TimeInfo getPlanSleep()
	{
		return planSleep;
	}
	
	public void setPlanSleep(TimeInfo planSleep)
	{
		this.planSleep = planSleep;
	}
	
	public TimeInfo getSleepCall()
	{
		return sleepCall;
	}

	public void setSleepCall(TimeInfo sleepCall)
	{
		this.sleepCall = sleepCall;
	}

	public TimeInfo getPlanGetUp()
	{
		return planGetUp;
	}

	public void setPlanGetUp(TimeInfo planGetUp)
	{
		this.planGetUp = planGetUp;
	}

	public TimeInfo getPlanLunck()
	{
		return planLunck;
	}

	public void setPlanLunck(TimeInfo planLunck)
	{
		this.planLunck = planLunck;
	}

	public TimeInfo getStopLunck()
	{
		return stopLunck;
	}

	public void setStopLunck(TimeInfo stopLunck)
	{
		this.stopLunck = stopLunck;
	}

	public TimeInfo getLunckCall()
	{
		return LunckCall;
	}

	/**
	 * Assigns the capitalized LunckCall field; the parameter differs only in case, so no this
	 * qualifier is needed.
	 */
	public void setLunckCall(TimeInfo lunckCall)
	{
		LunckCall = lunckCall;
	}
}
