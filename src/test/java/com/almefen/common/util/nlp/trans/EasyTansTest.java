/*
 * Builds the character-tagging models from a two-line segmented file, loads the per-character map
 * and the tag-transition map, and checks the tag shares, the start transitions and the printed
 * output of both taggers. The tags are begin, middle, end and single, printed as B, M, E and S.
 */
package com.almefen.common.util.nlp.trans;

import static org.junit.Assert.assertEquals;

import com.almefen.common.util.nlp.ModelsTestBase;
import com.almefen.common.util.nlp.util.ObjUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class EasyTansTest extends ModelsTestBase {

	private HashMap<String, StateTextObj> model;
	private HashMap<String, StateTanseType> typeModel;

	@Before
	public void buildModel() throws Exception {
		// The file holds space-separated words without tags.
		write("out_corpus/seg.txt", "我 安装 交换机\n安装 交换机 的\n");
		EASYStateTranseModelbuider.main(new String[] { "out_corpus/seg.txt" });
		model = (HashMap<String, StateTextObj>) ObjUtil.loadFrom("models/easy_transform_model");
		typeModel = (HashMap<String, StateTanseType>) ObjUtil.loadFrom("models/easy_transform_type_model");
	}

	@Test
	public void builderCountsEveryCharacterOfAWord() {
		// 安 only opens 安装, 装 only ends it, 换 sits inside 交换机 and 我 stands alone, so each share is
		// 1.0.
		assertEquals(Double.valueOf(1.0), model.get("安").getTypesPercent().get(EastTypes.BEGIN));
		assertEquals(Double.valueOf(1.0), model.get("装").getTypesPercent().get(EastTypes.END));
		assertEquals(Double.valueOf(1.0), model.get("换").getTypesPercent().get(EastTypes.MIDDLE));
		assertEquals(Double.valueOf(1.0), model.get("我").getTypesPercent().get(EastTypes.SINGLE));
		StateTanseType start = typeModel.get(EastTypes.START);
		// One line starts with 我 (single) and one with 安 (begin), giving 0.5 each.
		assertEquals(0.5, start.getTransPercent(EastTypes.BEGIN), 1e-9);
		assertEquals(0.5, start.getTransPercent(EastTypes.SINGLE), 1e-9);
	}

	@Test
	public void aStarTagsEveryCharacter() {
		new EasyTans(model, typeModel).getStateAStar("我安装交换机");
		// The A* output prints tag then character, from the last character back to the first.
		assertEquals(Arrays.asList("E 机", "M 换", "B 交", "E 装", "B 安", "S 我"), lines("[SBME] \\S"));
	}

	@Test
	public void greedyTagsEveryCharacter() {
		new EasyTans(model, typeModel).getState("我安装交换机");
		// The greedy output prints character then tag, in sentence order.
		assertEquals(Arrays.asList("我 S", "安 B", "装 E", "交 B", "换 M", "机 E"), lines("\\S [SBME]"));
	}

	/**
	 * Keeps only printed lines matching the regex, so other output is ignored.
	 */
	private List<String> lines(String regex) {
		List<String> found = new ArrayList<String>();
		for (String line : printed().split("\n")) {
			if (line.matches(regex)) {
				found.add(line);
			}
		}
		return found;
	}
}
