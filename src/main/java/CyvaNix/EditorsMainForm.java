/*
 * Hosts a vertex-selection tool and a set of vertex transform tools for a list of CAD objects, all
 * driven through static bCAD calls keyed by the context handle ctxt. The constructor builds the
 * controls, wraps the objects in a SelVerts selector, applies localized strings and restores two
 * settings from an INI file in the applet directory; onActivate then registers the window and
 * starts the selector once. Each edit toolbar click first runs setGeomData, which stops the
 * running tool and copies its before and after arrays into this form's fields, and then seeds a
 * new editor from vEdit's selection. Undo replays those saved arrays backwards. Closing or Escape
 * writes the selection into the objects and saves the INI file.
 */
package CyvaNix;

import FlatControl.FlatButton;

import com.ms.wfc.app.Application;
import com.ms.wfc.app.Message;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.io.File;
import com.ms.wfc.io.MemoryStream;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Help;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.ImageListStreamer;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.ui.ToolBar;
import com.ms.wfc.ui.ToolBarButton;
import com.ms.wfc.ui.ToolBarButtonClickEvent;
import com.ms.wfc.ui.ToolBarButtonClickEventHandler;

import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.MESH3;
import unnamed.OBJECT;
import unnamed.WIRE;
import unnamed.XPLINE;
import unnamed.bCAD;

public class EditorsMainForm extends Form
{
	/**
	 * Buttons recorded by addToPushHistory so that setToolBarButtonPushFalse can release them all;
	 * duplicates are kept out by comparing image indexes.
	 */
	private Vector		m_pushHistory;
	/**
	 * Toolbar button currently shown pressed; the click handlers set it after a switch, and
	 * setCurToolBarButtonPushFalse clears it.
	 */
	private ToolBarButton	m_butPushed;
	/**
	 * Context handle passed to every bCAD call and editor; the constructor sets it before init so
	 * that SelVerts receives it.
	 */
	private long	ctxt;
	/**
	 * Selector created in init. As a VEditor it holds the current selection (objects,
	 * cverts, tc_obj, eltextv), and every new editor starts from that selection.
	 */
	private SelVerts		vEdit;
	/**
	 * Most recently created transform editor; it stays null until the first edit button is used,
	 * and setGeomData does nothing while it is null.
	 */
	private VertEditor	editor;
	private File		file;
//==============================================
	private final String INIFILENAME="Editors.ini";
	private final String INIEQ=" = ";
	private final String INIEND="\r\n";
	/**
	 * The INI file holds one "key = value" line per entry, each ended by CRLF; readINI requires
	 * line i to carry INIFILESTRING[i].
	 */
	private final String[] INIFILESTRING={"SaveVert","SingleVertSelect"};
//==============================================
		  	int[]	tc_cube_old;
		  	double[]	eltextv_old;
		  	double[]	cverts_old;

		  	/**
		  	 * Matching "after" arrays; undo moves geometry from these values back to the *_old
		  	 * ones.
		  	 */
		  	int[]	tc_obj;
		  	double[]	eltextv;
		  	double[]	cverts;

//==============================================
	private boolean	m_registered=false;
	/**
	 * Set in onActivate together with m_registered; onClosing unregisters the root window only
	 * when this is true.
	 */
	private boolean	m_topWindow;
	/**
	 * Guards onActivate so that window registration and the first selector run happen once.
	 */
	private boolean	m_inited=false;
//==============================================

	Container components =new Container();

