/*
 * Picks one segmentation from SplitDict's candidates by how often each word occurs in the normal
 * model, multiplying the smoothed counts and rescaling the product whenever it passes the model's
 * total count.
 */
package com.almefen.common.util.nlp;

import com.almefen.common.util.nlp.util.ObjUtil;
import com.almefen.common.util.nlp.util.PrintUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SplitByWordNumber {
	public HashMap<String, TextObject> TEXTOBJ_MODEL;

	/**
	 * Sum of getNumber() over all entries; with two entries stored at 3 and 5 it is 4 + 6 = 10.
	 */
	public double AllTextSize_NorMal;

	public static void main(String[] args) {
		try {
			HashMap<String, TextObject> model = (HashMap<String, TextObject>) ObjUtil
					.loadFrom("models/textmodel_normal");
			SplitByWordNumber mSplitByWordNumber = new SplitByWordNumber(model);

			ArrayList<HashMap<String, Integer>> DICT_MODEL = (ArrayList<HashMap<String, Integer>>) ObjUtil
					.loadFrom("models/dicmodel");
			SplitDict mDict = new SplitDict(DICT_MODEL);

			ArrayList<ArrayList<String>> result = mDict.getSplitStrings("工信处女干事每月经过下属科室都要亲口交代24口交换机等技术性器件的安装工作");
			PrintUtil.printDoubleArraylist(result);

			ArrayList<String> mresult = mSplitByWordNumber.getResultByNormalModel(result);
			System.out.print("result: ");
			PrintUtil.printArraylist(mresult);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public SplitByWordNumber(HashMap<String, TextObject> model) {
		TEXTOBJ_MODEL = model;
		for (TextObject to : TEXTOBJ_MODEL.values()) {
			AllTextSize_NorMal += to.getNumber();
		}
	}

	/**
	 * Scores each candidate by the product of smoothed word counts and keeps the highest among
	 * those with no larger size than the one kept. Every score stays at least 1, so the result is
	 * null only for an empty list.
	 */
	public ArrayList<String> getResultByNormalModel(ArrayList<ArrayList<String>> result) {
		double startgailv = 0.0;
		int startSize = Integer.MAX_VALUE;
		ArrayList<String> mresult = null;
		for (ArrayList<String> values : result) {
			double gailv = 1;
			int size = 0;
			for (String s : values) {
				if (TEXTOBJ_MODEL.containsKey(s)) {
					gailv *= TEXTOBJ_MODEL.get(s).getNumber();
					// Example with total 1000: counts 50 then 40 give 50 (size 1), then 2000,
					// rescaled to 2.0; three words of 10 end at 1000, not above the total, so size
					// 3.
					if (gailv > AllTextSize_NorMal) {
						gailv = gailv / AllTextSize_NorMal;
					} else {
						size = size + 1;
					}
				} else {
					// A word missing from the model leaves the score alone but adds to size.
					size = size + 1;
				}
			}
			// Order matters: a later candidate with a higher score but a larger size loses to the
			// one already kept.
			if (gailv > startgailv && size <= startSize) {
				startgailv = gailv;
				startSize = size;
				mresult = values;
			}
		}
		return mresult;
	}

}
