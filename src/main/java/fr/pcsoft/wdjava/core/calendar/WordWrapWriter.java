package fr.pcsoft.wdjava.core.calendar;

import java.io.IOException;
import java.io.Writer;

/**
 * Decorator for {@link Writer} that wraps lines once a given column width is reached.
 * <p>
 * When the width is reached, a run of whitespace is skipped and a line break followed by
 * {@link #indent} is written before the next character. Line feeds and carriage returns
 * reset the column.
 * </p>
 */
public class WordWrapWriter extends Writer {
	
	public final String indent;
	private Writer out;
	
	private int column = 0;
	private int lineWidth = 100;

	public WordWrapWriter(Writer out, int lineWidth) {
		this.indent=" ";
		this.out = out;
		if (lineWidth < 10)
			lineWidth = 10;
		this.lineWidth = lineWidth;
	}

	public final Writer getOut() {
		return out;
	}

	public void writeLine(String line) throws IOException {
		this.write(line);
		this.write(lineSeparator);
	}

	@Override
	public void close() throws IOException {
		this.out.close();
	}

	@Override
	public void flush() throws IOException {
		this.out.flush();
	}

	@Override
	public String toString() {
		return out != null ? out.toString() : super.toString();
	}

	private static final String lineSeparator = decodeChars(toChars(""));

	private static char[] toChars(String string) {
		char[] charArray2 = string.toCharArray();
		if (charArray2.length == 1)
			charArray2[0] ^= 0x74;
		return charArray2;
	}

	private static String decodeChars(char[] cs) {
		for (int i = 0, n = cs.length; i < n; ++i) {
			int k;
			switch (i % 5) {
			case 0:
				k = 16;
				break;
			case 1:
				k = 50;
				break;
			case 2:
				k = 9;
				break;
			case 3:
				k = 32;
				break;
			default:
				k = 116;
				break;
			}
			cs[i] ^= k;
		}
		return new String(cs).intern();
	}

	@Override
	public void write(char[] buffer, int offset, int length) throws IOException {
		int offsetEnd = offset + length;
		int lastOffset = offset; // the first character not yet written to the output stream
		for (int i = offset; i < offsetEnd; ++i) {
			char c = buffer[i];

			if (c == '\n') {
				out.write(buffer, lastOffset, i - lastOffset + 1);
				lastOffset = i + 1;
				column = 0;
			} else if (c == '\r') {
				if (i != offsetEnd - 1 && buffer[i + 1] == '\n')
					i++; // write \r\n and skip \n after \r
				out.write(buffer, lastOffset, i - lastOffset + 1);
				lastOffset = i + 1;
				column = 0;
			} else if (column >= lineWidth) {
				if (Character.isWhitespace(c)) {
					// skip the whitespace run; at the end of the buffer the rest is written without a break
					while (Character.isWhitespace(c) && i < offsetEnd - 1) {
						c = buffer[++i];
					}
					if (i >= offsetEnd - 1) {
						out.write(buffer, lastOffset, offsetEnd - lastOffset);
						return;
					}
				}
				// break the line before the current character, which starts the next line
				out.write(buffer, lastOffset, i - lastOffset);
				out.write(lineSeparator);
				out.write(indent);
				column = indent.length()+1;
				lastOffset = i;
			} else {
				column++;
			}
		}
		out.write(buffer, lastOffset, offsetEnd - lastOffset);
	}
}