	TabControl tabControl =new TabControl();
	TabPage tabPageVert =new TabPage();
	TabPage tabPageEdVert =new TabPage();
	ToolBar toolBarEd =new ToolBar();
	ToolBarButton butScale =new ToolBarButton();
	ToolBarButton butMove =new ToolBarButton();
	ToolBarButton butRotate =new ToolBarButton();
	ToolBarButton butTwist =new ToolBarButton();
	ImageList imageList =new ImageList();
	CheckBox chBoxSaveVert =new CheckBox();
	ToolBar toolBarVert =new ToolBar();
	ToolBarButton butSingleVert =new ToolBarButton();
	ToolBarButton butMulVert =new ToolBarButton();
	ToolBarButton separator1 =new ToolBarButton();
	ToolBarButton butUnSelVert =new ToolBarButton();
	ToolBarButton butDelObjVert =new ToolBarButton();
	ToolBar toolBarEd1 =new ToolBar();
	ToolBarButton butBend =new ToolBarButton();
	ToolBarButton butShift =new ToolBarButton();
	ToolBarButton butShiftR =new ToolBarButton();
	ToolBarButton butFlat =new ToolBarButton();
	FlatButton butUndo =new FlatButton();

/**
 * Runs before setVertToObjects both in onClosing and on Escape.
 */
private void deleteCubes()
{
	bCAD.fetchEditor(ctxt);
	bCAD.fixState(ctxt,-1);
}
/**
 * For each selected object, analyseGroup either returns member ids or null; on null the object
 * itself is passed to findGUID. A null or empty selection returns at once.
 */
private void removeGUID()
{
	int[] elements=vEdit.objects;
	int[] els;
	if(elements==null || elements.length==0)
		return;
	for(int elem=0;elem<elements.length;elem++)
	{
		els=bCAD.analyseGroup(ctxt,elements[elem]);
		if(els!=null)
			for(int e=0;e<els.length;e++)
				findGUID(els[e]);
		else
			findGUID(elements[elem]);
	}
}
/**
 * Runs only while the checkbox is checked. For each selected object it keeps the selected vertices
 * that lie within 0.001 of one of the object's own vertices on every axis, and stores them under
 * the GUID key; an object with no match gets null. Example: cverts {0,0,0, 1,1,1} and a mesh
 * vertex (1,1,1.0005) give a stored list of just 1,1,1.
 */
private void setVertToObjects()
{
double[]		vertex=new double[3];
// Used as a growable buffer of doubles; it is emptied with setLength(0) after each object.
MemoryStream	stream=new MemoryStream();
	if(chBoxSaveVert.getChecked()==false)
		return;

	if(vEdit!=null && vEdit.objects!=null && vEdit.cverts!=null &&
	   vEdit.objects.length>0 && vEdit.cverts.length>0)
	{
		// Stops the active editor and lets vEdit take its selection if that editor's time is
		// later.
		setGeomData();
		for(int obj=0;obj<vEdit.objects.length;obj++)
		{
			// This attach is used only for the type test; each branch then attaches again with its
			// own type.
			Object tmp=OBJECT.attach(ctxt,vEdit.objects[obj]);
			if(tmp instanceof MESH3)
			{
				MESH3 mesh=MESH3.attach(ctxt,vEdit.objects[obj],64);
				// The break stops at the first matching selected vertex, so each object vertex
				// adds at most one triple.
				for(int ext=0;ext<mesh.ext.length;ext++)
					for(int vi=0;vi<mesh.ext[ext].vertices.length/3;vi++)
						for(int vj=0;vj<vEdit.cverts.length/3;vj++)
						{
							vertex[0]=vEdit.cverts[vj*3];
							vertex[1]=vEdit.cverts[vj*3+1];
							vertex[2]=vEdit.cverts[vj*3+2];
							if(Math.abs(vertex[0]-mesh.ext[ext].vertices[vi*3])<0.001 &&
							   Math.abs(vertex[1]-mesh.ext[ext].vertices[vi*3+1])<0.001 &&
							   Math.abs(vertex[2]-mesh.ext[ext].vertices[vi*3+2])<0.001)
							{
								stream.writeDoubles(vertex);
								break;
							}
						}
			}
			else if(tmp instanceof XPLINE)
			{
				// The wire's body is read as flat xyz triples, the same way as mesh vertices.
				XPLINE xpl=(XPLINE)WIRE.attach(ctxt,vEdit.objects[obj],4);
				for(int vi=0;vi<xpl.body.length/3;vi++)
					for(int vj=0;vj<vEdit.cverts.length/3;vj++)
					{
						vertex[0]=vEdit.cverts[vj*3];
						vertex[1]=vEdit.cverts[vj*3+1];
						vertex[2]=vEdit.cverts[vj*3+2];
						if(Math.abs(vertex[0]-xpl.body[vi*3])<0.001 &&
						   Math.abs(vertex[1]-xpl.body[vi*3+1])<0.001 &&
						   Math.abs(vertex[2]-xpl.body[vi*3+2])<0.001)
						{
							stream.writeDoubles(vertex);
							break;
						}
					}
			}
			// getLength is in bytes, so dividing by 8 gives the count of doubles to read back.
			if(stream.getLength()>0)
			{
				stream.setPosition(0);
				bCAD.setObjectVertices(ctxt,vEdit.objects[obj],EditorGUID.GUID,stream.readDoubles((int)(stream.getLength()/8)));
				stream.setLength(0);
			}
			else
				bCAD.setObjectVertices(ctxt,vEdit.objects[obj],EditorGUID.GUID,null);
		}
	}
	else if(vEdit!=null && vEdit.objects!=null && vEdit.cverts==null && vEdit.objects.length>0)
		removeGUID();
	// Texture points are stored one per tc_obj entry. A tc_cube value of -1 means that entry has
	// no point and is cleared; otherwise entry 2, for example, stores eltextv[6..8].
	if(vEdit.tc_obj!=null)
		for(int obj=0;obj<vEdit.tc_obj.length;obj++)
			if(vEdit.tc_cube[obj]!=-1)
			{
				vertex[0]=vEdit.eltextv[obj*3];
				vertex[1]=vEdit.eltextv[obj*3+1];
				vertex[2]=vEdit.eltextv[obj*3+2];
				bCAD.setObjectVertices(ctxt,vEdit.tc_obj[obj],EditorGUID.GUID,vertex);
			}
			else
				bCAD.setObjectVertices(ctxt,vEdit.tc_obj[obj],EditorGUID.GUID,null);
	return;
}
/**
 * Writes both settings in INIFILESTRING order. The second value is the negation of butMulVert's
 * state, so true means single-vertex selection. Any exception leaves the settings unsaved.
 */
private void writeINI()
{
	try
	{
		file=File.create(bCAD.getAppletDir()+INIFILENAME);
		file.writeStringCharsAnsi(INIFILESTRING[0]+INIEQ+chBoxSaveVert.getChecked()+INIEND);
		file.writeStringCharsAnsi(INIFILESTRING[1]+INIEQ+!butMulVert.getPushed()+INIEND);
		file.close();
	}
	catch(Exception e)
	{
		return;
	}
}
/**
 * Parses in two passes and changes nothing if a line is missing, a key is out of order or a value
 * is absent. StringTokenizer treats INIEND and INIEQ as sets of delimiter characters, so blank
 * lines and extra spaces or '=' signs are skipped. Example: "SaveVert = true\r\nSingleVertSelect =
 * false\r\n" yields vals {"true","false"}.
 */
private void readINI()
{
	// Распарсим buf, проверим что в нем лежат параметры нужные нам сейчас параметры
	// и выставим их в нужное соответствие
	//////////////////////////////////////////////////////////
	String[]		lines=new java.lang.String[INIFILESTRING.length];
	String[]		keys =new java.lang.String[INIFILESTRING.length];
	String[]		vals =new java.lang.String[INIFILESTRING.length];

	if(!File.exists(bCAD.getAppletDir()+INIFILENAME))
		return;

	// Reads the whole file as one ANSI string sized by the file length.
	file=File.openRead(bCAD.getAppletDir()+INIFILENAME);
	String	buf=file.readStringCharsAnsi((int)file.getLength());
	file.close();
	//1. Цикл берет первые INIFILESTRING.length токенов из строки
	StringTokenizer	sbuf=new StringTokenizer(buf,INIEND);
	for(int i=0;i<INIFILESTRING.length;)
		try
		{
			lines[i]=sbuf.nextToken();
			i++;
		}
		catch(java.util.NoSuchElementException e)
		{
			return;
		}
	//2. Цикл выдергивает из строки значени для параметров, с проверкой значения параметра
	for(int i=0;i<INIFILESTRING.length;)
		try
		{
			sbuf=new StringTokenizer(lines[i],INIEQ);
			keys[i]=sbuf.nextToken();
			if(keys[i].compareTo(INIFILESTRING[i])!=0)
				return;
			vals[i]=sbuf.nextToken();
			i++;
		}
		catch(java.util.NoSuchElementException e)
		{
			return;
		}
	try
	{
		chBoxSaveVert.setChecked(Boolean.valueOf(vals[0]));
		boolean StateSingleVertSelect=Boolean.valueOf(vals[1]);
	     	vEdit.setSingleVertexSelect(StateSingleVertSelect);
		// Only the false case needs button changes, because init already pressed butSingleVert.
		if(StateSingleVertSelect==false)
		{
			butSingleVert.setPushed(false);
			butMulVert.setPushed(true);
		 	m_butPushed		=butMulVert;
		}
	}
	catch(NumberFormatException e)
	{
		return;
	}
}

/**
 * Order matters: the editor stops and the selection is saved into the objects and the INI file
 * before the root window is unregistered. A top window that was never registered raises an Error.
 */
protected void onClosing(CancelEvent ce)
{
	killCurrentEditor();
	deleteCubes();
	setVertToObjects();
	writeINI();
   	if(m_topWindow)
	{
		if(!m_registered)
			throw new Error("Error in bCADForm");
		m_registered=false;
		bCAD.unregisterRootWindow(getHandle());
	}
	super.onClosing(ce);
}
/**
 * initForm must run first because init uses butUndo and getHandle. ctxt must be set before init
 * builds SelVerts. readINI comes last so that a saved mode overrides init's single-select default.
 */
public EditorsMainForm(long pCtxt,int[] objects)
{
	initForm();
	ctxt=pCtxt;
	init(objects);
	setLanguage();
	readINI();
}

/**
 * Handles three message codes sent to this window. 1025 releases every button in the push history;
 * with lParam 2 it also pulls geometry without stopping the editor and releases the current
 * button. 1026 and 1027 enable the tab control or the edit buttons when lParam is 0 and disable
 * them otherwise.
 */
protected void wndProc(Message m)
{
	if(getHandle() == m.hWnd)
	{
		if(m.msg == 1025)
		{
			setToolBarButtonPushFalse();
			if(m.lParam==2)
			{
				setGeomData(false);
				setCurToolBarButtonPushFalse();
			}
		}
		else if(m.msg==1026)
		{
			boolean sta=(m.lParam==0);
			tabControl.setEnabled(sta);
		}
		else if(m.msg==1027)
		{
			boolean sta=(m.lParam==0);
			for(int bi=0;bi<toolBarEd.getButtonCount();bi++)
				toolBarEd.getButton(bi).setEnabled(sta);
			for(int bi=0;bi<toolBarEd1.getButtonCount();bi++)
				toolBarEd1.getButton(bi).setEnabled(sta);
		}
	}
	super.wndProc(m);
}
/**
 * Each button's image index also serves as its identity: the click handlers switch on
 * getImageIndex, and isButtonInPushHistory compares by it. The texts set here are later replaced
 * by setLanguage.
 */
private void initForm()
{
	IResourceManager resources = new ResourceManager(this, "EditorsMainForm");
	setText("\u0420\u0435\u0434\u0430\u043a\u0442\u043e\u0440 \u0432\u0435\u0440\u0448\u0438\u043d");
	setAutoScaleBaseSize(new Point(5, 13));
	setBorderStyle(5);
	setClientSize(new Point(240, 113));
	setIcon((Icon)resources.getObject("this_icon"));
	setKeyPreview(true);
	setMaximizeBox(false);
	setMinimizeBox(false);
	setStartPosition(0);
	addOnKeyDown(new KeyEventHandler(this, "EditorsMainForm_keyDown"));
	// tabControl
	tabControl.setLocation(new Point(4, 4));
	tabControl.setSize(new Point(232, 104));
	tabControl.setTabIndex(0);
	tabControl.setText("tabControl1");
	tabControl.setSelectedIndex(0);
	tabControl.addOnSelectedIndexChanged(new EventHandler(this, "tabControl_selectedIndexChanged"));
	// tabPageVert
	tabPageVert.setLocation(new Point(4, 25));
	tabPageVert.setSize(new Point(224, 75));
	tabPageVert.setTabIndex(0);
	tabPageVert.setText("\u0412\u044b\u0431\u043e\u0440 \u0432\u0435\u0440\u0448\u0438\u043d");
	// tabPageEdVert
	tabPageEdVert.setLocation(new Point(4, 25));
	tabPageEdVert.setSize(new Point(224, 75));
	tabPageEdVert.setTabIndex(1);
	tabPageEdVert.setText("\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u0432\u0435\u0440\u0448\u0438\u043d");
	// butScale
	butScale.setEnabled(false);
	butScale.setImageIndex(0);
	// butMove
	butMove.setEnabled(false);
	butMove.setImageIndex(1);
	// butRotate
	butRotate.setEnabled(false);
	butRotate.setImageIndex(2);
	// butTwist
	butTwist.setEnabled(false);
	butTwist.setImageIndex(3);
	// imageList
	imageList.setImageSize(new Point(24, 23));
	imageList.setBackColor(Color.LIGHTGRAY);
	imageList.setImageStream((ImageListStreamer)resources.getObject("imageList_imageStream"));
	// toolBarEd
	toolBarEd.setAnchor(0);
	toolBarEd.setDock(0);
	toolBarEd.setLocation(new Point(16, 8));
	toolBarEd.setSize(new Point(128, 31));
	toolBarEd.setTabIndex(0);
	toolBarEd.setButtons(new ToolBarButton[] {
		butScale,
		butMove,
		butRotate,
		butTwist});
	toolBarEd.setDivider(false);
	toolBarEd.setDropDownArrows(true);
	toolBarEd.setImageList(imageList);
	toolBarEd.setTextAlign(1);
	toolBarEd.setShowToolTips(true);
	toolBarEd.addOnButtonClick(new ToolBarButtonClickEventHandler(this, "toolBarEd_buttonClick"));
	// chBoxSaveVert
	chBoxSaveVert.setAnchor(0);
	chBoxSaveVert.setLocation(new Point(24, 48));
	chBoxSaveVert.setSize(new Point(184, 23));
	chBoxSaveVert.setTabIndex(0);
	chBoxSaveVert.setText("\u0421\u043e\u0445\u0440\u0430\u043d\u044f\u0442\u044c \u0432\u0435\u0440\u0448\u0438\u043d\u044b \u0432 \u043e\u0431\u044a\u0435\u043a\u0442\u0430\u0445");
	// butSingleVert
	butSingleVert.setImageIndex(5);
	// butMulVert
	butMulVert.setImageIndex(6);
	// separator1
	separator1.setStyle(3);
	// butUnSelVert
	butUnSelVert.setImageIndex(7);
	// butDelObjVert
	butDelObjVert.setImageIndex(8);
	// toolBarVert
	toolBarVert.setAnchor(0);
	toolBarVert.setDock(0);
	toolBarVert.setLocation(new Point(60, 8));
	toolBarVert.setSize(new Point(104, 31));
	toolBarVert.setTabIndex(1);
	toolBarVert.setButtons(new ToolBarButton[] {
		butSingleVert,
		butMulVert,
		separator1,
		butUnSelVert,
		butDelObjVert});
	toolBarVert.setDivider(false);
	toolBarVert.setDropDownArrows(true);
	toolBarVert.setImageList(imageList);
	toolBarVert.setShowToolTips(true);
	toolBarVert.addOnButtonClick(new ToolBarButtonClickEventHandler(this, "toolBarVert_buttonClick"));
	// butBend
	butBend.setEnabled(false);
	butBend.setImageIndex(4);
	// butShift
	butShift.setEnabled(false);
	butShift.setImageIndex(9);
	// butShiftR
	butShiftR.setEnabled(false);
	butShiftR.setImageIndex(10);
	// butFlat
	butFlat.setEnabled(false);
	butFlat.setImageIndex(11);
	// toolBarEd1
	toolBarEd1.setAnchor(0);
	toolBarEd1.setDock(0);
	toolBarEd1.setLocation(new Point(16, 40));
	toolBarEd1.setSize(new Point(128, 31));
	toolBarEd1.setTabIndex(1);
	toolBarEd1.setButtons(new ToolBarButton[] {
		butBend,
		butShiftR,
		butFlat,
		butShift});
	toolBarEd1.setDivider(false);
	toolBarEd1.setDropDownArrows(true);
	toolBarEd1.setImageList(imageList);
	toolBarEd1.setShowToolTips(true);
	toolBarEd1.addOnButtonClick(new ToolBarButtonClickEventHandler(this, "toolBarEd1_buttonClick"));
	// butUndo
	butUndo.setLocation(new Point(152, 12));
	butUndo.setSize(new Point(56, 56));
	butUndo.setTabIndex(2);
	butUndo.setText("\u041e\u0442\u043a\u0430\u0442");
	butUndo.setTextAlign(66);
	butUndo.setImageAlign(18);
	butUndo.setImageIndex(12);
	butUndo.setImageList(imageList);
	butUndo.setPushed(false);
	butUndo.setAutoUp(true);
	butUndo.addOnClick(new EventHandler(this, "butUndo_click"));
	// EditorsMainForm
	this.setNewControls(new Control[] {
		tabControl});
	// tabControl
	tabControl.setNewControls(new Control[] {
		tabPageVert,
		tabPageEdVert});
	// tabPageVert
	tabPageVert.setNewControls(new Control[] {
		toolBarVert,
		chBoxSaveVert});
	// tabPageEdVert
	tabPageEdVert.setNewControls(new Control[] {
		butUndo,
		toolBarEd1,
		toolBarEd});
}
/**
 * Empties the history from the front, releasing each recorded button.
 */
private void setToolBarButtonPushFalse()
{
	while(m_pushHistory.size()>0)
	{
		((ButPushTime)(m_pushHistory.elementAt(0))).getButton().setPushed(false);
		m_pushHistory.removeElementAt(0);
	}
}

private void setGeomData()
{
	setGeomData(true);
}
/**
 * With wasexit false the running editor keeps going, as on message 1025 with lParam 2. Before and
 * after arrays are copied into newly allocated arrays, or set to null together. The selector takes
 * the editor's cube IDs and vertices only when the editor's time is later than its own; tc_obj is
 * shared by reference.
 */
private void setGeomData(boolean wasexit)
{
	if(wasexit)
		killCurrentEditor();
	if(editor!=null && vEdit!=null)
	{
		if(editor.cverts_old!=null)
		{
			cverts_old=new double[editor.cverts_old.length];
			cverts=new double[editor.cverts.length];
			EditorUtil.copyArray(cverts_old,editor.cverts_old);
			EditorUtil.copyArray(cverts,editor.cverts);
		}
		else
		{
			cverts_old=null;
			cverts=null;
		}
		if(editor.tc_cube_old!=null)
		{
			tc_cube_old=new int[editor.tc_cube_old.length];
			tc_obj=new int[editor.tc_obj.length];
			eltextv_old=new double[editor.eltextv_old.length];
			eltextv=new double[editor.eltextv.length];
			EditorUtil.copyArray(tc_cube_old,editor.tc_cube_old);
			EditorUtil.copyArray(tc_obj,editor.tc_obj);
			EditorUtil.copyArray(eltextv_old,editor.eltextv_old);
			EditorUtil.copyArray(eltextv,editor.eltextv);
		}
		else
		{
			tc_cube_old=null;
			tc_obj=null;
			eltextv_old=null;
			eltextv=null;
		}
		if(editor.time>vEdit.time)
		{
			vEdit.setCubeID(editor.getCubeID(),editor.getTCCubeID());
			vEdit.cverts=editor.getSelectedVerteces();
			vEdit.eltextv=editor.getTCVerteces();
			vEdit.tc_obj=editor.tc_obj;
		}
	}
}
/**
 * setGeomData captures the last edit, and the button is disabled before the early return, so an
 * undo with nothing saved still greys out.
 */
private void butUndo_click(Object sender,Event e)
{
	setGeomData();
	setCurToolBarButtonPushFalse();
	butUndo.setEnabled(false);

	if(cverts_old==null && tc_cube_old==null)
		return;

	TFVBack tfc;
	// The transform and the translations run between fixState(ctxt,-1) and fixState(ctxt,0).
	bCAD.fixState(ctxt,-1);
	if(cverts_old!=null)
	{
		// TFVBack is built from the current and old vertex arrays and applied to all selected
		// objects.
		tfc=new TFVBack(cverts,cverts_old);
		bCAD.transform(ctxt,vEdit.objects,false,tfc);
		bCAD.addToMarked(ctxt,vEdit.objects,false);
	}
	if(tc_cube_old!=null)
	{
		int[]	moveobj=new int[1];
		double[] from=new double[3];
		double[] to  =new double[3];
		vEdit.eltextv=new double[eltextv_old.length];
		for(int i=0;i<tc_cube_old.length;i++)
		{
			if(tc_cube_old[i]!=-1)
			{
				// translate may replace the id in moveobj, so the result is written back into
				// vEdit.tc_obj.
				moveobj[0]=tc_obj[i];
				from[0]=eltextv[i*3]; from[1]=eltextv[i*3+1]; from[2]=eltextv[i*3+2];
				to[0]=eltextv_old[i*3]; to[1]=eltextv_old[i*3+1]; to[2]=eltextv_old[i*3+2];
				bCAD.translate(ctxt,moveobj,moveobj,false,from,to);
				vEdit.tc_obj[i]=moveobj[0];
			}
		}
		bCAD.addToMarked(ctxt,vEdit.tc_obj,false);
	}
	bCAD.fixState(ctxt,0);

	// A SelEditor is run synchronously on the restored arrays to obtain the cube IDs used for the
	// selector.
	SelEditor se=new SelEditor(ctxt,cverts_old,eltextv_old,tc_cube_old);
	synchronized(se){
	   	se.runEditor();
		se.onExit();
	}
	vEdit.setCubeID(se.c_vert,se.c_tc);
	vEdit.setVertices(cverts_old,eltextv_old);
	//Обнуляем предыдущий редактор
	editor.setCubeID(vEdit.getCubeID(),vEdit.getTCCubeID());
	editor.cverts=vEdit.cverts;
	editor.objects=vEdit.objects;
	editor.eltextv=vEdit.eltextv;
	editor.tc_obj =vEdit.tc_obj;
	// Clears the editor's before data and this form's copies, so a second undo does nothing until
	// another edit.
	editor.setVert(null,null,null);
	cverts=null;
	eltextv=null;
	cverts_old=null;
	eltextv_old=null;
	tc_obj=null;
	tc_cube_old=null;
}
/**
 * Overwrites the texts set in initForm with entries from the shared string table.
 */
private void setLanguage()
{
	tabPageVert.setText(bCAD.stringTable.getString(EditorString.ID_SELECT_VERT));
	tabPageEdVert.setText(bCAD.stringTable.getString(EditorString.ID_EDIT_VERT));
	this.setText(bCAD.stringTable.getString(EditorString.ID_EDITOR_CAPT));
	chBoxSaveVert.setText(bCAD.stringTable.getString(EditorString.ID_SAVE_VERT_IN_OBJ));

	butSingleVert.setToolTipText(bCAD.stringTable.getString(EditorString.ID_SEL_VERT_POINT));
	butMulVert.setToolTipText(bCAD.stringTable.getString(EditorString.ID_SEL_VERT_WINDOW));
	butUnSelVert.setToolTipText(bCAD.stringTable.getString(EditorString.ID_DESEL_VERT));

	butScale.setToolTipText(bCAD.stringTable.getString(EditorString.ID_SCALE_ED));
	butMove.setToolTipText(bCAD.stringTable.getString(EditorString.ID_MOVE_ED));
	butRotate.setToolTipText(bCAD.stringTable.getString(EditorString.ID_ROTATE_ED));
	butTwist.setToolTipText(bCAD.stringTable.getString(EditorString.ID_TWIST_ED));
	butBend.setToolTipText(bCAD.stringTable.getString(EditorString.ID_BEND_ED));
	butShiftR.setToolTipText(bCAD.stringTable.getString(EditorString.ID_TAPER_ED));
	butFlat.setToolTipText(bCAD.stringTable.getString(EditorString.ID_FLATTEN_ED));
	butShift.setToolTipText(bCAD.stringTable.getString(EditorString.ID_SCEW_ED));

	butUndo.setText(bCAD.stringTable.getString(EditorString.ID_UNDO));
}
/**
 * Releases only the current button, leaving the history untouched.
 */
private void setCurToolBarButtonPushFalse()
{
	if(m_butPushed==null)
		return;
	m_butPushed.setPushed(false);
	m_butPushed=null;
}

protected void onActivate(Event e)
{
	super.onActivate(e);
	// Activation can happen many times; registration and the first selector run are done only
	// once.
	if(m_inited)
		return;
	m_inited=true;
	m_topWindow=true;
	m_registered=true;

	bCAD.registerRootWindow(getHandle());
	vEdit.runEditor();
}


public static void main(String args[])
{
	// Starts the form alone, with a fixed context value and no objects.
	Application.run(new EditorsMainForm(1976,null));
}

/**
 * Records the button that was pressed before the new click, unless a button with the same image
 * index is already recorded.
 */
private void addToPushHistory()
{
	if(m_butPushed==null || isButtonInPushHistory(m_butPushed))
		return;
	ButPushTime bpt=new ButPushTime(m_butPushed);
	m_pushHistory.addElement(bpt);
}
private void killCurrentEditor()
{
	CurrentEditor.kill();
}

/**
 * A click on an already pressed button is ignored. Images 5 and 6 switch the selection mode and
 * restart the selector. Image 7 clears the selection: toolBarEd's buttons are disabled, vertex
 * cube IDs become null and every texture cube ID becomes -1 while the texture vertices are kept.
 * Image 8 clears stored lists.
 */
private void toolBarVert_buttonClick(Object sender,ToolBarButtonClickEvent tbce)
{
	if(tbce.button.getPushed())
		return;
	addToPushHistory();
	switch(tbce.button.getImageIndex())
	{
		case 5:
 			killCurrentEditor();
			butSingleVert.setPushed(true);
			butMulVert.setPushed(false);
			vEdit.setSingleVertexSelect(true);
			vEdit.runEditor();
			break;
		case 6:
 			killCurrentEditor();
			butSingleVert.setPushed(false);
			butMulVert.setPushed(true);
			vEdit.setSingleVertexSelect(false);
			vEdit.runEditor();
			break;
		case 7:
			killCurrentEditor();
			setCurToolBarButtonPushFalse();
			bCAD.fixState(ctxt,-1);
			for(int i=0;i<toolBarEd.getButtonCount();i++)
				toolBarEd.getButton(i).setEnabled(false);
			int[]	cubeids=vEdit.getTCCubeID();
			if(cubeids!=null)
				for(int i=0;i<cubeids.length;i++)
					cubeids[i]=-1;
			vEdit.setCubeID(null,cubeids);
			vEdit.setVertices(null,vEdit.getTCVerteces());
			break;
		case 8: removeGUID();break;
	}
	// Set for every case, including 7, whose setCurToolBarButtonPushFalse call is followed by this
	// assignment.
	m_butPushed=tbce.button;
}

