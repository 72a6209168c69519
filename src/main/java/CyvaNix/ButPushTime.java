/*
 * Records a toolbar button with its creation time in milliseconds; SelObjForm stores these in its
 * push history.
 */
package CyvaNix;

import com.ms.wfc.ui.ToolBarButton;

public class ButPushTime
{
	private ToolBarButton m_but;
	private long m_timePush;
	public ButPushTime(ToolBarButton but)
	{
		m_but=but;
		m_timePush=System.currentTimeMillis();
	}
	public long getTime()
	{
		return m_timePush;
	}
	public ToolBarButton getButton()
	{
		return m_but;
	}
}
