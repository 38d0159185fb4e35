/*
 * Whole-file reads and writes through java.nio Files, with text always handled as UTF-8.
 */
package valdetor.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes whole files.
 */
public class RWFile
{
	public static String readString(File file) throws IOException
	{
		// UTF-8 is fixed, whatever the platform's default charset is.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	public static void writeString(File file, String str) throws IOException
	{
		// Files.write creates the file, or truncates an existing one before writing.
		Files.write(file.toPath(), str.getBytes(StandardCharsets.UTF_8));
	}

	public static byte[] readBytes(File file) throws IOException
	{
		return Files.readAllBytes(file.toPath());
	}

	/** Copies the stream into the file; gives the bytes written. */
	public static long write(File file, InputStream is) throws IOException
	{
		// Only the output stream is closed here; the input stream stays open and belongs to the
		// caller.
		try (OutputStream os = Files.newOutputStream(file.toPath()))
		{
			return is.transferTo(os);
		}
	}
}
