/*
 * Stand-in for the raiser library's FileUtils, which no registry serves.
 * Written from its callers in tag4j: only the members they call.
 */
package raiser.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class FileUtils {

    private FileUtils() {
    }

    public static void copy(String from, String to, boolean overwrite) throws IOException {
        subfile(from, to, overwrite, 0, -1);
    }

    /**
     * The path, its absolute form and its parent folder, as text.
     */
    public static String parsePath(String path) {
        File file = new File(path);
        return "[path=" + path + ", absolute=" + file.getAbsolutePath() + ", parent="
                + file.getAbsoluteFile().getParent() + "]";
    }

    public static String getTempFile(String prefix, String file) throws IOException {
        return getTempFile(prefix, new File(file)).getPath();
    }

    /**
     * A new empty file in the folder of file.
     */
    public static File getTempFile(String prefix, File file) throws IOException {
        return File.createTempFile(prefix, ".tmp", file.getAbsoluteFile().getParentFile());
    }

    /**
     * Copies the bytes start..end of from into to; end -1 means to the end of from.
     */
    public static void subfile(String from, String to, boolean overwrite, long start, long end)
            throws IOException {
        if (!overwrite && new File(to).exists()) {
            throw new IOException("File " + to + " exists.");
        }
        try (InputStream in = Files.newInputStream(Paths.get(from));
                OutputStream out = Files.newOutputStream(Paths.get(to))) {
            in.skipNBytes(start);
            if (end == -1) {
                in.transferTo(out);
            } else {
                out.write(in.readNBytes((int) (end - start)));
            }
        }
    }

    public static void rename(String from, String to) throws IOException {
        Files.move(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void rename(File from, File to) throws IOException {
        rename(from.getPath(), to.getPath());
    }

    public static void delete(String path) throws IOException {
        Files.deleteIfExists(Paths.get(path));
    }
}
