package valdetor.net;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class IPValidatorTest
{
	@TempDir
	Path pathTemp;

	@Test
	public void testAddressesPrefixesAndComments() throws Exception
	{
		File file = pathTemp.resolve("allow.txt").toFile();
		Files.writeString(file.toPath(), "# local\n\n  127.0.0.1  \n10.1.\n#127.0.0.2\n");
		IPValidator ipv = new IPValidator();
		assertFalse(ipv.isValidIP("127.0.0.1"));
		ipv.load(file);
		assertTrue(ipv.isValidIP("127.0.0.1"));
		assertTrue(ipv.isValidIP("10.1.200.3"));
		assertFalse(ipv.isValidIP("127.0.0.10"));
		assertFalse(ipv.isValidIP("127.0.0.2"));
		assertFalse(ipv.isValidIP("10.10.0.1"));
		assertFalse(ipv.isValidIP(null));
		assertThrows(IOException.class, () -> ipv.load(pathTemp.resolve("missing.txt").toFile()));
	}

	@Test
	public void testReloadOnlyAfterTheSetTime() throws Exception
	{
		File file = pathTemp.resolve("allow.txt").toFile();
		Files.writeString(file.toPath(), "127.0.0.1\n");
		IPValidator ipv = new IPValidator();
		ipv.load(file);
		Files.writeString(file.toPath(), "127.0.0.2\n");
		assertTrue(ipv.isValidIP("127.0.0.1"));
		ipv.setAutoReloadAfter(60000);
		assertTrue(ipv.isValidIP("127.0.0.1"));
		ipv.setAutoReloadAfter(0);
		assertFalse(ipv.isValidIP("127.0.0.1"));
		assertTrue(ipv.isValidIP("127.0.0.2"));
		// A file that can no longer be read leaves the rules in force.
		file.delete();
		assertTrue(ipv.isValidIP("127.0.0.2"));
	}
}
