/*
 * Loads the saved word-count model and prints each entry whose smoothed count is below 50, that
 * is, words stored as seen 48 times or fewer.
 */
package com.almefen.common.util.nlp;

import com.almefen.common.util.nlp.util.ObjUtil;

import java.util.HashMap;

public class Main {

	public static void main(String[] args) {
		try {
			HashMap<String, TextObject> mEasyMode = (HashMap<String, TextObject>) ObjUtil
					.loadFrom("models/textmodel_normal");

			for (TextObject to : mEasyMode.values()) {
				if (to.getNumber() < 50) {
					System.out.println(to.getValue() + "  " + to.getNumber());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
