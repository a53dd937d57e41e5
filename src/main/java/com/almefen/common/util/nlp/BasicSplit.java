/*
 * Loads the saved dictionary model, wraps it in a SplitDict and prints every candidate
 * segmentation of one sample sentence; any load or split failure is printed and ends the run.
 */
package com.almefen.common.util.nlp;

import com.almefen.common.util.nlp.util.ObjUtil;
import com.almefen.common.util.nlp.util.PrintUtil;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 基础分词的简单实现
 * 
 *
 */
public class BasicSplit {
	public static void main(String[] args) {
		try {
			ArrayList<HashMap<String, Integer>> DICT_MODEL = (ArrayList<HashMap<String, Integer>>) ObjUtil
					.loadFrom("models/dicmodel");

			SplitDict mDict = new SplitDict(DICT_MODEL);

			PrintUtil.printDoubleArraylist(mDict.getSplitStrings("已结婚和尚未结婚的"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
