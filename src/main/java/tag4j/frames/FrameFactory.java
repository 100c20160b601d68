package tag4j.frames;

import org.apache.log4j.Logger;

final public 
	class FrameFactory {

	/** Logger de la classe FrameFactory. */
	private final static Logger logger = Logger
            .getLogger(FrameFactory.class);

	/**
	 * Constructor.
	 */
	private FrameFactory() {
	    // only static
	}

	/**
	 * Creates a new frame and sets it.
	 * 
	 * @param id
	 *            The frame type.
	 * @param version
	 *            The parser version.
	 * @param content
	 *            The data.
	 * @return Frame. <br>
	 */
	static public Frame create(String id, String version, Object content) {
		Frame result = create(id, version);
		result.setFieldInformation(content);
		
		return result;
	}
	
	/**
	 * Creates a new frame.
	 * 
	 * @param id
	 *            The frame type.
	 * @param version
	 *            The parser version.
	 * @return Frame. <br>
	 */
	static public Frame create(String id, String version) {
	    // Reflection tries a plugin class named by the id first. A missing class is expected and
	    // is quietly ignored.
	    Frame result = null;
        try {
		    Class frameDataClass =
		        Class.forName(Frame.CONTENT_CLASS_PATTERN + id);
		    result = (Frame) frameDataClass.newInstance();
        } catch (InstantiationException e) {
            logger.error("create(String, String)", e);
        } catch (IllegalAccessException e) {
            logger.error("create(String, String)", e);
        } catch (ClassNotFoundException e) {
            // do nothing
        } catch (SecurityException e) {
            logger.error("create(String, String)", e);
        } catch (IllegalArgumentException e) {
            logger.error("create(String, String)", e);
        }

		if (result == null) {
	        // get frame type if plugin not defined
	        String frameType = Registry.getFrameType(id);

			// Uses == on strings, so a match depends on the registry returning these same constant
			// instances. An equal but distinct string reaches the exception.
			if (frameType == Registry.FRAME_TEXT_ENCODED) {
			    result = new FrameEncodedText();
			} else if (frameType == Registry.FRAME_TEXT_UNENCODED) {
			    result = new FrameUnencodedText();
            } else if (frameType == Registry.FRAME_BINARY) {
                result = new FrameBinary();
            } else if (frameType == Registry.FRAME_TEXT_ENCODED) {
                result = new FrameUnencodedText();
			} else if (frameType == Registry.FRAME_UNDEFINED) {
			    result = new FrameBinary();
			} else if (frameType == Registry.FRAME_SPECIAL) {
			    result = new FrameBinary();
			} else {
				// Any other frame type, including null, throws.
				throw new RuntimeException(
						"Can't create a Frame with version=" + version + " .");
			}
		}
        // setId runs after construction, so the registry metadata is loaded for every path,
        // including plugin classes.
        result.setId(id);
		result.setVersion(version);

		return result;

	}
}
