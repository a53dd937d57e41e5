/*
 * Trains a tag model from lines shaped like "tags||words|words…", where each word group is aligned
 * position by position with the tag list. mFullTypeModel counts tag-to-next-tag transitions and
 * gains new tags as they appear. mFullMode counts tags per word, but only for words made entirely
 * of CJK ideographs. loadModel must run before readFile, and a constructor call must come before
 * addWord because it sets the static pattern. main only accumulates counts and saves them; nothing
 * here computes fractions.
 */
package com.almefen.common.util.nlp.trans;

import com.almefen.common.util.nlp.util.ObjUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class FullStateTransBuider {

	private HashMap<String, StateTextObj> mFullMode;
	private HashMap<String, StateTanseType> mFullTypeModel;
	/**
	 * Matches strings made only of characters in the range U+4E00–U+9FA5; because of the anchors,
	 * find() behaves as a full match.
	 */
	private static String patter="^[\u4e00-\u9fa5]+$";
	private static Pattern mPattern;

	public static void main(String[] args) {
		FullStateTransBuider fullStateTransBuider = new FullStateTransBuider();
		try {
			fullStateTransBuider.loadModel();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		fullStateTransBuider.readFile(args.length > 0 ? args[0] : "/opt/out_baidu");
		try{
			fullStateTransBuider.saveModel();
		}catch (IOException e){
			e.printStackTrace();
		}
	}
	
	public FullStateTransBuider(){
		mPattern = Pattern.compile(patter);
	}
	
	public void loadModel() throws Exception {
		File f = new File("models/full_transform_model");
		if (f.exists())
			mFullMode = (HashMap<String, StateTextObj>) ObjUtil.loadFrom("models/full_transform_model");
		else
			mFullMode = new HashMap<String, StateTextObj>();
		// When no saved file exists the type model starts with START alone; readFile adds each
		// tag the first time it sees it.
		f = new File("models/full_transform_type_model");
		if (f.exists())
			mFullTypeModel = (HashMap<String, StateTanseType>) ObjUtil.loadFrom("models/full_transform_type_model");
		else {
			mFullTypeModel = new HashMap<String, StateTanseType>();
			mFullTypeModel.put(EastTypes.START, new StateTanseType(EastTypes.START));
		}
	}

	public void saveModel() throws IOException {
		ObjUtil.saveTo("models/full_transform_model", mFullMode);
		ObjUtil.saveTo("models/full_transform_type_model", mFullTypeModel);
	}

	public void readFile(String path) {
		// Skips any path string starting with "word", including nested paths whose prefix is
		// inherited from the root.
		if (path.startsWith("word"))
			return;
		File f = new File(path);
		if (!f.exists()) {
			return;
		}
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			for (File file : files) {
				readFile(file.getPath());
			}
		} else {
			System.out.println(path);
			System.out.println(mFullMode.size());
			// prune rarely seen words once the model grows too large
			ArrayList<String> removeList = new ArrayList<>();
			// This check runs once before each file is read, so the map can grow past 1,600,000
			// entries while a file is being read. Words with fewer than 5 total counts are
			// dropped.
			if(mFullMode.size()>1600000){
				for(StateTextObj objs: mFullMode.values()){
					if(objs.getSize()<5){
						removeList.add(objs.getWord());
					}
				}
			}
			// Keys are collected first and removed afterwards, because removing entries while
			// iterating values() would throw ConcurrentModificationException.
			if(removeList.size()>0){
				for(String s : removeList){
					mFullMode.remove(s);
				}
			}
			try (FileInputStream fins = new FileInputStream(f);
					InputStreamReader in = new InputStreamReader(fins);
					BufferedReader br = new BufferedReader(in)) {
				
				String line;
				while ((line = br.readLine()) != null) {
					// Example: "n v||苹果 吃|香蕉 吃" gives the tags [n, v] and the two groups "苹果 吃"
					// and "香蕉 吃".
					String[] contents = line.split("\\|\\|");
					if (contents.length != 2)
						continue;
					String[] types = contents[0].split(" ");
					String[] values = contents[1].split("\\|");
					// lastType is reset once per line, so in the example the transitions recorded
					// are START→n, n→v, v→n, n→v.
					String lastType = EastTypes.START;
					for (String value: values) {
						String[] words = value.split(" ");
						// A group whose word count differs from the tag count is skipped and does
						// not advance lastType.
						if (types.length != words.length)
							continue;
						for(int i=0;i<types.length;i++){
							if(!mFullTypeModel.containsKey(types[i])){
								mFullTypeModel.put(types[i], new StateTanseType(types[i]));
							}
							if(mFullTypeModel.containsKey(lastType) && mFullTypeModel.containsKey(types[i])){
								mFullTypeModel.get(lastType).addType(types[i]);
								// addWord may drop the word through the pattern, but the
								// transition has already been counted.
								addWord(words[i],types[i]);
							}
							lastType = types[i];
						}
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void addWord(String word, String type) {
		if(mPattern.matcher(word).find()){
			if (mFullMode.containsKey(word)) {
				mFullMode.get(word).addType(type);
			} else {
				StateTextObj obj = new StateTextObj(word);
				obj.addType(type);
				mFullMode.put(word, obj);
			}
		}
	}
}
