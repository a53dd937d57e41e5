/*
 * Trains a character-tagging model from space-separated text, where each word's characters are
 * tagged S (single) or B, M…, E (begin, middle, end). Two count tables are kept: mEasyMode maps a
 * character to its tag counts, and mEasyTypeModel maps a tag to counts of the tag that followed
 * it. loadModel must run first because it creates both maps, either by loading saved files or
 * starting empty. readFile then feeds each line through addWord and add2Model, buildPercent turns
 * the counts into fractions, and saveModel serializes both maps through ObjUtil.
 */
package com.almefen.common.util.nlp.trans;

import com.almefen.common.util.nlp.util.ObjUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class EASYStateTranseModelbuider {

	private HashMap<String, StateTextObj> mEasyMode;
	private HashMap<String, StateTanseType> mEasyTypeModel;
	/**
	 * Tag of the previous character; addWord sets it to START at each line and the private
	 * add2Model advances it.
	 */
	private StateTanseType mLastStateTanseType;

	public static void main(String[] args) {
		EASYStateTranseModelbuider modelbuider = new EASYStateTranseModelbuider();
		try {
			modelbuider.loadModel();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		modelbuider.readFile(args.length > 0 ? args[0] : "/home/user/Desktop/icwb2-data/training/msr_training.utf8");
		// Fills the fraction maps that EasyTans reads; counts from a loaded model stay, so
		// retraining adds to them before the fractions are recomputed.
		modelbuider.buildPercent();
		try {
			modelbuider.saveModel();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void readFile(String path) {
		// The test applies to the whole path string, and getPath keeps the parent prefix, so a
		// relative root starting with "word" skips its whole tree.
		if (path.startsWith("word"))
			return;
		File f = new File(path);
		if (!f.exists()) {
			System.err.println("file not found!!");
			return;
		}
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			for (File subf : files) {
				readFile(subf.getPath());
			}
		} else {
			System.out.println(path);
			// No charset is given, so the reader decodes with the platform default.
			try (FileInputStream fins = new FileInputStream(f);
					InputStreamReader ir = new InputStreamReader(fins);
					BufferedReader br = new BufferedReader(ir)) {
				String s = null;
				while ((s = br.readLine()) != null) {
					// Consecutive spaces give empty tokens, which add2Model drops by its length
					// check.
					String[] words = s.split(" ");
					addWord(words);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void addWord(String[] words) {
		// Resetting here makes each line start from START; for example "我们 好" records START→B,
		// B→E, E→S.
		mLastStateTanseType = mEasyTypeModel.get(EastTypes.START);
		for (String s : words) {
			add2Model(s);
		}
	}

	public void add2Model(String word) {
		if (word.length() == 0)
			return;
		word = word.replaceAll(" ", "");
		if (word.length() == 1)
			add2Model(word, mEasyTypeModel.get(EastTypes.SINGLE));
		else {
			// splitting on the empty pattern yields one entry per character
			String[] words = word.split("|");
			// For "中国人" this gives 中 B, 国 M, 人 E; a two-character word gets only B then E because
			// the middle loop is empty.
			add2Model(words[0], mEasyTypeModel.get(EastTypes.BEGIN));
			for (int i = 1; i < words.length - 1; i++) {
				add2Model(words[i], mEasyTypeModel.get(EastTypes.MIDDLE));
			}
			add2Model(words[words.length - 1], mEasyTypeModel.get(EastTypes.END));
		}
	}

	/**
	 * Records one transition (previous tag to mType) and one tag count for the character. If START
	 * was missing from the type model, no transitions are recorded for the line because the
	 * previous tag stays null.
	 */
	private void add2Model(String sigleWord, StateTanseType mType) {
		if (mLastStateTanseType != null) {
			mLastStateTanseType.addType(mType.getType());
			mLastStateTanseType = mType;
		}
		if (mEasyMode.containsKey(sigleWord)) {
			mEasyMode.get(sigleWord).addType(mType.getType());
		} else {
			StateTextObj obj = new StateTextObj(sigleWord);
			obj.addType(mType.getType());
			mEasyMode.put(sigleWord, obj);
		}
	}

	/**
	 * If a saved file exists its counts are reused, so repeated runs accumulate training data.
	 */
	public void loadModel() throws Exception {
		File f = new File("models/easy_transform_model");
		if (f.exists())
			mEasyMode = (HashMap<String, StateTextObj>) ObjUtil.loadFrom("models/easy_transform_model");
		else
			mEasyMode = new HashMap<String, StateTextObj>();
		f = new File("models/easy_transform_type_model");
		if (f.exists())
			mEasyTypeModel = (HashMap<String, StateTanseType>) ObjUtil.loadFrom("models/easy_transform_type_model");
		else {
			// A fresh type model holds all five tags, so every get in add2Model finds its entry.
			mEasyTypeModel = new HashMap<String, StateTanseType>();
			mEasyTypeModel.put(EastTypes.START, new StateTanseType(EastTypes.START));
			mEasyTypeModel.put(EastTypes.SINGLE, new StateTanseType(EastTypes.SINGLE));
			mEasyTypeModel.put(EastTypes.BEGIN, new StateTanseType(EastTypes.BEGIN));
			mEasyTypeModel.put(EastTypes.MIDDLE, new StateTanseType(EastTypes.MIDDLE));
			mEasyTypeModel.put(EastTypes.END, new StateTanseType(EastTypes.END));
		}

	}

	public void saveModel() throws IOException {
		ObjUtil.saveTo("models/easy_transform_model", mEasyMode);
		ObjUtil.saveTo("models/easy_transform_type_model", mEasyTypeModel);
	}

	/**
	 * Each table divides its counts by their sum; for example, a character seen 8 times as S and 2
	 * times as E gets S 0.8 and E 0.2.
	 */
	public void buildPercent() {
		for (StateTanseType type : mEasyTypeModel.values()) {
			type.transToDouble();
		}
		for (StateTextObj obj : mEasyMode.values()) {
			obj.transe();
		}
	}
}
