/*
 * Checks SplitDict, which lists each way to cut a sentence into dictionary words, and BasicSplit,
 * which prints those cuts from built models. SplitDict(null) starts without words, so tests add
 * them by hand.
 */
package com.almefen.common.util.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SplitDictTest extends ModelsTestBase {

	/**
	 * With 结婚, 和尚 and 尚未 this sentence cuts two ways, 和尚 未 or 和 尚未.
	 */
	private static final String SENTENCE = "已结婚和尚未结婚的";

	@Test
	public void basicSplitPrintsEveryCandidate() throws Exception {
		write("out_corpus/out_1", "v n v||结婚 和尚 尚未\n".repeat(30));
		ModelBuider.main(new String[] { "out_corpus" });
		BasicSplit.main(new String[0]);
		assertTrue(printed(), printed().endsWith("已 结婚 和尚 未 结婚 的 \n已 结婚 和 尚未 结婚 的 \n"));
	}

	@Test
	public void noWordGivesSingleCharacters() {
		// With no words, each character is its own token and there is one candidate.
		assertEquals(Arrays.asList(Arrays.asList("已", "结", "婚")), new SplitDict(null).getSplitStrings("已结婚"));
	}

	@Test
	public void removeWordRemovesOnlyAnAddedWord() {
		SplitDict dict = new SplitDict(null);
		dict.addWord("结婚");
		dict.addWord("和尚");
		dict.addWord("尚未");
		ArrayList<ArrayList<String>> before = dict.getSplitStrings(SENTENCE);
		dict.removeWord("未婚");
		dict.removeWord("尚");
		// 未婚 was never added and 尚 is only a prefix, so each prints "not contain" and the cuts
		// stay the same.
		assertEquals("not contain\nnot contain\n", printed());
		assertEquals(before, dict.getSplitStrings(SENTENCE));

		dict.removeWord("和尚");
		// Once 和尚 is gone, only the 尚未 cut remains.
		assertEquals(Arrays.asList(Arrays.asList("已", "结婚", "和", "尚未", "结婚", "的")), dict.getSplitStrings(SENTENCE));
	}

	@Test
	public void removeWordKeepsWordsSharingItsPrefixes() {
		SplitDict dict = new SplitDict(null);
		dict.addWord("和尚");
		dict.addWord("和尚庙");
		dict.addWord("马踏飞燕");
		dict.addWord("马踏雪");
		dict.removeWord("和尚");
		dict.removeWord("马踏飞燕");
		// 和尚庙 still matches after its prefix 和尚 is removed; 马踏飞燕 falls back to single characters
		// while 马踏雪 stays.
		assertEquals(Arrays.asList(Arrays.asList("和尚庙", "马踏雪", "马", "踏", "飞", "燕")), dict.getSplitStrings("和尚庙马踏雪马踏飞燕"));
	}

	@Test
	public void mainPrintsOneElapsedTime() {
		SplitDict.main(new String[0]);
		assertTrue(printed(), printed().matches("\\d+\n"));
	}
}
