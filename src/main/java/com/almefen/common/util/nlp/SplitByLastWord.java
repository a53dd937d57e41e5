/*
 * Picks one segmentation from SplitDict's candidates using the full model's counts of which word
 * came before each word. The constructor sums all smoothed counts once; getResultByFullModel
 * scores every candidate against that total and returns the first best one.
 */
package com.almefen.common.util.nlp;

import com.almefen.common.util.nlp.util.ObjUtil;
import com.almefen.common.util.nlp.util.PrintUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 基于最后一个词语词频的句子智能分词算法优化
 * 
 * 
 *
 */
public class SplitByLastWord {
	public HashMap<String, TextObject> mModel;

	/**
	 * Sum of getNumber() over all entries, so it includes one extra per entry.
	 */
	private double AllTextSize_Full;

	public static void main(String[] args) {
		try {
			HashMap<String, TextObject> models = (HashMap<String, TextObject>) ObjUtil
					.loadFrom("models/textmodel_full");
			SplitByLastWord mSplitByLastWord = new SplitByLastWord(models);

			ArrayList<HashMap<String, Integer>> dict = (ArrayList<HashMap<String, Integer>>) ObjUtil
					.loadFrom("models/dicmodel");
			SplitDict mSplitDict = new SplitDict(dict);

			// 添加进词典
			mSplitDict.addWord("工信处");
			mSplitDict.addWord("安装");
			mSplitDict.addWord("工作");
			mSplitDict.addWord("24口交换机");

			ArrayList<ArrayList<String>> result = mSplitDict.getSplitStrings("你是我姐还是我妹？你妹，我是你姐");

			PrintUtil.printDoubleArraylist(result);

			ArrayList<String> mresult = mSplitByLastWord.getResultByFullModel(result);
			System.out.print("result: ");
			PrintUtil.printArraylist(mresult);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public SplitByLastWord(HashMap<String, TextObject> model) {
		mModel = model;
		for (TextObject to : model.values()) {
			AllTextSize_Full += to.getNumber();
		}
	}

	public ArrayList<String> getResultByFullModel(ArrayList<ArrayList<String>> result) {
		double startgailv = 0.0;
		int startSize = Integer.MAX_VALUE;
		ArrayList<String> mresult = null;
		for (ArrayList<String> values : result) {
			double gailv = 1;
			int size = 0;
			String last = "$";
			for (String s : values) {
				// The start marker '$' fails the pattern addText2 checks, so with a model built
				// there the first word always adds to size.
				if (mModel.containsKey(s) && mModel.containsKey(last)) {
					gailv *= mModel.get(s).getBefor(last);
					// Example with total 100: pair counts giving 5 then 30 make 5 (size 1), then
					// 150, rescaled to 1.5 with size unchanged.
					if (gailv > AllTextSize_Full) {
						gailv = gailv / AllTextSize_Full;
					} else {
						size = size + 1;
					}
				} else {
					size = size + 1;
				}
				last = s;
			}
			// The score is at least 1, so the first candidate is always taken; later ones need a
			// higher score and no larger size, and an empty list returns null.
			if (gailv > startgailv && size <= startSize) {
				startgailv = gailv;
				startSize = size;
				mresult = values;
			}
		}
		return mresult;
	}

}
