/*
 * Serializable event payload for the bus, carrying an arbitrary target object and a packageMark
 * string that starts empty; the constructors fill either or both through the setters.
 */
package com.project.busEvent;

import java.io.Serializable;

public class BaseEvent implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String packageMark="";

	private Object target=null;

	public BaseEvent(){

	}
	public BaseEvent(Object target){
		setTarget(target);
	}
	public BaseEvent(Object target, String packageMark){
		setTarget(target);
		setPackageMark(packageMark);
	}

	public Object getTarget() {
		return target;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	public String getPackageMark() {
		return packageMark;
	}

	public void setPackageMark(String packageMark) {
		this.packageMark = packageMark;
	}
}
