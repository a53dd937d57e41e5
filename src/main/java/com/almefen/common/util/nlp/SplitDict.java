/*
 * Finds dictionary words in a sentence and lists the ways to segment it. The dictionary list is
 * indexed by key length, each map holding 1 for a complete word and 0 for a prefix of a longer
 * one. split records, for each start position, the longest complete word of two or more
 * characters, then builds every chain of non-overlapping spans; Trans turns each chain into
 * strings, filling gaps with single characters.
 */
package com.almefen.common.util.nlp;

import com.almefen.common.util.nlp.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 字典分词算法
 * 
 * 
 *
 */
public class SplitDict {

	private ArrayList<HashMap<String, Integer>> mDict;

	private int MAX_WORD_LENGTH;

	/**
	 * split marks a one-character key as B, longer prefixes as M and complete words as E; S is
	 * only the default at index 0.
	 */
	enum WordType {
		S, B, M, E;
	}

	public static void main(String[] args) {
		try {
			ModelBuider.loadModel();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// d keeps the same list as ModelBuider.DICT_MODEL, so words added below through
		// ModelBuider.addWord are seen by d.
		SplitDict d = new SplitDict(ModelBuider.DICT_MODEL);

		ModelBuider.addWord("马踏飞燕");

		ModelBuider.addWord("飞燕");
		ModelBuider.addWord("结婚");
		ModelBuider.addWord("和尚");
		ModelBuider.addWord("尚未");
		ModelBuider.addWord("工信处");
		ModelBuider.addWord("处女");
		ModelBuider.addWord("干事");
		ModelBuider.addWord("每月");
		ModelBuider.addWord("月经");
		ModelBuider.addWord("经过");
		ModelBuider.addWord("下属");
		ModelBuider.addWord("亲口");
		ModelBuider.addWord("交代");
		ModelBuider.addWord("口交");
		ModelBuider.addWord("24口交换机");
		ModelBuider.addWord("技术");
		ModelBuider.addWord("性器");
		ModelBuider.addWord("器件");
		ModelBuider.addWord("安装");
		ModelBuider.addWord("工作");

		String testString = "工信处女干事每月经过下属科室都要亲口交代24口交换机等技术性器件的安装工作";

		// 测试分词效率
		long time = System.currentTimeMillis();
		for (int i = 0; i < 1000; i++) {
			ArrayList<WordQuenes> ss = d.split(testString);
			d.Trans(ss, testString);
		}

		System.out.println(System.currentTimeMillis() - time);

	}

	public void addWord(String word) {
		for (int i = 1; i < word.length(); i++) {
			String key = word.substring(0, i);
			if (!mDict.get(i).containsKey(key)) {
				mDict.get(i).put(key, 0);
			}
		}
		mDict.get(word.length()).put(word, 1);
	}

	public ArrayList<ArrayList<String>> getSplitStrings(String from) {
		return Trans(split(from), from);
	}

	public SplitDict(ArrayList<HashMap<String, Integer>> dict) {
		mDict = dict;

		MAX_WORD_LENGTH = Config.MAX_WORD_LENGTH;
		if (mDict == null) {
			mDict = new ArrayList<HashMap<String, Integer>>();
			for (int i = 0; i < MAX_WORD_LENGTH; i++) {
				mDict.add(new HashMap<String, Integer>());
			}
		}
	}

	/**
	 * Only a complete word is removed; one that begins a longer stored word stays as a prefix. Its
	 * prefixes are then dropped from the longest down until one that is itself a complete word, or
	 * begins another stored word, is reached.
	 */
	public void removeWord(String word) {
		// equals on a boxed 1 also covers an absent word, where get returns null.
		if (Integer.valueOf(1).equals(mDict.get(word.length()).get(word))) {
			if (isPrefix(word)) {
				// Kept as 0 so split can still walk through it to the longer word.
				mDict.get(word.length()).put(word, 0);
				return;
			}
			mDict.get(word.length()).remove(word);
			for (int i = word.length() - 1; i > 0; i--) {
				if (mDict.get(i).get(word.substring(0, i)) == 1 || isPrefix(word.substring(0, i))) {
					break;
				}
				mDict.get(i).remove(word.substring(0, i));
			}
		} else {
			System.out.println("not contain");
			return;
		}
	}

	/**
	 * True when a stored key one character longer begins with key.
	 */
	private boolean isPrefix(String key) {
		if (key.length() + 1 >= mDict.size()) {
			return false;
		}
		for (String longer : mDict.get(key.length() + 1).keySet()) {
			if (longer.startsWith(key)) {
				return true;
			}
		}
		return false;
	}

	private ArrayList<WordQuenes> split(String from) {
		
		ArrayList<Integer> begin = new ArrayList<Integer>();
		ArrayList<Integer> end = new ArrayList<Integer>();
		for (int i = 0; i < from.length(); i++) {
			int j = 1;
			WordType tempTypes[] = new WordType[MAX_WORD_LENGTH];
			tempTypes[0] = WordType.S;
			// The walk stops at the first missing key, which is why addWord stores every prefix of
			// a word.
			while ((j + i) <= from.length() && mDict.get(j).containsKey(from.subSequence(i, j + i))) {
				if (j == 1) {
					tempTypes[j - 1] = WordType.B;
				} else {
					if (mDict.get(j).get(from.substring(i, j + i)) == 1) {
						tempTypes[j - 1] = WordType.E;
					} else {
						tempTypes[j - 1] = WordType.M;
					}
				}
				j++;
			}
			// 取从 i 开始的最长完整词
			for (int n = j - 1; n >= 0; n--) {
				// Index 0 is never E, so single characters are never spans. With 工信处 stored, at i
				// = 0 the marks are B, M, E, the next key is absent, so the span is 0 to 2
				// inclusive.
				if (tempTypes[n] == WordType.E) {
					begin.add(i);
					end.add(i + n);
					break;
				}
			}
		}

		ArrayList<WordQuenes> wordQuenes = new ArrayList<WordQuenes>();
		WordQuenes wordQuene = new WordQuenes(new ArrayList<Integer>(), new ArrayList<Integer>());
		// The first chain is added even when empty, so the result is never an empty list.
		if (begin.size() > 0) {
			wordQuene.add(begin.get(0), end.get(0));
		}
		wordQuenes.add(wordQuene);
		// Example, if only 结婚, 和尚 and 尚未 are stored, on "已结婚和尚未结婚的": spans 1-2, 3-4, 4-5, 6-7. 3-4
		// extends the first chain; 4-5 overlaps it, so a clone drops 3-4 and takes 4-5; 6-7
		// extends both, giving two candidates.
		for (int m = 1; m < begin.size(); m++) {
			ArrayList<WordQuenes> tempQuenes = new ArrayList<WordQuenes>();
			for (WordQuenes wqs : wordQuenes) {
				if (begin.get(m) > wqs.getLastEnd()) {
					wqs.add(begin.get(m), end.get(m));
				} else {
					WordQuenes newWqs = wqs.cloneSelf();
					while (begin.get(m) <= newWqs.getLastEnd()) {
						newWqs.removeLast();
					}
					newWqs.add(begin.get(m), end.get(m));
					tempQuenes.add(newWqs);
				}
			}
			// Clones join only after the pass, so the list is not changed while being iterated.
			for (WordQuenes newwqs : tempQuenes) {
				wordQuenes.add(newwqs);
			}
			tempQuenes.clear();
		}

		return wordQuenes;
	}

	private ArrayList<ArrayList<String>> Trans(ArrayList<WordQuenes> quenes, String from) {

		ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();
		for (WordQuenes wq : quenes) {

			ArrayList<String> sList = new ArrayList<String>();

			int j = 0;
			for (int i = 0; i < from.length(); i++) {
				// When i reaches the next span's start the whole span is emitted and i jumps to
				// its inclusive end.
				if (j < wq.mBegins.size() && i >= wq.mBegins.get(j)) {
					sList.add(from.substring(i, wq.mEnds.get(j) + 1));
					i = wq.mEnds.get(j);
					j++;
				} else {
					sList.add(from.substring(i, i + 1));
				}
			}
			result.add(sList);
		}
		return result;
	}

	/**
	 * A chain of word spans as parallel begin and inclusive end lists, same size, ascending.
	 */
	public class WordQuenes {

		private ArrayList<Integer> mBegins;
		private ArrayList<Integer> mEnds;

		public WordQuenes(ArrayList<Integer> begin, ArrayList<Integer> end) {
			this.mBegins = begin;
			this.mEnds = end;
		}

		/**
		 * Copies both lists so a branch can change without touching the chain it came from.
		 */
		public WordQuenes cloneSelf() {
			ArrayList<Integer> newBegin = new ArrayList<Integer>();
			ArrayList<Integer> newEnd = new ArrayList<Integer>();
			newBegin.addAll(mBegins);
			newEnd.addAll(mEnds);

			return new WordQuenes(newBegin, newEnd);
		}

		public void add(int begin, int end) {
			mBegins.add(begin);
			mEnds.add(end);
		}

		public int getLastEnd() {
			if (mEnds.size() > 0) {
				return mEnds.get(mEnds.size() - 1);
			}
			return 0;
		}

		public void removeLast() {
			if (mEnds.size() > 0) {
				mEnds.remove(mEnds.size() - 1);
			}
			if (mBegins.size() > 0) {
				mBegins.remove(mBegins.size() - 1);
			}
		}

	}

}
