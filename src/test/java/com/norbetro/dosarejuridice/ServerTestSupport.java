package com.norbetro.dosarejuridice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** For the server-job tests: what the stand-in received since mark(), and the windows shown. */
public final class ServerTestSupport {

    private static final String LOG = System.getProperty("basedir", "../..") + "/stubs/received.log";
    private static long mark;

    private ServerTestSupport() {
    }

    public static void mark() throws Exception {
        TestDb.deploy();
        try (RandomAccessFile f = new RandomAccessFile(LOG, "r")) {
            mark = f.length();
        }
    }

    /** The requests the stand-in logged since mark(), one a line. */
    public static String received() throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(LOG, "r")) {
            byte[] b = new byte[(int) (f.length() - mark)];
            f.seek(mark);
            f.readFully(b);
            return new String(b, StandardCharsets.UTF_8);
        }
    }

    private static JOptionPane pane(Window w) {
        return w instanceof JDialog ? find(((JDialog) w).getContentPane(), JOptionPane.class, p -> true) : null;
    }

    /** Waits for a showing window of that type (JOptionPane for a message box). */
    public static <T> T window(Class<T> type) throws Exception {
        for (int i = 0; i < 400; i++, Thread.sleep(50)) {
            for (Window w : Window.getWindows()) {
                Object o = type == JOptionPane.class ? pane(w) : pane(w) == null ? w : null;
                if (w.isShowing() && type.isInstance(o)) {
                    return type.cast(o);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Waits for a message box, answers it with value and returns its message. */
    public static String answer(Object value) throws Exception {
        JOptionPane p = window(JOptionPane.class);
        SwingUtilities.invokeAndWait(() -> p.setValue(value));
        return String.valueOf(p.getMessage());
    }

    /** Runs the action on the event thread and returns the message box it opens, closed with OK. */
    public static String message(Runnable action) throws Exception {
        SwingUtilities.invokeLater(action);
        String msg = answer(JOptionPane.OK_OPTION);
        // lets the action finish after its message box
        SwingUtilities.invokeAndWait(() -> { });
        return msg;
    }

    /** The first component under root of that type that passes the test. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            T t = type.isInstance(c) && test.test(type.cast(c)) ? type.cast(c) : c instanceof Container ? find((Container) c, type, test) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    public static void disposeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
