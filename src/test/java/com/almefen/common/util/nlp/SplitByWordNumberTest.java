package com.almefen.common.util.nlp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SplitByWordNumberTest extends ModelsTestBase {

	@Test
	public void picksTheSplitOfCountedWords() throws Exception {
		// gives 工信处 女干事 …, 工 信 处女 干 事 … and 工 信 处 女干事 …
		write("out_corpus/out_1", "nt n||工信处 女干事\n".repeat(100) + "n||处女\n".repeat(30));
		ModelBuider.main(new String[] { "out_corpus" });
		SplitByWordNumber.main(new String[0]);
		assertTrue(printed(), printed().contains("\nresult: 工信处 女干事 每 月 "));
	}
}
