/*
 * Holds a list of search history strings that is read and replaced whole through its getter and
 * setter.
 */
package com.project.network.netdata.seach;

import java.util.List;

/**
 * 搜索历史记录
 */
public class CLHistoryData {
	private List<String> list;

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
