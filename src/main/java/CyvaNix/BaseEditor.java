/*
 * Base for interactive editors: builds a shared circular cursor outline once, tracks whether the
 * editor is running, and turns Escape, OK and cancel into exit codes 0 or 1. initEditor registers
 * the editor with CurrentEditor so it can be cancelled from outside.
 */
package CyvaNix;

import com.ms.wfc.app.Registry;
import com.ms.wfc.util.Value;
import com.ms.win32.User32;

import unnamed.Editor;

public class BaseEditor extends Editor
{
	private boolean m_isAlive = false;
	private static int [] shape = null;
	public int searshArea;
	private int index;
	
	public BaseEditor(long pCtxt)
	{
		super(pCtxt);
		if (shape != null)
		{
				return;
		}
		String str = "Software\\ProPro Group\\bCAD for 95/NT\\Main";
		searshArea = this.getInt(str, "SearchArea", 4);
		// The radius is registry value SearchArea (default 4); radius 4 gives 20 ints, which is 10
		// points at 45-degree steps from 0 to 405 degrees.
		shape = new int[(searshArea+1)*4];
		double intAngel = Math.PI / searshArea;
		for (index = 0; index < shape.length / 2; index++)
		{
			shape[2 * index] = round(searshArea * Math.sin(index * intAngel));
			shape[2 * index + 1] = round(searshArea * Math.cos(index * intAngel));
		}
	}

	public int getInt(String key, String name, int def)
	{
		String str = (String) Registry.CURRENT_USER.getSubKey(key).getValue(name);

		// A missing value, or one that fails to parse, yields def.
		if (str == null) return def;

		int res = def;

		try
		{
			res = Value.toInt(str);
		}catch(Exception e){}

		return res;
	}
	
	public void postMessage(int hWnd, int uMsg, int lParam) 
	{
		User32.PostMessage(hWnd,uMsg,0, lParam);	
	}
	
	protected void initEditor() 
	{
		setCursor(0);
		m_isAlive = true;
		CurrentEditor.set(this);
	}

	public boolean isWork()
	{
		return m_isAlive;
		}
	public void onOk()
	{
		onExit(0);  
	}	
	
	public void onChar(char ch)
	{
			if(ch == 27)
				onCancel(2);
	}                 
	
	public void onCancel(int reason)
	{
		onExit(1);
	}  
	
	public void onExit(int resCode)
	{
		// Cleared before exit so that CurrentEditor.kill does not cancel an editor that has
		// already finished.
		m_isAlive=false;
		exit(resCode);
	}    
	
	public void drawCursor(int x,int y)
	{
		super.drawCursor(x,y);
		drawLine(x, y, x + 1, y + 1);
		// Stops two points short of the end: radius 4 draws 8 segments through points 0 to 8,
		// which is one full turn.
		for (index = 0; index + 4 < shape.length; index += 2)
		{
			drawLine(x + shape[index],
				y + shape[index + 1],
				x + shape[index + 2],
				y + shape[index + 3]);
		}
	}
	public int round(double in)
	{
		return (int)Math.rint(in);
	}
}
