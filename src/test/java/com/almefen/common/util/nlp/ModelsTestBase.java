/*
 * Gives each test an empty models/ and out_corpus/ and captures standard output: startClean
 * deletes both folders and swaps System.out for a UTF-8 buffer, restoreOut puts the old stream
 * back, and printed decodes everything written so far.
 */
package com.almefen.common.util.nlp;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;

/**
 * Starts each test from no models/ and no out_corpus/ in the working directory, and collects what
 * the programs print.
 */
public abstract class ModelsTestBase {

	private PrintStream stdout;
	private ByteArrayOutputStream out;

	@Before
	public void startClean() {
		deleteTree(new File("models"));
		deleteTree(new File("out_corpus"));
		stdout = System.out;
		out = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer before printed reads it.
		System.setOut(new PrintStream(out, true, UTF_8));
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	protected String printed() {
		return new String(out.toByteArray(), UTF_8);
	}

	protected static void write(String path, String text) throws IOException {
		File f = new File(path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(UTF_8));
	}

	/**
	 * Children go first, because File.delete fails on a folder that is not empty.
	 */
	private static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		f.delete();
	}
}
