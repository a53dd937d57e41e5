/*
 * Runs FullStateTransBuider on a three-line tagged corpus and reads back both saved maps. One map
 * counts tags per word and the other counts tag-to-tag transitions from a start state. Raw counts
 * are read with getSize, and shares are read after transe or transToDouble.
 */
package com.almefen.common.util.nlp.trans;

import static org.junit.Assert.assertEquals;

import com.almefen.common.util.nlp.ModelsTestBase;
import com.almefen.common.util.nlp.util.ObjUtil;

import java.util.HashMap;

import org.junit.Test;

public class FullStateTransBuiderTest extends ModelsTestBase {

	@Test
	public void firstRunCountsWordsAndTransitions() throws Exception {
		// 工信处 女干事, tagged nt n, appears twice and 安装, tagged v, once.
		write("out_corpus/tagged", "nt n||工信处 女干事\nnt n||工信处 女干事\nv||安装\n");
		FullStateTransBuider.main(new String[] { "out_corpus" });

		HashMap<String, StateTextObj> words = (HashMap<String, StateTextObj>) ObjUtil.loadFrom("models/full_transform_model");
		assertEquals(2, words.get("工信处").getSize());
		// transe runs before reading the share of tag nt.
		words.get("工信处").transe();
		assertEquals(Double.valueOf(1.0), words.get("工信处").getTypesPercent().get("nt"));

		HashMap<String, StateTanseType> types = (HashMap<String, StateTanseType>) ObjUtil.loadFrom("models/full_transform_type_model");
		StateTanseType start = types.get(EastTypes.START);
		// Three lines give three starts: two open with nt (2/3) and one with v (1/3).
		assertEquals(3, start.getSize());
		start.transToDouble();
		assertEquals(2.0 / 3, start.getTransPercent("nt"), 1e-9);
		assertEquals(1.0 / 3, start.getTransPercent("v"), 1e-9);
		types.get("nt").transToDouble();
		// Both nt tags are followed by n, so the nt size is 2 and n takes all of it.
		assertEquals(2, types.get("nt").getSize());
		assertEquals(1.0, types.get("nt").getTransPercent("n"), 1e-9);
	}
}
