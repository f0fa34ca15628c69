/*
 * Holds process-wide app state as plain in-memory fields behind getters and setters, on top of
 * FrontiaApplication: login and download flags, version name and download address, third-party
 * interface parameters, the current taxi and instant-message maps, an event list and a task
 * executor. Nothing here is synchronized or saved, so values last only while the process runs and
 * start from their declared defaults. Collection getters return the held object itself, so every
 * caller shares and can change the same instance. Only getVersionName computes anything: it fills
 * the version name lazily from the package manager and caches it.
 */
package com.tordalix.ams;

import android.content.Context;

import com.baidu.frontia.FrontiaApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class SysApplication extends FrontiaApplication{
	
	//远程服务标记
	private boolean RemindServiceIsRun = false;
	//最新版本号
	private String NewVersionName = "";
	//程序版本号
	String VersionName = "";
	String VersionUrl = "";
	
	//城市号
	String cityID = "4404";
	
	//三方接口参数
	String OP_CODE = "YOUR_OP_CODE";
	String OP_PSW = "YOUR_OP_PASSWORD";
	String OP_KEY = "YOUR_OP_KEY";
	String OP_projectCode = "87";
	
	/**
	 * Starts as null; getLIMITED_TASK_EXECUTOR returns null until a caller installs an executor
	 * through the setter.
	 */
	private ExecutorService LIMITED_TASK_EXECUTOR;  
	
	//记录手机SIM卡号manager.getSimSerialNumber()
	private String SimSerialNumber="";
	//记录登录状态
	private boolean isLogin = false;
	//存储所使用的的时时对讲车牌
	private HashMap<String, String> choiseTaxi;
	
	//记录时时对讲是否已经静音
	private boolean instantSend=false;
	//存储时时对讲当前发送消息
	private HashMap<String, String> instantMap;
	//存储事件列表
	List <String> eventList=new ArrayList<String>();
	//状态栏高度
	private Integer statusBarHeight=0;
	//android OS 版本低于4.0的标记
	private boolean isAndroid3=false;
	//报修优惠推荐获取id
	private String preferentialInfId="";
	
	//是否下载
	private boolean isDown = false;
	//是否下载完成
	private boolean isDownFinish = false;
	
	@Override
	public void onCreate() {
		// Only the parent's startup runs here; this class adds none, so every field keeps its
		// declared initial value.
		super.onCreate();
	}
	
	//获取远程参数服务标记
	public boolean isRemindServiceIsRun() {
		return RemindServiceIsRun;
	}
	//设置远程参数服务标记
	public void setRemindServiceIsRun(boolean remindServiceIsRun) {
		RemindServiceIsRun = remindServiceIsRun;
	}
	//获取最新版本
	public String getNewVersionName() {
		return NewVersionName;
	}
	public void setNewVersionName(String newVersionName) {
		NewVersionName = newVersionName;
	}
	public String getCityID() {
		return cityID;
	}
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
	public String getOP_CODE() {
		return OP_CODE;
	}
	public void setOP_CODE(String oP_CODE) {
		OP_CODE = oP_CODE;
	}
	public String getOP_PSW() {
		return OP_PSW;
	}
	public void setOP_PSW(String oP_PSW) {
		OP_PSW = oP_PSW;
	}
	public String getOP_KEY() {
		return OP_KEY;
	}
	public void setOP_KEY(String oP_KEY) {
		OP_KEY = oP_KEY;
	}
	public String getSimSerialNumber() {
		return SimSerialNumber;
	}
	public void setSimSerialNumber(String simSerialNumber) {
		SimSerialNumber = simSerialNumber;
	}
	//获取登陆状态
	public boolean isLogin() {
		return isLogin;
	}
	//设置登陆状态
	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}
	//获取当前所使用的车牌号
	public HashMap<String, String> getChoiseTaxi() {
		// Returns null until setChoiseTaxi is called, because the field has no initializer;
		// getInstantMap behaves the same way.
		return choiseTaxi;
	}
	//设置当前所使用的车牌号
	public void setChoiseTaxi(HashMap<String, String> choiseTaxi) {
		this.choiseTaxi = choiseTaxi;
	}
	//获取发送状态
	public boolean isInstantSend() {
		return instantSend;
	}
	//设置对讲状态
	public void setInstantSend(boolean instantSend) {
		this.instantSend = instantSend;
	}
	//获取当前需要发送的消息
	public HashMap<String, String> getInstantMap() {
		return instantMap;
	}
	//设置当前需要发送的消息
	public void setInstantMap(HashMap<String, String> instantMap) {
		this.instantMap = instantMap;
	}
	//获取需要执行的事件列表
	public List<String> getEventList() {
		// Returns the live list created at field declaration, so additions by one caller are seen
		// by all; setEventList can replace it, including with null.
		return eventList;
	}
	public void setEventList(List<String> eventList) {
		this.eventList = eventList;
	}
	//获取应用程序版本号
	public String getVersionName(Context context) {
		// A null, empty or whitespace-only value counts as unset and triggers a lookup; for
		// example "" leads to reading versionName from this package's PackageInfo, which is then
		// cached for later calls. If PackageInfo.versionName is null, the field stays null and the
		// next call looks it up again.
		if (VersionName == null || VersionName.trim().equals("")) {
			try {
				VersionName = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;
			} catch (Exception e) {
				// Any failure of the lookup, such as the package not being found, falls back to
				// the fixed value "1.0", which is then cached like a real result.
				VersionName = "1.0";
			}
		}
		return VersionName;
	}
	//设置应用程序版本号
	public void setVersionName(String versionName) {
		// A non-blank value overrides the package lookup; setting null or blank text makes the
		// next getVersionName query the package manager again.
		VersionName = versionName;
	}
	//获取下载地址
	public String getVersionUrl() {
		return VersionUrl;
	}
	//设置下载地址
	public void setVersionUrl(String versionUrl) {
		VersionUrl = versionUrl;
	}
	public Integer getStatusBarHeight() {
		return statusBarHeight;
	}
	/**
	 * The field is a boxed Integer, so null is accepted here and is returned unchanged by the
	 * getter; unboxing it in a caller would throw NullPointerException.
	 */
	public void setStatusBarHeight(Integer statusBarHeight) {
		this.statusBarHeight = statusBarHeight;
	}
	public ExecutorService getLIMITED_TASK_EXECUTOR() {
		return LIMITED_TASK_EXECUTOR;
	}
	public void setLIMITED_TASK_EXECUTOR(ExecutorService lIMITED_TASK_EXECUTOR) {
		LIMITED_TASK_EXECUTOR = lIMITED_TASK_EXECUTOR;
	}
	public boolean isAndroid3() {
		return isAndroid3;
	}
	public void setAndroid3(boolean isAndroid3) {
		this.isAndroid3 = isAndroid3;
	}
	
	public String getPreferentialInfId() {
		return preferentialInfId;
	}
	public void setPreferentialInfId(String preferentialInfId) {
		this.preferentialInfId = preferentialInfId;
	}
	public boolean isDown() {
		return isDown;
	}
	public void setDown(boolean isDown) {
		this.isDown = isDown;
	}
	public boolean isDownFinish() {
		return isDownFinish;
	}
	public void setDownFinish(boolean isDownFinish) {
		this.isDownFinish = isDownFinish;
	}
	public String getOP_projectCode() {
		return OP_projectCode;
	}
	public void setOP_projectCode(String oP_projectCode) {
		OP_projectCode = oP_projectCode;
	}
	
	
}
