package tag4j.plugins;

import tag4j.frames.Frame;

/**
 * This is the base class for plugins.
 */
public class FrameBase extends Frame {
    /**
     * Concrete frames in this package extend this class or FrameEncodedText; it adds no behaviour
     * of its own to Frame.
     */
    private static final long serialVersionUID = 3689347741016995128L;
}
