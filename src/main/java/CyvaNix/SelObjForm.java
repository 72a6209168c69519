/*
 * Small tool window for picking objects. Its toolbar switches a SelObjsMul editor between
 * single-object and window selection, and its Exit button closes the form once objects are chosen.
 * On first activation it registers with bCAD as a root window and starts single selection; closing
 * cancels a running editor and unregisters the window. Pressed buttons are remembered in a push
 * history, which is released when message 1025 arrives for this window.
 */
package CyvaNix;

import com.ms.wfc.app.Message;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Help;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.ImageListStreamer;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.ToolBar;
import com.ms.wfc.ui.ToolBarButton;
import com.ms.wfc.ui.ToolBarButtonClickEvent;
import com.ms.wfc.ui.ToolBarButtonClickEventHandler;

import java.util.Vector;

import unnamed.bCAD;

public class SelObjForm extends Form
{
	/**
	 * Buttons left pushed by earlier clicks, stored as ButPushTime records with at most one per
	 * image index.
	 */
	private Vector m_pushHistory;
	/**
	 * Button from the latest click, initially butSingleObj; message 1025 with lParam 2 unpushes
	 * and clears it.
	 */
	private ToolBarButton m_butPushed;
	private long ctxt;
	private SelObjsMul oSel;
	private boolean canDis = false;
	private boolean m_registered = false;
	/**
	 * Set together with m_registered on first activation; onClosing unregisters only when it is
	 * set.
	 */
	private boolean m_topWindow;
	private boolean m_inited=false;
	
	Container components = new Container();
	ImageList imageList = new ImageList();
	ToolBar toolBar = new ToolBar();
	ToolBarButton butSingleObj = new ToolBarButton();
	ToolBarButton butMulObj = new ToolBarButton();
	
	ToolBarButton butExit = new ToolBarButton();
	ToolBarButton separator1 = new ToolBarButton();
	
	private void SelObjForm_keyDown(Object sender, KeyEvent e)
	{
		if (e.keyData == 112 ) // F1
			Help.showHelp(this, "Support\\Editors.chm");
	}

	protected void onClosing(CancelEvent e)
	{
		if(m_topWindow)
		{
			if(!m_registered)
				throw new Error("Error in bCADForm");
 			// Resetting m_inited lets a later activation register the window and start the editor
 			// again.
 			m_registered = false;
			m_inited=false;
 			// A still-running selection editor is cancelled with reason 1 before the window is
 			// unregistered.
 			if(oSel.isWork())
 				oSel.onCancel(1);
 			bCAD.unregisterRootWindow(this.getHandle());
 		}
		super.onClosing(e);
	}

	public SelObjForm(long pCtxt)
	{
		initForm();
		butSingleObj.setPushed(true);
		ctxt = pCtxt;
		this.setText(bCAD.stringTable.getString(EditorString.ID_SEL_OBJ_CAPT));




		butSingleObj.setToolTipText(bCAD.stringTable.getString(EditorString.ID_SEL_OBJ_POINT));
		butMulObj.setToolTipText(bCAD.stringTable.getString(EditorString.ID_SEL_OBJ_WINDOW));
		butExit.setToolTipText(bCAD.stringTable.getString(EditorString.ID_GO_EDIT_MODE));

		// The editor is created here but first started in onActivate.
		oSel = new SelObjsMul(pCtxt, this.getHandle());
		oSel.setSingleObjectSelect(true);
		m_pushHistory = new Vector(10,10);
		m_butPushed=butSingleObj;
	}

	protected void wndProc(Message m)
	{
		// WM_USER + 1: the editor has finished
		if ((m.msg == 1025) && ( this.getHandle() == m.hWnd))
		{
			// Every finished-editor message releases all buttons in the push history; lParam 2
			// also releases the current button.
			setToolBarButtonPushFalse(); 
			if (m.lParam == 2)
			    setCurToolBarButtonPushFalse(); 
		 }
        super.wndProc(m);
	}

