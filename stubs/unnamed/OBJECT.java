/*
 * Stand-in of the CAD host's drawing object. Each object is one line of the drawing file:
 * "<id> <TYPE> numbers...", its point lists of xyz triples separated by "|".
 */
package unnamed;

import java.util.ArrayList;

public class OBJECT
{
	int id;

	public static OBJECT attach(long ctxt, int id)
	{
		return bCAD.object(id);
	}

	/** The object's point lists as live xyz arrays. */
	double[][] points()
	{
		return new double[0][];
	}

	/** What follows the points on the object's line. */
	String tail()
	{
		return "";
	}

	static String number(double v)
	{
		return v == Math.rint(v) && Math.abs(v) < 1e15 ? Long.toString((long)v) : Double.toString(v);
	}

	String write()
	{
		StringBuilder sb = new StringBuilder(id + " " + getClass().getSimpleName());
		double[][] lists = points();
		for (int l = 0; l < lists.length; l++)
		{
			if (l > 0)
				sb.append(" |");
			for (double v : lists[l])
				sb.append(' ').append(number(v));
		}
		String t = tail();
		return t.isEmpty() ? sb.toString() : sb.append(' ').append(t).toString();
	}

	static double[] numbers(String text)
	{
		String[] w = text.trim().split("\\s+");
		if (w.length == 1 && w[0].isEmpty())
			return new double[0];
		double[] v = new double[w.length];
		for (int i = 0; i < w.length; i++)
			v[i] = Double.parseDouble(w[i]);
		return v;
	}

	static double[][] lists(String text)
	{
		String[] parts = text.split("\\|");
		double[][] v = new double[parts.length][];
		for (int i = 0; i < parts.length; i++)
			v[i] = numbers(parts[i]);
		return v;
	}

	/** Reads one object line; an unknown type or a bad number throws. */
	static OBJECT parse(String line)
	{
		String[] w = line.trim().split("\\s+", 3);
		String rest = w.length > 2 ? w[2] : "";
		OBJECT o;
		switch (w[1])
		{
			case "XPLINE":
				XPLINE x = new XPLINE();
				x.body = numbers(rest);
				o = x;
				break;
			case "SURFACE":
				o = new SURFACE(numbers(rest));
				break;
			case "MESH3":
				MESH3 m = new MESH3();
				double[][] faces = lists(rest);
				m.ext = new MESH3.Ext[faces.length];
				for (int i = 0; i < faces.length; i++)
				{
					m.ext[i] = new MESH3.Ext();
					m.ext[i].vertices = faces[i];
				}
				o = m;
				break;
			case "ELARC":
				ELARC a = new ELARC();
				double[] v = numbers(rest);
				a.center = new double[] {v[0], v[1], v[2]};
				a.radius = v[3];
				o = a;
				break;
			case "TEXT2":
				TEXT2 t = new TEXT2();
				String[] tw = rest.split("\\s+", 4);
				t.base = numbers(tw[0] + " " + tw[1] + " " + tw[2]);
				t.text = tw.length > 3 ? tw[3] : "";
				o = t;
				break;
			case "HATCH":
				HATCH h = new HATCH();
				h.plus_cont = lists(rest);
				o = h;
				break;
			case "GROUP":
				double[] ids = numbers(rest);
				ArrayList<Integer> members = new ArrayList<>();
				for (double d : ids)
					members.add((int)d);
				o = new GROUP(members);
				break;
			default:
				throw new IllegalArgumentException("unknown object type " + w[1]);
		}
		o.id = Integer.parseInt(w[0]);
		return o;
	}
}

/** A named set of other objects of the drawing. */
class GROUP extends OBJECT
{
	ArrayList<Integer> members;

	GROUP(ArrayList<Integer> members)
	{
		this.members = members;
	}

	String tail()
	{
		StringBuilder sb = new StringBuilder();
		for (int m : members)
			sb.append(sb.length() > 0 ? " " : "").append(m);
		return sb.toString();
	}
}

/** A surface made by createSurface; the editors use these as vertex markers. */
class SURFACE extends OBJECT
{
	double[] pnt;

	SURFACE(double[] pnt)
	{
		this.pnt = pnt;
	}

	double[][] points()
	{
		return new double[][] {pnt};
	}
}
