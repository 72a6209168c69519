package CyvaNix;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import unnamed.bCAD;

/** Runs the host stand-in on a drawing as its main does, and drives the windows as a user would. */
class HostRun
{
	final Path file;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Thread host;

	/** Starts bCAD.run("Editors", drawing, ids) with the drawing written to a file. */
	HostRun(String drawing, String... ids) throws Exception
	{
		file = Files.createTempFile(Path.of("").toAbsolutePath(), "drawing", ".txt");
		Files.writeString(file, drawing);
		String[] args = new String[ids.length + 2];
		args[0] = "Editors";
		args[1] = file.toString();
		System.arraycopy(ids, 0, args, 2, ids.length);
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true)
		{
			public void write(byte[] b, int off, int len)
			{
				super.write(b, off, len);
				console.write(b, off, len);
			}
		});
		host = new Thread(() -> {
			try
			{
				bCAD.run(args);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});
		host.start();
	}

	/** Waits for the host to print this line, e.g. a status string, so many times. */
	void waitOut(String line, int times)
	{
		waitFor(line, () -> out.toString().split(java.util.regex.Pattern.quote(line), -1).length > times);
	}

	/** Waits for the form showing this button, and for the editor that it starts once shown. */
	static void shown(String button)
	{
		waitFor("button " + button, () -> button(button) != null);
		onEDT(() -> {});
	}

	static void waitFor(String what, BooleanSupplier done)
	{
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;)
		{
			boolean[] ok = new boolean[1];
			onEDT(() -> ok[0] = done.getAsBoolean());
			if (ok[0])
				return;
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
		fail("timed out waiting for " + what);
	}

	static void onEDT(Runnable r)
	{
		try
		{
			SwingUtilities.invokeAndWait(r);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	static <T extends Component> List<T> find(Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				collect(w, type, found);
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, List<T> found)
	{
		if (type.isInstance(c) && c.isShowing())
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents())
				collect(child, type, found);
	}

	static AbstractButton button(String text)
	{
		for (AbstractButton b : find(AbstractButton.class))
			if (text.equals(b.getText()) && b.isEnabled())
				return b;
		return null;
	}

	/** Clicks the shown, enabled button with this text (a tool bar button shows its image index). */
	static void press(String text)
	{
		waitFor("button " + text, () -> button(text) != null);
		SwingUtilities.invokeLater(() -> button(text).doClick(0));
	}

	static void tab(int index)
	{
		waitFor("tab " + index, () -> !find(JTabbedPane.class).isEmpty() && find(JTabbedPane.class).get(0).isEnabledAt(index));
		onEDT(() -> find(JTabbedPane.class).get(0).setSelectedIndex(index));
	}

	/** A key pressed in the active window. */
	static void key(int code)
	{
		waitFor("a window", () -> !find(Window.class).isEmpty());
		onEDT(() -> {
			Window w = find(Window.class).get(0);
			w.dispatchEvent(new KeyEvent(w, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
		});
	}

	/** Viewport commands, one a line, as typed on the host's standard input. */
	static void cmd(String... lines)
	{
		for (String line : lines)
		{
			onEDT(() -> {});
			bCAD.command(line);
		}
	}

	/** Closes the windows with their close box, waits for the host to save, and gives the drawing. */
	String close() throws Exception
	{
		onEDT(() -> {
			for (Window w : find(Window.class))
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		});
		return ended();
	}

	/** Waits for the host to save, and gives the drawing. */
	String ended() throws Exception
	{
		host.join(10000);
		assertTrue(!host.isAlive(), "the host has not ended");
		return Files.readString(file);
	}
}
