package tag4j.util;

/**
 * This listener will come into play when data has
 * been changed and should therefore be written.
 *
 */
public interface DirtyListener{
  /**
   * Reports that source has become dirty (true) or clean (false).
   */
  void setDirty(Object source, boolean dirty);
}