	/**
	 * Disposes the form before the designer component container.
	 */
	public void dispose() {
		super.dispose();
		components.dispose();
	}

/**
 * Escape saves the same data as closing (setVertToObjects stops the editor itself) and then exits
 * the application. F1 opens a help file by relative path.
 */
private void EditorsMainForm_keyDown(Object sender,KeyEvent e)
{
	// Escape
	if(e.keyData==27)
	{
		deleteCubes();
		setVertToObjects();
		writeINI();
		Application.exit();
	}
	// F1
	else if(e.keyData==112)
		Help.showHelp(this,"Support\\Editors.chm");
}
private void findGUID(int key)
{
	// The vertex list is cleared only when chkObjectVertices reports 1 for this key.
	if(bCAD.chkObjectVertices(ctxt,key,EditorGUID.GUID)==1)
		bCAD.setObjectVertices(ctxt,key,EditorGUID.GUID,null);
}
/**
 * Resets all editor state, creates the selector for the given objects with this window's handle
 * and defaults to single-vertex selection. The history starts with capacity 10 and grows by 10.
 */
private void init(int[] objects)
{
	m_butPushed	=null;
	vEdit		=null;
	editor		=null;
  	tc_cube_old	=null;
  	eltextv_old	=null;
  	cverts_old 	=null;
	tc_obj 		=null;
	eltextv 		=null;
	cverts 		=null;

	butUndo.setEnabled(false);
	vEdit=new SelVerts(ctxt,objects,getHandle());

	// Вызов редактора выбора вершин по умолчанию
	butSingleVert.setPushed	(true);
	m_butPushed			=butSingleVert;
	vEdit.setSingleVertexSelect(true);

	m_pushHistory=new Vector(10,10);
}

/**
 * Each case runs setGeomData before replacing the editor, so the previous tool's before and after
 * data are captured. The new editor shares vEdit's selection arrays by reference and receives the
 * captured before-arrays through setVert. Unknown image indexes return without changing
 * m_butPushed.
 */
private void toolBarEd_buttonClick(Object sender,ToolBarButtonClickEvent tbce)
{
	if(tbce.button.getPushed())
		return;
	addToPushHistory();
	switch(tbce.button.getImageIndex())
	{
		case 0:
			setGeomData();
			editor=new VScaleEditor(ctxt,getHandle(),butUndo);
			butScale.setPushed(true);
			break;
		case 1:
			setGeomData();
			editor=new VMovEditor(ctxt,getHandle(),butUndo);
			butMove.setPushed(true);
			break;
		case 2:
			setGeomData();
			editor=new VRotEditor(ctxt,getHandle(),butUndo);
			butRotate.setPushed(true);
			break;
		case 3:
			setGeomData();
			// The Twist button reuses VBendEditor with mode 1; Bend on the other toolbar uses mode
			// 0.
			editor=new VBendEditor(ctxt,1,getHandle(),butUndo);
			butTwist.setPushed(true);
			break;
		default:return;
	}
	m_butPushed=tbce.button;
	editor.setCubeID(vEdit.getCubeID(),vEdit.getTCCubeID());
	editor.cverts=vEdit.cverts;
	editor.objects=vEdit.objects;
	editor.eltextv=vEdit.eltextv;
	editor.tc_obj =vEdit.tc_obj;
	editor.setVert(cverts_old,eltextv_old,tc_cube_old);
	editor.runEditor();
}

/**
 * Follows the same pattern as toolBarEd_buttonClick. VShiftEditor gets mode 0 for image 9 and mode
 * 1 for image 10.
 */
private void toolBarEd1_buttonClick(Object sender,ToolBarButtonClickEvent tbce)
{
	if(tbce.button.getPushed())
		return;
	addToPushHistory();
	switch(tbce.button.getImageIndex())
	{
		case 4:
			setGeomData();
			editor=new VBendEditor(ctxt,0,getHandle(),butUndo);
			butBend.setPushed(true);
			break;
		case 9:
			setGeomData();
			editor=new VShiftEditor(ctxt,0,getHandle(),butUndo);
			butShift.setPushed(true);
			break;
		case 10:
			setGeomData();
			editor=new VShiftEditor(ctxt,1,getHandle(),butUndo);
			butShiftR.setPushed(true);
			break;
		case 11:
			setGeomData();
			editor=new VFlatEditor(ctxt,getHandle(),butUndo);
			butFlat.setPushed(true);
			break;
		default:return;
	}
	m_butPushed=tbce.button;
	editor.setCubeID(vEdit.getCubeID(),vEdit.getTCCubeID());
	editor.cverts=vEdit.cverts;
	editor.objects=vEdit.objects;
	editor.eltextv=vEdit.eltextv;
	editor.tc_obj =vEdit.tc_obj;
	editor.setVert(cverts_old,eltextv_old,tc_cube_old);
	editor.runEditor();
}

/**
 * Going back to the selection tab captures geometry, releases the edit button and restarts the
 * selector in its current mode if a mode button is pressed. Leaving it only stops the running
 * editor.
 */
private void tabControl_selectedIndexChanged(Object sender,Event e)
{
	if(tabControl.getSelectedIndex()==0)
	{
		setGeomData();
		setCurToolBarButtonPushFalse();
		if(butSingleVert.getPushed() || butMulVert.getPushed())
		{
			vEdit.setSingleVertexSelect(vEdit.getSingleVertexSelect());
			vEdit.runEditor();
		}
	}
	else
		killCurrentEditor();
}
/**
 * Linear scan comparing image indexes rather than button references.
 */
private boolean isButtonInPushHistory(ToolBarButton tbb)
{
	int				size=m_pushHistory.size();
	ButPushTime		tmp;
	for(int i=0;i<size;i++)
	{
		tmp=(ButPushTime)m_pushHistory.elementAt(i);
		if(tbb.getImageIndex()==tmp.getButton().getImageIndex())
			return true;
	}
	return false;
}


}
