/*
 * Covers three helpers. WordWrapWriter breaks long lines at a fixed width, Stopwatch keeps elapsed
 * time across stop and resume, and MemorySafeTask retries a call after OutOfMemoryError and tells
 * project listeners that memory is low.
 */
package fr.pcsoft.wdjava.core.calendar;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.application.ProjectEventListener;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

public class TextUtilitiesTest {

	@Test
	public void wordWrapWriterWrapsAndResetsOnLineEnds() throws IOException {
		// Writing an empty line captures the line end the writer emits, so the expected text
		// assumes no platform line separator.
		StringWriter eol = new StringWriter();
		new WordWrapWriter(eol, 10).writeLine("");
		StringWriter out = new StringWriter();
		WordWrapWriter w = new WordWrapWriter(out, 10);
		w.write("abcdefghij   klm\nabcdefghi\r\nabcdefghijk");
		// With width 10, a wrap emits the line end and then one space before the continuing text,
		// and spaces running past the width stay before the break. Both \n and \r\n restart the
		// count, so the 9-letter line stays whole while the 11-letter line breaks after its tenth
		// letter.
		assertEquals("abcdefghij   " + eol + " klm\nabcdefghi\r\nabcdefghij" + eol + " k", out.toString());
	}

	@Test
	public void stopwatchMeasuresAndResumes() throws InterruptedException {
		Stopwatch s = new Stopwatch(0);
		s.start();
		Thread.sleep(50);
		s.stop();
		long first = s.getElapsed();
		assertTrue(first >= 50);
		Thread.sleep(50);
		// A stopped watch keeps its elapsed time fixed, and resume adds new running time to it
		// instead of restarting at zero. The 5000 ms bound only catches a wildly wrong value.
		assertEquals(first, s.getElapsed());
		s.resume();
		Thread.sleep(50);
		assertTrue(s.getElapsed() >= first + 50 && s.getElapsed() < first + 5000);
	}

	@Test
	public void memorySafeTaskRunsAgainAfterOutOfMemory() throws Exception {
		final int[] lowMemory = { 0 };
		WDProjet projet = new WDProjet() {};
		projet.ajouterEcouteurProjet(new ProjectEventListener() {
			public void onChangementTitre(String t) {}
			public void onFermetureProjet() {}
			public void onCharsetChanged(String c) {}
			public void onLowMemory() { lowMemory[0]++; }
		});
		// The first call throws OutOfMemoryError. run must notify onLowMemory once and call again,
		// keeping the second call's result, 2.
		MemorySafeTask<Integer> task = new MemorySafeTask<Integer>() {
			int runs = 0;
			public Integer call() {
				if (++runs == 1)
					throw new OutOfMemoryError();
				return runs;
			}
		};
		task.run();
		assertEquals(Integer.valueOf(2), task.getResult());
		assertEquals(1, lowMemory[0]);
		final int[] runs = { 0 };
		try {
			new MemorySafeTask<Integer>() {
				public Integer call() {
					runs[0]++;
					throw new OutOfMemoryError();
				}
			}.run();
			// When every call runs out of memory, run stops after the second attempt and raises
			// WDException, so call runs exactly twice.
			fail();
		} catch (WDException e) {
			assertEquals(2, runs[0]);
		}
	}
}
