package valdetor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.File;

import org.junit.jupiter.api.Test;

public class TempFileTest
{
	@Test
	public void testTempFileIsNewEmptyAndKeepsExtension() throws Exception
	{
		File file1 = TempFile.createTempFile("Upload.bin");
		File file2 = TempFile.createTempFile("Upload.bin");
		try
		{
			assertEquals("bin", FileName.getExtension(file1.getName()));
			assertNotEquals(file1, file2);
			assertEquals(0, file1.length());
		}
		finally
		{
			file1.delete();
			file2.delete();
		}
	}

	@Test
	public void testFileNameRules()
	{
		assertEquals("", FileName.getExtension("dir.d/README"));
		assertEquals("", FileName.getExtension(null));
		assertEquals("a_b_c_.txt", FileName.zapBadCharacters("a/b:c?.txt"));
	}
}
