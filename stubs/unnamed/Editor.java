/*
 * Stand-in of the CAD host's interactive editor. The host hands the console's clicks, moves and
 * keys to the active editor; a pushed child editor returns to its parent through onRestore.
 */
package unnamed;

public class Editor
{
	protected long ctxt;
	Editor parent;

	public Editor(long ctxt)
	{
		this.ctxt = ctxt;
	}

	public void runEditor()
	{
		parent = null;
		bCAD.active = this;
		onInit();
	}

	public void pushEditor(Editor child)
	{
		child.parent = this;
		bCAD.active = child;
		child.onInit();
	}

	/** Ends this editor, and any child it runs, and hands code to its parent. */
	public void exit(int code)
	{
		for (Editor e = bCAD.active; e != null; e = e.parent)
			if (e == this)
			{
				bCAD.active = parent;
				break;
			}
		Editor p = parent;
		parent = null;
		if (p != null)
			p.onRestore(this, code);
	}

	public void onInit() {}
	public void onLButtonDw(int flags, double[] point) {}
	public void onRButtonDw(int flags, double[] point) {}
	public void onMouseMove(int flags, double[] point) {}
	public void onChar(char ch) {}
	public void onKeyboard(double[] values, int count) {}
	public void onRestore(Editor child, int code) {}
	public void drawCursor(int x, int y) {}
	protected void editObj() {}

	public void setCursor(int cursor) {}

	public void setStatusString(String text)
	{
		System.out.println("status: " + text);
	}

	/** 1 asks for a point at the keyboard, 2 for values. */
	public void setOnKeyboardDlg(int prompt)
	{
		bCAD.prompt = prompt;
	}

	/** Moves p onto the nearest object point within the search area, if there is one. */
	public void applyObjectSnap(double[] p)
	{
		double best = bCAD.aperture();
		double[] found = null;
		for (OBJECT o : bCAD.drawing.values())
			if (!(o instanceof SURFACE))
				for (double[] list : o.points())
					for (int i = 0; i + 2 < list.length; i += 3)
					{
						double d = Math.max(Math.abs(list[i] - p[0]), Math.abs(list[i + 1] - p[1]));
						if (d <= best)
						{
							best = d;
							found = new double[] {list[i], list[i + 1], list[i + 2]};
						}
					}
		if (found != null)
			System.arraycopy(found, 0, p, 0, 3);
	}

	public void setEditTransf(Tform tf)
	{
		bCAD.editTransf = tf;
	}

	public void setEditObjects(int[] ids)
	{
		bCAD.editObjects = ids;
	}

	public void drawLine(int x1, int y1, int x2, int y2)
	{
		bCAD.lines++;
	}

	public boolean isEditorView()
	{
		return true;
	}
}
