/*
 * Holds the one running BaseEditor; kill cancels it with reason 1 if it is still working, then
 * forgets it.
 */
package CyvaNix;

public class CurrentEditor
{
	private static BaseEditor m_curEditor=null;

	private CurrentEditor(){}

	public static void set(BaseEditor obj)
	{
		m_curEditor=obj;
	}
	public static void kill()
	{
		if(m_curEditor==null)
			return;
		synchronized(m_curEditor)
		{
			if(m_curEditor.isWork())
				m_curEditor.onCancel(1);
		}
		m_curEditor=null;
	}
};
