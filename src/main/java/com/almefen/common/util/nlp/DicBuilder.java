/*
 * Walks a corpus tree and feeds each training word to ModelBuider's word counts and previous-word
 * counts. The root and every child must have a name starting with "out" to be read. ModelBuider's
 * models and pattern must be set up first, as its main does, because addText and addText2 use
 * both.
 */
package com.almefen.common.util.nlp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取文件中的内容到文本模型和字典模型中
 * 
 *
 */
public class DicBuilder {

	/**
	 * Counts every visited file and directory across calls, only for the progress line.
	 */
	private static int tick = 0;

	public static void read(File f) {

		if (!f.exists()) {
			System.err.println("file not found!");
			return;
		}

		if (!f.getName().startsWith("out")) {
			return;
		}

		tick++;
		System.out.println(f.getAbsolutePath() + " " + tick);
		if (f.isDirectory()) {
			for (File child : f.listFiles()) {
				read(child);
			}
		} else {
			try (FileInputStream fins = new FileInputStream(f);
					InputStreamReader inr = new InputStreamReader(fins);
					BufferedReader br = new BufferedReader(inr)) {
				String s;
				while ((s = br.readLine()) != null) {
					// A line is used only in the form "tags||group|group", and a group only if its
					// space-separated words match the tags in count.
					String[] values = s.split("\\|\\|");
					if (values.length == 2) {
						String[] types = values[0].split(" ");
						String[] infos = values[1].split("\\|");
						for (String info : infos) {
							String[] words = info.split(" ");
							if (words.length == types.length) {

								// '$' marks the start of a group and fails the pattern addText2
								// checks.
								String last = "$";
								for (int i = 0; i < words.length; i++) {
									String word = words[i];
									ModelBuider.addText(word);
									ModelBuider.addText2(word, last);
									last = word;
								}
							}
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
}
