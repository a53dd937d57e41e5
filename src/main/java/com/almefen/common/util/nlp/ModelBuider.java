/*
 * Trains the segmentation models from a corpus and saves them. Three static models are shared:
 * word counts, word counts with tallies of the preceding word, and a dictionary list indexed by
 * key length whose values are 1 for a complete word and 0 for a prefix. main loads the models,
 * compiles the pattern, reads the corpus through DicBuilder, prunes rare words, copies each kept
 * multi-character word into the dictionary, then saves.
 */
package com.almefen.common.util.nlp;

import com.almefen.common.util.nlp.util.Config;
import com.almefen.common.util.nlp.util.ObjUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 模型的训练，添加，减少，保存和读取到文件
 * 
 *
 */
public class ModelBuider {
	/**
	 * Matches only text made wholly of characters from U+4E00 to U+9FA5, since both ends are
	 * anchored.
	 */
	private static String patter = "^[\u4e00-\u9fa5]+$";
	private static Pattern mPattern;
	public static HashMap<String, TextObject> TEXTOBJ_MODEL;
	public static HashMap<String, TextObject> TEXTOBJ_WITHBEFOR_MODEL;
	public static ArrayList<HashMap<String, Integer>> DICT_MODEL;

	public static void main(String[] args) {

		try {
			loadModel();
		} catch (Exception e2) {
			System.err.println("model read error !!");
			e2.printStackTrace();
			return;
		}

		mPattern = Pattern.compile(patter);

		DicBuilder.read(new File(args.length > 0 ? args[0] : "/opt/out_baidu"));

		// getNumber adds one, so threshold 30 drops words counted 28 times or fewer.
		clearTextOBJ(30);

		for (String s : TEXTOBJ_MODEL.keySet()) {

			if (s.length() > 1) {
				addWord(s);
			}
		}

		try {
			saveModel();
		} catch (IOException e) {
			System.err.println("model save error!!!");
			e.printStackTrace();
		}

		System.out.println("textmodel" + TEXTOBJ_MODEL.size());
		System.out.println("dicmodel" + DICT_MODEL.get(2).size());
	}

	@SuppressWarnings("unchecked")
	public static void loadModel() throws Exception {

		File dicfile = new File("models/dicmodel");
		if (!dicfile.exists()) {
			DICT_MODEL = new ArrayList<HashMap<String, Integer>>();
			// Index 0 stays empty; a key of length n goes to index n, so words must be shorter
			// than Config.MAX_WORD_LENGTH.
			for (int i = 0; i < Config.MAX_WORD_LENGTH; i++) {
				DICT_MODEL.add(new HashMap<String, Integer>());
			}
		} else {
			DICT_MODEL = (ArrayList<HashMap<String, Integer>>) ObjUtil
					.loadFrom("models/dicmodel");
		}

		File textmodelfile = new File("models/textmodel_normal");
		if (!textmodelfile.exists()) {
			TEXTOBJ_MODEL = new HashMap<String, TextObject>();
		} else {
			TEXTOBJ_MODEL = (HashMap<String, TextObject>) ObjUtil
					.loadFrom("models/textmodel_normal");
		}

		File textfullModel = new File("models/textmodel_full");
		if (!textfullModel.exists()) {
			TEXTOBJ_WITHBEFOR_MODEL = new HashMap<String, TextObject>();
		} else {
			TEXTOBJ_WITHBEFOR_MODEL = (HashMap<String, TextObject>) ObjUtil
					.loadFrom("models/textmodel_full");
		}
	}

	public static void saveModel() throws IOException {
		ObjUtil.saveTo("models/dicmodel", DICT_MODEL);
		ObjUtil.saveTo("models/textmodel_normal", TEXTOBJ_MODEL);
		ObjUtil.saveTo("models/textmodel_full", TEXTOBJ_WITHBEFOR_MODEL);
	}

	public static void addText(String text) {
		if (mPattern.matcher(text).find()) {
			if (TEXTOBJ_MODEL.containsKey(text)) {
				TEXTOBJ_MODEL.get(text).addnumber(1);
			} else {
				TextObject to = new TextObject(text);
				to.addnumber(1);
				TEXTOBJ_MODEL.put(text, to);
			}
		}
		// Past Config.MAX_WORD_SIZE entries both count models are pruned at 20, dropping words
		// counted 18 times or fewer.
		if (TEXTOBJ_MODEL.size() > Config.MAX_WORD_SIZE) {
			clearTextOBJ(20);
		}
	}

	public static void clearTextOBJ(int smallSize) {
		// Keys are collected first and removed afterwards, because removing from the map while
		// iterating values() throws ConcurrentModificationException.
		ArrayList<String> needRemove = new ArrayList<String>();
		for (TextObject to : TEXTOBJ_MODEL.values()) {
			if (to.getNumber() < smallSize) {
				needRemove.add(to.getValue());
			}
		}
		for (String s : needRemove) {
			TEXTOBJ_MODEL.remove(s);
		}
		needRemove.clear();

		for (TextObject to : TEXTOBJ_WITHBEFOR_MODEL.values()) {
			if (to.getNumber() < smallSize) {
				needRemove.add(to.getValue());
			}
		}
		for (String s : needRemove) {
			TEXTOBJ_WITHBEFOR_MODEL.remove(s);
		}
		needRemove.clear();

	}

	public static void addText2(String text, String before) {

		// Both words must pass the pattern, so a pair with the '$' start marker is never counted.
		if (mPattern.matcher(text).find() && mPattern.matcher(before).find()) {
			if (TEXTOBJ_WITHBEFOR_MODEL.containsKey(text)) {
				TEXTOBJ_WITHBEFOR_MODEL.get(text).addnumber(1);
				TEXTOBJ_WITHBEFOR_MODEL.get(text).addBefore(before);
			} else {
				TextObject to = new TextObject(text);
				to.addnumber(1);
				to.addBefore(before);
				TEXTOBJ_WITHBEFOR_MODEL.put(text, to);
			}
		}

		if (TEXTOBJ_WITHBEFOR_MODEL.size() > Config.MAX_WORD_SIZE) {
			System.out.println("clear once --full");
			clearTextOBJ(20);
		}
	}

	public static void addWord(String word) {

		// Example: "工信处" stores "工" and "工信" with 0 if absent, then "工信处" with 1; a prefix already
		// at 1 stays 1.
		for (int i = 1; i < word.length(); i++) {
			String key = word.substring(0, i);
			if (!DICT_MODEL.get(i).containsKey(key)) {
				DICT_MODEL.get(i).put(key, 0);
			}
		}
		DICT_MODEL.get(word.length()).put(word, 1);
	}

}
