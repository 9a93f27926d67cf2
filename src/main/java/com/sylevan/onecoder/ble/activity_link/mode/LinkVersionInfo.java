/*
 * Plain holder for what a device reports about itself: a model string plus integer hardware,
 * firmware and app version values, battery level and capability values. Each field has one getter
 * and one setter with no validation, and toString lists every field.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

public class LinkVersionInfo
{
	/**
	 * 设备型号
	 */
	private String deviceModel;
	/**
	 * 硬件版本
	 */
	private int hardwareVersion;
	/**
	 * 固件版本
	 */
	private int firmwareVersion;

	/**
	 * 工控机器版本
	 */
	private int pcVersion;

	/**
	 * app ios版本
	 */
	private int appIOSVersion;

	/**
	 * app android 版本
	 */
	private int appAndroidVersion;

	/**
	 * app 测试版本
	 */
	private int appTestVersion;

	/**
	 * 手环支持的协议版本
	 */
	private int realTime;

	/**
	 * 当前电量
	 */
	private int electric;

	/**
	 * 手环支持的锻炼协议版本
	 */
	private int setProtocol_1_1;

	/**
	 * 是否支持五分钟
	 */
	private int startUpANSS;

	/**
	 * Every int field starts at 0 and deviceModel at null until a setter runs, so an unreported
	 * value looks the same as a reported zero.
	 */
	public String getDeviceModel()
	{
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel)
	{
		this.deviceModel = deviceModel;
	}

	public int getHardwareVersion()
	{
		return hardwareVersion;
	}

	public void setHardwareVersion(int hardwareVersion)
	{
		this.hardwareVersion = hardwareVersion;
	}

	public int getFirmwareVersion()
	{
		return firmwareVersion;
	}

	public void setFirmwareVersion(int firmwareVersion)
	{
		this.firmwareVersion = firmwareVersion;
	}

	public int getPcVersion()
	{
		return pcVersion;
	}

	public void setPcVersion(int pcVersion)
	{
		this.pcVersion = pcVersion;
	}

	public int getAppIOSVersion()
	{
		return appIOSVersion;
	}

	public void setAppIOSVersion(int appIOSVersion)
	{
		this.appIOSVersion = appIOSVersion;
	}

	public int getAppAndroidVersion()
	{
		return appAndroidVersion;
	}

	public void setAppAndroidVersion(int appAndroidVersion)
	{
		this.appAndroidVersion = appAndroidVersion;
	}

	public int getAppTestVersion()
	{
		return appTestVersion;
	}

	public void setAppTestVersion(int appTestVersion)
	{
		this.appTestVersion = appTestVersion;
	}

	public int getRealTime()
	{
		return realTime;
	}

	public void setRealTime(int realTime)
	{
		this.realTime = realTime;
	}

	public int getElectric()
	{
		return electric;
	}

	public void setElectric(int electric)
	{
		this.electric = electric;
	}

	public int getSetProtocol_1_1()
	{
		return setProtocol_1_1;
	}

	public void setSetProtocol_1_1(int setProtocol_1_1)
	{
		this.setProtocol_1_1 = setProtocol_1_1;
	}

	public int getStartUpANSS()
	{
		return startUpANSS;
	}

	public void setStartUpANSS(int startUpANSS)
	{
		this.startUpANSS = startUpANSS;
	}

	/**
	 * deviceModel is wrapped in single quotes, so an empty model shows as '' and a missing one as
	 * 'null'; the ints print as plain decimal numbers.
	 */
	@Override
	public String toString()
	{
		return "LinkVersionInfo{" + "deviceModel='" + deviceModel + '\'' + ", hardwareVersion=" + hardwareVersion + ", firmwareVersion=" + firmwareVersion + ", pcVersion=" + pcVersion + ", appIOSVersion=" + appIOSVersion + ", appAndroidVersion=" + appAndroidVersion + ", appTestVersion=" + appTestVersion + ", realTime=" + realTime + ", electric=" + electric + ", setProtocol_1_1=" + setProtocol_1_1 + ", startUpANSS=" + startUpANSS + '}';
	}
}
