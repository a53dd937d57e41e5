/*
 * Counts which tag follows this tag and turns those counts into fractions. addType accumulates
 * counts, transToDouble fills the fraction map, and getTransPercent reads it, returning 0 for a
 * tag never seen or before transToDouble has run. The class is Serializable so the trainers can
 * save it.
 */
package com.almefen.common.util.nlp.trans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StateTanseType implements Serializable{
	/**
	 * Changing this value makes previously saved model files fail to deserialize.
	 */
	private static final long serialVersionUID = 115L;
	
	private String word;
	private HashMap<String, Integer> mLastValues;
	private HashMap<String, Double> mLastProbability;
	
	public StateTanseType(String word){
		this.word = word;
		mLastProbability = new HashMap<>();
		mLastValues = new HashMap<>();
	}
	
	/**
	 * nextType is the tag that followed this one; a first sighting starts at 1.
	 */
	public void addType(String nextType){
		int size = 0;
		if(mLastValues.containsKey(nextType)){
			size = mLastValues.get(nextType);
			mLastValues.remove(nextType);
		}
		size ++;
		mLastValues.put(nextType, size);
	}
	
	/**
	 * Example: following counts of E 3 and M 1 give E 0.75 and M 0.25; an empty count map leaves
	 * the fractions unchanged.
	 */
	public void transToDouble(){
		double size = 0;
		for(int i : mLastValues.values()){
			size += i;
		}
		for(String type : mLastValues.keySet()){
			mLastProbability.put(type, mLastValues.get(type)/size);
		}
	}

	/**
	 * Returns the total number of transitions recorded out of this tag.
	 */
	public int getSize() {
		int size = 0;
		for (int i : mLastValues.values()) {
			size += i;
		}
		return size;
	}

	public double getTransPercent(String type){
		if(mLastProbability.containsKey(type)){
			return mLastProbability.get(type);
		}
		return 0;
	}

	public String getType() {
		return word;
	}
	
	public String toString(){
		return word;
	}

	public void print() {
		for(Map.Entry<String, Double> e : mLastProbability.entrySet()){
			System.out.println("----"+e.getKey()+"\t"+e.getValue());
		}
	}

	/**
	 * Drops following tags seen fewer than 500 times; the fractions change only when transToDouble
	 * runs again.
	 */
	public void removeType() {
		ArrayList<String> removeList = new ArrayList<>();
		for(String type : mLastValues.keySet()){
			if(mLastValues.get(type)<500){
				removeList.add(type);
			}
		}
		for(String s : removeList){
			mLastValues.remove(s);
		}
	}
	
}
