/*
 * Checks which values a frame's verify accepts or rejects, and the range ID3v11 allows for a track
 * number.
 */
package tag4j.plugins;

import junit.framework.TestCase;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameFactory;
import tag4j.frames.IFrame;
import tag4j.io.id3v11.ID3v11;

/**
 * The checks a value passes before it goes in a frame.
 */
public class VerifyTest extends TestCase
{
	private static void assertRejected(String id, String value)
	{
		IFrame frame = FrameFactory.create(id, "ID3v.2.3.0");
		try {
			frame.verify(value);
			// fail throws an AssertionFailedError, not a VerifyException, so it passes through the
			// catch and fails the test.
			fail(id + " accepted " + value);
		} catch (VerifyException e) {
			// expected
		}
	}

	public void testVerify() throws VerifyException
	{
		FrameFactory.create("TYER", "ID3v.2.3.0").verify("2004");
		// A blank value passes the year check.
		FrameFactory.create("TORY", "ID3v.2.3.0").verify(" ");
		FrameFactory.create("TLAN", "ID3v.2.3.0").verify("eng");
		assertRejected("TYER", "100000");
		assertRejected("TORY", "19a9");
		// Lowercase only: ENG is rejected where eng passes.
		assertRejected("TLAN", "ENG");
		assertRejected("TBPM", null);
		assertRejected("TDAT", "3l05");
	}

	public void testTrackRange() throws VerifyException
	{
		new ID3v11().setTrack(1);
		new ID3v11().setTrack(200);
		try {
			new ID3v11().setTrack(0);
			fail("track 0 accepted");
		} catch (VerifyException e) {
			// expected
		}
	}
}
