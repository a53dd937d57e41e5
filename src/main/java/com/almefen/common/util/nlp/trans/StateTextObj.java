/*
 * Counts how often a character or word carried each tag and turns those counts into fractions. The
 * trainers call addType, then transe fills the map that the decoder reads through getTypesPercent.
 */
package com.almefen.common.util.nlp.trans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StateTextObj implements Serializable{
	private static final long serialVersionUID = 1L;

	private String word;
	
	private HashMap<String, Integer> mTypeValue;
	private HashMap<String , Double> mTypePercent;
	
	public StateTextObj(String word){
		this.word = word;
		mTypeValue = new HashMap<>();
		mTypePercent = new HashMap<>();
	}
	
	public void addType(String stt) {
		int size = 0;
		if(mTypeValue.containsKey(stt)){
			size = mTypeValue.get(stt);
			mTypeValue.remove(stt);
		}
		size ++;
		mTypeValue.put(stt, size);
	}
	
	/**
	 * Example: 3 B and 1 S give B 0.75 and S 0.25; before this runs, the fraction map is empty.
	 */
	public void transe(){
		double size = 0;
		for(int i : mTypeValue.values()){
			size += i;
		}
		for(String type : mTypeValue.keySet()){
			mTypePercent.put(type, mTypeValue.get(type)/size);
		}
	}

	public String getWord() {
		return word;
	}

	/**
	 * Returns the internal map itself, not a copy.
	 */
	public HashMap<String, Double> getTypesPercent() {
		return mTypePercent;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<String , Double> e : mTypePercent.entrySet()){
			sb.append(e.getKey());
			sb.append("\t");
			sb.append(e.getValue());
			sb.append("\t");
		}
		return sb.toString();
	}

	/**
	 * Total tag count for the word; FullStateTransBuider prunes words whose total is below 5.
	 */
	public int getSize() {
		int size = 0;
		for( int i: mTypeValue.values()){
			size += i;
		}
		return size;
	}
}
