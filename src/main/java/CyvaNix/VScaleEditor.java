/*
 * Scales vertices about a base point in two clicks. The first click snaps the base and installs a
 * TFVScale preview. The second click, or typed factors, updates it, and editObj commits, resetting
 * to mode 0 on success.
 */
package CyvaNix;

import FlatControl.FlatButton;

import unnamed.bCAD;

class VScaleEditor extends VertEditor {
  double[] basePoint		= new double[3];
  int mode = 0;

  public void onLButtonDw(int flags, double[] point)
  {
    if (mode == 0) {
      applyObjectSnap( point );
      basePoint[0] = point[0];
      basePoint[1] = point[1];
      basePoint[2] = point[2];
      tf =  new TFVScale( ctxt, cverts, point );
      setEditTransf(tf);
      setEditObjects( objects );
      setOnKeyboardDlg(2);
      mode = 1;

      setStatusString(bCAD.stringTable.getString(EditorString.ID_SCALE));
    } else if( mode == 1) {
      bCAD.fixState( ctxt, -1);
      applyObjectSnap(point);
      tf.update(point);
      editObj();
    }
  }

  VScaleEditor(long ctxt, int hwnd, FlatButton button) {
    super(ctxt, hwnd, button);
  }

  public void onKeyboard( double []vect, int id )
  {
    bCAD.fixState( ctxt, -1);
    // Id 1 applies one factor to all axes, e.g. 2 gives (2, 2, 2); id 2 scales x and y and keeps z
    // at 1; id 3 takes three factors. Any other id leaves tf unchanged but still commits.
    if( id == 1 )
      ((TFVScale)tf).update( vect[0], vect[0], vect[0]);
    else if( id == 2 )
      ((TFVScale)tf).update( vect[0], vect[1], 1.0 );
    else if( id == 3 )
      ((TFVScale)tf).update( vect[0], vect[1], vect[2]);
    editObj();
  }

  protected void editObj()
  {
    super.editObj();
    if (allOK) {
      bCAD.fixState( ctxt, 0 );
      setCubeID(  EditorGUID.createCubes( ctxt, cverts ), EditorGUID.createCubes( ctxt, eltextv, tc_cube));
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
    setOnKeyboardDlg(1);
  }

  public void drawCursor( int x, int y)
  {
    super.drawCursor(x,y);
    // Full-view crosshair, 4000 pixels each way from the cursor.
    drawLine(x-4000,y,x+4000,y);
    drawLine(x,y-4000,x,y+4000);
  }
}
