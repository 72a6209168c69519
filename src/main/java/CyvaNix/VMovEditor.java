/*
 * Moves vertices in two clicks. In mode 0 a click snaps and stores the base point and installs a
 * TFVMove preview. In mode 1 a click updates it with the second point and editObj commits,
 * returning to mode 0 on success or cancelling on failure.
 */
package CyvaNix;

import FlatControl.FlatButton;

import unnamed.Tform;
import unnamed.bCAD;

class VMovEditor extends VertEditor {

  double[] basePoint		= new double[3];
  /**
   * Stays -1, ignoring clicks, until onInit sets it to 0.
   */
  int   mode= -1;

  public void onLButtonDw(int flags, double[] point)
  {
    if( mode == 0 )
    {
      applyObjectSnap( point );
      // Copied element by element, so basePoint keeps the snapped position if the point array
      // changes later.
      basePoint[0] = point[0];
      basePoint[1] = point[1];
      basePoint[2] = point[2];
      tf = new TFVMove( ctxt, cverts, point, point);
      setEditTransf(tf);
      setEditObjects( objects );
      mode = 1;

      setStatusString(bCAD.stringTable.getString(EditorString.ID_SECOND_POINT));
    } else if( mode == 1 ) {
      bCAD.fixState( ctxt, -1);
      applyObjectSnap(point);
      tf.update(point);
      editObj();
    }
  }

  VMovEditor(long ctxt, int hwnd, FlatButton button) {
    super(ctxt, hwnd, button);
  }

  protected void editObj()
  {
    super.editObj();
    if( allOK ) {
      bCAD.fixState( ctxt, 0 );
      setCubeID(  EditorGUID.createCubes( ctxt, cverts ),  EditorGUID.createCubes( ctxt, eltextv, tc_cube ));
      time = System.currentTimeMillis();
      mode = 0;
      postMessage(HWND, 1026, 0);
      setEditTransf(null);
      setEditObjects(null);
      setStatusString(bCAD.stringTable.getString(EditorString.ID_BASE_POINT));
    } else {
      postMessage(HWND, 1026, 0);
      onCancel(2);
      return;
    }
  }


  public void onInit() {
    initEditor();
    mode = 0;
    setStatusString(bCAD.stringTable.getString(EditorString.ID_BASE_POINT));
    setOnKeyboardDlg(1); //! user input data
  }

  public void drawCursor( int x, int y)
  {
    super.drawCursor(x,y);
    drawLine(x-4000,y,x+4000,y);
    drawLine(x,y-4000,x,y+4000);
    // While waiting for the second click, a rubber line runs from the projected base point to the
    // cursor.
    if (mode == 1) {
      double[] temp = new double[3];
      Tform   viewTform = bCAD.getViewTform(ctxt);
      Tform   screenTform = bCAD.getScreenTform(ctxt);
      viewTform.tform_Vector(temp,basePoint,false);
      screenTform.tform_Vector(temp, temp, false);
      drawLine( (int)temp[0], (int)temp[1], x, y);
    }
  }
}
