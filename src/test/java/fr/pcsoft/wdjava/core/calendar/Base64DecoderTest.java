/*
 * Checks that Base64Decoder.decode gives back the original bytes, skipping a line break inside the
 * input and honouring "=" padding, and that input of 7 characters, which leaves an incomplete
 * final group, raises IOException.
 */
package fr.pcsoft.wdjava.core.calendar;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class Base64DecoderTest {

	@Test
	public void decodeGivesTheBytesBack() throws IOException {
		assertEquals("Hello, World!", new String(Base64Decoder.decode("SGVsbG8s\nIFdvcmxkIQ==".getBytes())));
		assertEquals("ab", new String(Base64Decoder.decode("YWI=".getBytes())));
		// "+/8A" uses the two non-alphanumeric symbols and ends in a zero byte, with no padding.
		assertArrayEquals(new byte[] { (byte) 0xfb, (byte) 0xff, 0 }, Base64Decoder.decode("+/8A".getBytes()));
	}

	@Test(expected = IOException.class)
	public void brokenTailFails() throws IOException {
		Base64Decoder.decode("SGVsbG8".getBytes());
	}
}
