/*
 * Holds one word's occurrence count and tallies of the words seen just before it. Both getters add
 * one, so unseen counts read as 1 and the scorers' products are never zero.
 */
package com.almefen.common.util.nlp;

import java.io.Serializable;
import java.util.HashMap;

public class TextObject implements Serializable {
	private static final long serialVersionUID = 158846565689L;
	private String value;
	private int number;
	private HashMap<String, Integer> before = new HashMap<String, Integer>();

	public TextObject(String value) {
		this.value = value;
	}

	/**
	 * Example: calling twice with "a" stores 2, and getBefor("a") then returns 3.
	 */
	public void addBefore(String to) {
		int size = 0;
		if (before.containsKey(to)) {
			size = before.get(to);
			before.remove(to);
		}
		size++;
		before.put(to, size);
	}

	public int getBefor(String to) {
		if (before.containsKey(to)) {
			return before.get(to) + 1;
		} else {
			return 1;
		}
	}

	public void addnumber(int addnumber) {
		this.number += addnumber;
	}

	public int getNumber() {
		return this.number + 1;
	}

	public String getValue() {
		return this.value;
	}

	public class typeInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String type;

		public typeInfo(String type) {
			this.type = type;
		}

	}

}
