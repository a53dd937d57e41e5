/*
 * Builds models from a small tagged corpus before each test, then checks what ModelBuider saved
 * under models/ and what Main prints. Each corpus line holds tags, then "||", then the
 * space-separated words. The base class's @Before deletes models/ and out_corpus/ first, so each
 * test reads models made only from this corpus.
 */
package com.almefen.common.util.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.almefen.common.util.nlp.util.ObjUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

public class ModelBuiderTest extends ModelsTestBase {

	@Before
	public void buildModels() throws Exception {
		// The corpus has 135 lines: 100 of 工信处 女干事, 30 of 装 and 5 of 干事; the tests expect the
		// five-line word to be dropped and the thirty-line word kept.
		write("out_corpus/out_1", "nt n||工信处 女干事\n".repeat(100) + "v||装\n".repeat(30) + "n||干事\n".repeat(5));
		ModelBuider.main(new String[] { "out_corpus" });
	}

	@Test
	public void dictionaryHoldsWordsAndPrefixesAndPrunesRareWords() throws Exception {
		// The dictionary is a list indexed by word length; in each map a whole word reads 1 and a
		// prefix of one reads 0.
		ArrayList<HashMap<String, Integer>> dict = (ArrayList<HashMap<String, Integer>>) ObjUtil.loadFrom("models/dicmodel");
		assertEquals(Integer.valueOf(1), dict.get(3).get("工信处"));
		assertEquals(Integer.valueOf(0), dict.get(2).get("工信"));
		assertEquals(Integer.valueOf(0), dict.get(1).get("工"));
		assertEquals(Integer.valueOf(1), dict.get(3).get("女干事"));
		// Length one holds no whole word, although the count model below still keeps the
		// one-character word 装.
		assertFalse(dict.get(1).containsValue(1));
		assertFalse(dict.get(2).containsKey("干事"));

		HashMap<String, TextObject> counts = (HashMap<String, TextObject>) ObjUtil.loadFrom("models/textmodel_normal");
		// A word on 100 lines reads 101 and one on 30 lines reads 31.
		assertEquals(101, counts.get("工信处").getNumber());
		assertEquals(31, counts.get("装").getNumber());
		assertFalse(counts.containsKey("干事"));
	}

	@Test
	public void fullModelCountsTheWordBefore() throws Exception {
		HashMap<String, TextObject> full = (HashMap<String, TextObject>) ObjUtil.loadFrom("models/textmodel_full");
		// 女干事 follows 工信处 on all 100 lines and reads 101, while a pair never seen reads 1.
		assertEquals(101, full.get("女干事").getBefor("工信处"));
		assertEquals(1, full.get("女干事").getBefor("女干事"));
		// the first word of a line follows "$", which the model does not count
		assertFalse(full.containsKey("工信处"));
	}

	@Test
	public void mainPrintsWordsCountedUnderFifty() {
		Main.main(new String[0]);
		String printed = printed();
		// 装 at 31 is printed, followed by two spaces, and 工信处 at 101 is not.
		assertTrue(printed, printed.contains("装  31"));
		assertFalse(printed, printed.contains("工信处  "));
	}
}
