/*
 * Moves the selected vertices by a shift defined by two picked points. The shift is set up in
 * three stages. First, onInit pushes a ShiftPointsEditor to collect the base and end points. When
 * that editor returns with result 0, onRestore builds the matching transform. A left click then
 * snaps the point, updates the transform and applies it through editObj. On success, editObj
 * rebuilds the cube markers and pushes a fresh ShiftPointsEditor, so shifts can repeat until the
 * user cancels.
 */
package CyvaNix;

import FlatControl.FlatButton;

import unnamed.Editor;
import unnamed.Tform;
import unnamed.bCAD;

public class VShiftEditor extends VertEditor {

	double[] base=new double[3];
	double[] end=new double[3];
	/**
	 * Chooses the transform: 0 builds TFVShift, and any other value builds TFVShiftR.
	 */
	int type;

	public void onLButtonDw(int flags, double[] point) {
    bCAD.fixState(ctxt,-1);
		applyObjectSnap(point);
		tf.update(point);
    editObj();
  }

  VShiftEditor(long ctxt,int type, int hwnd,FlatButton button) {
    super(ctxt,hwnd,button);
    this.type=type;
  }

  @Override
public void onRestore(Editor e,int result) {
    // A return from any other kind of editor cancels this one with reason 1.
    if (!(e instanceof ShiftPointsEditor)) {
      super.onCancel(1);
      return;
    }
    ShiftPointsEditor spe=(ShiftPointsEditor)e;
    if (result==0) {
      initEditor();
      base=spe.base;
      end=spe.end;
      if (type==0) tf=new TFVShift(ctxt,cverts,base,end);
      else tf=new TFVShiftR(ctxt,cverts,base,end);
      setEditTransf(tf);
      setEditObjects(objects);
      setOnKeyboardDlg(2);
    }
    else super.onCancel(spe.res);
  }

  @Override
protected void editObj() {
    super.editObj();
    if (allOK) {
      bCAD.fixState(ctxt,0);
      setCubeID(EditorGUID.createCubes(ctxt,cverts),
      EditorGUID.createCubes(ctxt,eltextv,tc_cube));
      time=System.currentTimeMillis();
      postMessage(HWND,1026,0);
      // The transform and object list are cleared before the next point-picking editor runs, so
      // stray edits cannot reuse the old shift.
      setEditTransf(null);
      setEditObjects(null);
      pushEditor(new ShiftPointsEditor(ctxt));
    }
    else {
      postMessage(HWND,1026,0);
      super.onCancel(2);
    }
  }

  @Override
public void onInit() {
    pushEditor(new ShiftPointsEditor(ctxt));
  }

  @Override
public void drawCursor(int x,int y) {
    if (isEditorView()) {
      super.drawCursor(x,y);
      // Crosshair arms extend 4000 units each way from the cursor.
      drawLine(x-4000,y,x+4000,y);
      drawLine(x,y-4000,x,y+4000);
    }
    // Base and end go through the view transform and then the screen transform to reach pixel
    // coordinates. The int casts truncate the fractions.
    Tform viewTform=bCAD.getViewTform(ctxt);
    Tform screenTform=bCAD.getScreenTform(ctxt);
    double[] p1=new double[3],p2=new double[3];
    viewTform.tform_Vector(p1,base,false);
    screenTform.tform_Vector(p1,p1,false);
    viewTform.tform_Vector(p2,end,false);
    screenTform.tform_Vector(p2,p2,false);
    drawLine((int)p1[0],(int)p1[1],(int)p2[0],(int)p2[1]);
    drawLine((int)p1[0],(int)p1[1],x,y);
  }

}