	private void initForm()
	{
		IResourceManager resources = new ResourceManager(this, "SelObjForm");

		this.setText("Объекты");
		this.setAutoScaleBaseSize(new Point(5, 13));
		this.setBorderStyle(5);
		this.setClientSize(new Point(101, 30));
		this.setControlBox(false);
		this.setIcon((Icon) resources.getObject("this_icon"));
		this.setKeyPreview(true);
		this.setMaximizeBox(false);
		this.setMinimizeBox(false);
		this.setStartPosition(0);

		this.addOnKeyDown(new KeyEventHandler(this, "SelObjForm_keyDown"));

		imageList.setImageSize(new Point(24, 24));
		imageList.setImageStream((ImageListStreamer) resources.getObject("imageList_imageStream"));

		butSingleObj.setImageIndex(0);
		butMulObj.setImageIndex(1);
		
		butExit.setImageIndex(2);
		separator1.setStyle(3);
		this.toolBar.setSize(new Point(101, 32));
		this.toolBar.setTabIndex(1);
		this.toolBar.setAppearance(1);
		// toolBar_buttonClick dispatches on image indices 0, 1 and 2, set above.
		this.toolBar.setButtons(new ToolBarButton[] { butSingleObj,
													  butMulObj,
													  separator1,
													  butExit});
		this.toolBar.setButtonSize(new Point(24, 24));
		this.toolBar.setDivider(false);
		this.toolBar.setDropDownArrows(true);
		this.toolBar.setImageList(imageList);
		this.toolBar.setShowToolTips(true);
		this.toolBar.addOnButtonClick(new ToolBarButtonClickEventHandler(this, "toolBar_buttonClick" ));

		this.setNewControls(new Control[] { this.toolBar});
	}

	private void setToolBarButtonPushFalse() 
	{
		// Unpushes and removes entries from the front until the history is empty.
		while(m_pushHistory.size() > 0) {
			((ButPushTime)m_pushHistory.elementAt(0)).getButton().setPushed(false);
			m_pushHistory.removeElementAt(0);
		}
	}

	private void toolBar_buttonClick(Object sender, ToolBarButtonClickEvent e)
	{       
		// Clicks on an already pushed button are ignored; otherwise the previously pushed button
		// goes into the history before the switch.
		if(e.button.getPushed()) return;
		addToPushHistory();
		switch(e.button.getImageIndex())
		{
			case 0: //SingleObj
				// The running editor is cancelled before the mode changes and selection restarts.
				killEditor();
				butSingleObj.setPushed(true);
				oSel.setSingleObjectSelect(true);
				oSel.runEditor();
				break;

			case 1: //MulObj
				killEditor();
				butMulObj.setPushed(true);
				oSel.setSingleObjectSelect(false);
				oSel.runEditor();
				break;

			case 2: //Exit
				killEditor();
				// With a selection the form closes. With none, a yes/no box (style 52) appears:
				// result 6 restarts selection and any other result closes.
				if(getObjects() != null)
					this.close();
				else if(MessageBox.show(bCAD.stringTable.getString(EditorString.ID_MUST_SEL_OBJ),bCAD.stringTable.getString(EditorString.ID_EDITOR_CAPT),52)==6)
					oSel.runEditor();
				else this.close();
				break;
			default:
				break;
		}
		// Recorded after every handled click, including Exit and unknown image indices.
		m_butPushed = e.button;
	}

	private void setCurToolBarButtonPushFalse() 
	{
	
		if(m_butPushed == null) return;
		m_butPushed.setPushed(false);
		m_butPushed = null;
	}

	protected void onActivate(Event e)
	{
		super.onActivate(e);
		// Only the first activation after construction or closing registers the window and starts
		// the editor.
		if(m_inited) return;
		m_inited=true;
		m_topWindow = true;
		m_registered = true;
		bCAD.registerRootWindow( this.getHandle() );
		butSingleObj.setPushed(true);
		oSel.setSingleObjectSelect(true);
		oSel.runEditor();
	}

	private void addToPushHistory()
	{
	 	// Duplicates are judged by image index, so each button appears at most once.
	 	if(m_butPushed != null && !isButtonInPushHistory(m_butPushed))
	 	{
			ButPushTime p = new ButPushTime(m_butPushed);
			m_pushHistory.addElement(p);
	 	}
	}

	
	public void dispose()
	{
		super.dispose();
		components.dispose();
	}

	public int[] getObjects()
	{
		// Exit treats a null result as no selection.
		return oSel.getSelectedObjects();
	}

	private boolean isButtonInPushHistory(ToolBarButton but)
	{
		int max=m_pushHistory.size();
		for(int i=0;i<max;i++)
			if( ( (ButPushTime)(m_pushHistory.elementAt(i)) ).getButton().getImageIndex()==but.getImageIndex() )
				return true;
		return false;
	}
 
	private void killEditor()
	{
		// Cancels whichever editor last called initEditor.
		CurrentEditor.kill();
	}
}
