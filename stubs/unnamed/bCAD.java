/*
 * Stand-in of the CAD host program that loads unnamed.Editors. It keeps one drawing read from a
 * text file, runs the plug-in's bcadmain on it, and reads viewport commands on standard input
 * (click, move, rclick, type, key, list), which go to the active editor on the UI thread. The
 * view is the top view at one pixel per unit.
 *
 * Start: java -cp <classes> unnamed.bCAD Editors drawing.txt [selected ids]
 * The language comes from -Dlcid=0409 (default), 0419 or 0426.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

public class bCAD
{
	public static StringTable stringTable = new StringTable();

	static TreeMap<Integer, OBJECT> drawing = new TreeMap<>();
	/** Vertex lists kept on objects: "id GUID" to xyz triples. They are not rolled back. */
	static TreeMap<String, double[]> kept = new TreeMap<>();
	static LinkedHashSet<Integer> marked = new LinkedHashSet<>();
	static List<String> fixed = new ArrayList<>();
	static int nextId = 1;
	static int color = 0;
	static Tform current = new Tform();
	static List<Integer> rootWindows = new ArrayList<>();
	static Editor active;
	static int prompt;
	static Tform editTransf;
	static int[] editObjects;
	static int lines;

	static
	{
		String lcid = System.getProperty("lcid", "0409");
		try
		{
			Class.forName("unnamed.Editors" + lcid).getMethod("init", StringTable.class).invoke(null, stringTable);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("no string table for language " + lcid, e);
		}
	}

	public void bcadmain(long ctxt) {}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 2)
		{
			System.out.println("usage: java unnamed.bCAD Editors drawing.txt [selected ids]");
			System.exit(2);
		}
		Thread console = new Thread(() -> {
			try
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				for (String line; (line = in.readLine()) != null;)
					command(line);
			}
			catch (java.io.IOException e)
			{
				System.out.println("console: " + e);
			}
		});
		console.setDaemon(true);
		console.start();
		run(args);
		System.exit(0);
	}

	/** Loads the drawing, marks the ids, runs the plug-in, then saves and prints the drawing. */
	public static void run(String[] args) throws Exception
	{
		java.io.File file = new java.io.File(args[1]);
		load(file);
		int[] ids = new int[args.length - 2];
		for (int i = 2; i < args.length; i++)
			ids[i - 2] = Integer.parseInt(args[i]);
		if (ids.length > 0)
			addToMarked(1, ids, false);
		((bCAD)Class.forName("unnamed." + args[0]).getDeclaredConstructor().newInstance()).bcadmain(1);
		Files.write(file.toPath(), text(), StandardCharsets.UTF_8);
		System.out.println("saved " + file);
		for (String line : text())
			System.out.println(line);
	}

	static void load(java.io.File file) throws java.io.IOException
	{
		drawing.clear();
		kept.clear();
		marked.clear();
		rootWindows.clear();
		active = null;
		nextId = 1;
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] w = line.split("\\s+", 4);
			if (w[1].equals("VERTS"))
				kept.put(w[0] + " " + w[2], OBJECT.numbers(w.length > 3 ? w[3] : ""));
			else
			{
				OBJECT o = OBJECT.parse(line);
				drawing.put(o.id, o);
				nextId = Math.max(nextId, o.id + 1);
			}
		}
		fixState(1, 0);
	}

	static List<String> text()
	{
		List<String> lines = new ArrayList<>();
		for (OBJECT o : drawing.values())
			lines.add(o.write());
		for (String key : kept.keySet())
		{
			StringBuilder sb = new StringBuilder(key.replace(" ", " VERTS "));
			for (double v : kept.get(key))
				sb.append(' ').append(OBJECT.number(v));
			lines.add(sb.toString());
		}
		return lines;
	}

	static OBJECT object(int id)
	{
		return drawing.get(id);
	}

	/** The pick aperture in world units: SearchArea pixels, 4 unless the user set it. */
	static double aperture()
	{
		String v = Preferences.userRoot().node("Software/ProPro Group/bCAD for 95/NT/Main").get("SearchArea", "4");
		try
		{
			return Integer.parseInt(v.trim()) / getScreenTform(1).dir[0];
		}
		catch (NumberFormatException e)
		{
			return 4 / getScreenTform(1).dir[0];
		}
	}

	/** Runs one viewport command on the UI thread and waits for it. */
	public static void command(String line)
	{
		Runnable r = () -> {
			try
			{
				execute(line.trim().split("\\s+"));
			}
			catch (RuntimeException e)
			{
				System.out.println("command failed: " + line + ": " + e);
			}
		};
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			try
			{
				SwingUtilities.invokeAndWait(r);
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
	}

	static double[] point(String[] w, int from)
	{
		double[] p = new double[3];
		for (int i = 0; i < 3 && from + i < w.length; i++)
			p[i] = Double.parseDouble(w[from + i]);
		return p;
	}

	static void execute(String[] w)
	{
		if (w[0].equals("list"))
		{
			for (String l : text())
				System.out.println(l);
			return;
		}
		if (!w[0].matches("click|move|rclick|type|key"))
		{
			System.out.println("unknown command: " + String.join(" ", w) + " (click x y z [flags], move x y z, rclick, type a [b c], key N, list)");
			return;
		}
		Editor e = active;
		if (e == null)
		{
			System.out.println("no editor is running");
			return;
		}
		switch (w[0])
		{
			case "click":
				e.onLButtonDw(w.length > 4 ? Integer.parseInt(w[4]) : 0, point(w, 1));
				break;
			case "rclick":
				e.onRButtonDw(0, point(w, 1));
				break;
			case "move":
				double[] p = point(w, 1);
				e.onMouseMove(0, p.clone());
				double[] s = new double[3];
				getViewTform(1).tform_Vector(s, p, false);
				getScreenTform(1).tform_Vector(s, s, false);
				lines = 0;
				e.drawCursor((int)s[0], (int)s[1]);
				System.out.println("cursor drawn with " + lines + " lines");
				preview();
				break;
			case "type":
				double[] v = new double[w.length - 1];
				for (int i = 1; i < w.length; i++)
					v[i - 1] = Double.parseDouble(w[i]);
				if (prompt == 1)
					e.onLButtonDw(0, point(w, 1));
				else if (prompt == 2)
					e.onKeyboard(v, v.length);
				else
					System.out.println("the editor asks for nothing at the keyboard");
				break;
			case "key":
				e.onChar((char)Integer.parseInt(w[1]));
				break;
		}
	}

	/** Prints where the pending transform would take the points of the edited objects. */
	static void preview()
	{
		if (editTransf == null || editObjects == null)
			return;
		double[] out = new double[3];
		for (int id : editObjects)
			if (drawing.containsKey(id))
				for (double[] list : drawing.get(id).points())
					for (int i = 0; i + 2 < list.length; i += 3)
					{
						double[] in = {list[i], list[i + 1], list[i + 2]};
						editTransf.tformVector(out, in);
						if (out[0] != in[0] || out[1] != in[1] || out[2] != in[2])
							System.out.println("preview: " + id + " " + OBJECT.number(in[0]) + " " + OBJECT.number(in[1]) + " " + OBJECT.number(in[2])
								+ " -> " + OBJECT.number(out[0]) + " " + OBJECT.number(out[1]) + " " + OBJECT.number(out[2]));
					}
	}

	public static int[] getSelectedObjects(long ctxt)
	{
		if (marked.isEmpty())
			return null;
		return marked.stream().mapToInt(Integer::intValue).toArray();
	}

	public static void addToMarked(long ctxt, int[] ids, boolean redraw)
	{
		if (ids != null)
			for (int id : ids)
				if (drawing.containsKey(id))
					marked.add(id);
	}

	public static int[] analyseGroup(long ctxt, int id)
	{
		OBJECT o = drawing.get(id);
		if (!(o instanceof GROUP))
			return null;
		return ((GROUP)o).members.stream().mapToInt(Integer::intValue).toArray();
	}

	/** The ids of the objects, markers and groups aside, with a point in the rectangle p1 p2. */
	public static int[] getObjectsInArea(long ctxt, double[] p1, double[] p2, boolean touch, int kind)
	{
		double a = aperture();
		double x0 = Math.min(p1[0], p2[0]) - a, x1 = Math.max(p1[0], p2[0]) + a;
		double y0 = Math.min(p1[1], p2[1]) - a, y1 = Math.max(p1[1], p2[1]) + a;
		List<Integer> found = new ArrayList<>();
		for (OBJECT o : drawing.values())
		{
			if (o instanceof SURFACE)
				continue;
			boolean in = false;
			for (double[] list : o.points())
				for (int i = 0; i + 2 < list.length; i += 3)
					in |= list[i] >= x0 && list[i] <= x1 && list[i + 1] >= y0 && list[i + 1] <= y1;
			if (in)
				found.add(o.id);
		}
		return found.isEmpty() ? null : found.stream().mapToInt(Integer::intValue).toArray();
	}

	/** 0 fixes the drawing's state; -1 rolls the drawing back to the last fixed state. */
	public static void fixState(long ctxt, int state)
	{
		if (state == 0)
		{
			fixed = new ArrayList<>();
			for (OBJECT o : drawing.values())
				fixed.add(o.write());
		}
		else if (state == -1)
		{
			drawing.clear();
			for (String line : fixed)
			{
				OBJECT o = OBJECT.parse(line);
				drawing.put(o.id, o);
			}
			marked.retainAll(drawing.keySet());
		}
	}

	/** Passes every point of the objects through tf; copy works on new copies of them. */
	public static int transform(long ctxt, int[] ids, boolean copy, Tform tf)
	{
		if (ids == null)
			return 0;
		double[] in = new double[3], out = new double[3];
		for (int id : ids)
		{
			OBJECT o = copy ? copy(id) : drawing.get(id);
			if (o == null)
				continue;
			for (double[] list : o.points())
				for (int i = 0; i + 2 < list.length; i += 3)
				{
					in[0] = list[i];
					in[1] = list[i + 1];
					in[2] = list[i + 2];
					tf.tformVector(out, in);
					System.arraycopy(out, 0, list, i, 3);
				}
		}
		return 0;
	}

	static OBJECT copy(int id)
	{
		if (!drawing.containsKey(id))
			return null;
		OBJECT o = OBJECT.parse(drawing.get(id).write());
		o.id = nextId++;
		drawing.put(o.id, o);
		return o;
	}

	/** Moves the objects in by to - from; out gets their ids, new ones when copy is set. */
	public static void translate(long ctxt, int[] in, int[] out, boolean copy, double[] from, double[] to)
	{
		for (int i = 0; i < in.length; i++)
		{
			OBJECT o = copy ? copy(in[i]) : drawing.get(in[i]);
			if (o == null)
				continue;
			for (double[] list : o.points())
				for (int k = 0; k + 2 < list.length; k += 3)
					for (int c = 0; c < 3; c++)
						list[k + c] += to[c] - from[c];
			out[i] = o.id;
		}
	}

	/** Adds a surface through the points, mapped by the current transform, and gives its id. */
	public static int createSurface(long ctxt, double[] pnt, int[] diff, int[] strip)
	{
		double[] p = new double[pnt.length];
		double[] v = new double[3];
		for (int i = 0; i + 2 < pnt.length; i += 3)
		{
			current.tformVector(v, new double[] {pnt[i], pnt[i + 1], pnt[i + 2]});
			System.arraycopy(v, 0, p, i, 3);
		}
		SURFACE s = new SURFACE(p);
		s.id = nextId++;
		drawing.put(s.id, s);
		return s.id;
	}

	public static void deleteObject(long ctxt, int id)
	{
		drawing.remove(id);
		marked.remove(id);
	}

	public static int chkObjectVertices(long ctxt, int id, String guid)
	{
		return kept.containsKey(id + " " + guid) ? 1 : 0;
	}

	public static double[] getObjectVertices(long ctxt, int id, String guid)
	{
		double[] v = kept.get(id + " " + guid);
		return v == null ? null : v.clone();
	}

	/** Keeps a copy of the vertex list on the object under guid; null removes it. */
	public static void setObjectVertices(long ctxt, int id, String guid, double[] verts)
	{
		if (verts == null)
			kept.remove(id + " " + guid);
		else
			kept.put(id + " " + guid, verts.clone());
	}

	/** The stand-in has one view and one editor stack, so there is nothing to hold or fetch. */
	public static void holdEditor(long ctxt) {}

	public static void fetchEditor(long ctxt) {}

	public static String getAppletDir()
	{
		return System.getProperty("user.dir") + java.io.File.separator;
	}

	public static Tform getViewTform(long ctxt)
	{
		return new Tform();
	}

	public static Tform getScreenTform(long ctxt)
	{
		return new Tform();
	}

	public static void registerRootWindow(int handle)
	{
		rootWindows.add(handle);
	}

	public static void unregisterRootWindow(int handle)
	{
		rootWindows.remove((Integer)handle);
	}

	public static int setColor(long ctxt, int c)
	{
		int old = color;
		color = c;
		return old;
	}

	public static void setTform(long ctxt, Tform tf)
	{
		current = new Tform();
		current.tformTform(tf, current);
	}

	public static void setTformIdentity(long ctxt)
	{
		current = new Tform();
	}

	public static void traceMessage(String text)
	{
		System.out.println("trace: " + text);
	}
}
