/*
 * Stand-in for the raiser library's Console, which no registry serves.
 * Written from its callers in tag4j: only run(Component).
 */
package raiser.gui;

import java.awt.Component;
import java.util.concurrent.CountDownLatch;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public final class Console {

    private Console() {
    }

    /**
     * Shows the component, scrollable, in a window; the returned thread is started and ends
     * when the window is closed.
     */
    public static Thread run(final Component component) {
        final CountDownLatch closed = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame(component.getClass().getSimpleName());
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.getContentPane().add(new JScrollPane(component));
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosed(java.awt.event.WindowEvent e) {
                    closed.countDown();
                }
            });
            frame.setSize(800, 300);
            frame.setVisible(true);
        });
        Thread thread = new Thread(() -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        thread.start();
        return thread;
    }
}
