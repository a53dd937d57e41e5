package com.almefen.common.util.nlp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SplitByLastWordTest extends ModelsTestBase {

	@Test
	public void picksTheSplitTheWordBeforeFavours() throws Exception {
		// 我姐 follows 是; the first split is 你 是我 姐 …, the second 你 是 我姐 …
		write("out_corpus/out_1", "r v r v n||他 说 你 是 我姐\n".repeat(40) + "r v v||他 说 是我\n".repeat(30));
		ModelBuider.main(new String[] { "out_corpus" });
		SplitByLastWord.main(new String[0]);
		assertTrue(printed(), printed().contains("\n你 是我 姐 还 "));
		assertTrue(printed(), printed().contains("\nresult: 你 是 我姐 还 "));
	}
}
