/*
 * Checks Info's logged output for a fixture and the cells Properties2TableModel gives for two
 * fixture tags.
 */
package tag4j.apps;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

import tag4j.Tag;
import tag4j.TagFactory;
import tag4j.exceptions.TagException;

/**
 * The two programs: Info's logged text and MainGui's table model.
 */
public class AppsTest extends TestCase
{
	public void testInfoLogsFrames() throws IOException
	{
		StringWriter log = new StringWriter();
		// Captures the logger's text in memory; it is removed in finally, so later tests do not
		// keep writing into this writer.
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getLogger(Info.class).addAppender(appender);
		try {
			Info.main(new String[] {"test/test1.mp3"});
		} finally {
			Logger.getLogger(Info.class).removeAppender(appender);
		}
		assertTrue(log.toString().contains("Information for mp3 file [test/test1.mp3]:"));
		assertTrue(log.toString().contains("Various Artists - 07 - Lotus - O-HEAD"));
	}

	public void testPropertiesTableModel() throws IOException, TagException
	{
		Properties2TableModel model = new Properties2TableModel(Arrays.asList(new Tag[] {
				TagFactory.read("test/test1.mp3"), TagFactory.read("test/test3.mp3")}));
		assertEquals(2, model.getRowCount());
		assertEquals("test/test3.mp3", model.getValueAt(1, 0));
		assertEquals("ID3v.1.0", model.getValueAt(1, 1));
		// test3.mp3 has no ID3v2 tag, so its version cell is null.
		assertNull(model.getValueAt(1, 2));
		// The bitrate cell is boxed as Integer, so Integer.valueOf must be expected, not a Long.
		assertEquals(Integer.valueOf(64000), model.getValueAt(1, 5));
		assertEquals("ID3v.2.3.0", model.getValueAt(0, 2));
	}
}
