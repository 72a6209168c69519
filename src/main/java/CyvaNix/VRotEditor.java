/*
 * Rotates vertices about a centre. A pushed RotPointsEditor supplies the centre and start point,
 * onRestore wraps them in a TFVRot preview, and a click or a typed angle updates it before editObj
 * commits. After a successful commit a new RotPointsEditor is pushed for the next rotation; a
 * failure cancels with code 2.
 */
package CyvaNix;

import FlatControl.FlatButton;

import unnamed.Editor;
import unnamed.Tform;
import unnamed.bCAD;

class VRotEditor extends VertEditor {

  double[] centre      = new double[3];
  double[] spoint      = new double[3];

  public void onLButtonDw(int flags, double[] point)
  {
    bCAD.fixState(ctxt, -1);
    applyObjectSnap(point);
    tf.update(point);
    editObj();
  }

  VRotEditor(long ctxt, int hwnd, FlatButton button) {
    super(ctxt, hwnd, button);
  }

  public void onKeyboard( double []vect, int id )
  {
    // Degrees from the dialog become radians, e.g. 180 gives pi.
    bCAD.fixState( ctxt, -1);
    ((TFVRot)tf).update(vect[0] / 180.0 *  Math.PI );
    editObj();
  }

  public void onRestore(Editor editor, int res) {
    if (editor instanceof RotPointsEditor) {
      RotPointsEditor ed=(RotPointsEditor)editor;
      if( res == 0) {
        initEditor();

        centre = ed.centre;
        spoint = ed.spoint;
        tf = new TFVRot(ctxt, cverts, centre, spoint);
        setEditTransf(tf);
        setEditObjects( objects );
        setOnKeyboardDlg(2); //! user input data
      } else {
        // Passes on the picking editor's own result code.
        onCancel(ed.res);
      }
    } else {
      // A restore from any other editor kind cancels with code 1.
      onCancel(1);
    }
  }

  protected void editObj()
  {
    super.editObj();
    if (allOK) {
      bCAD.fixState( ctxt, 0 );
      setCubeID(  EditorGUID.createCubes( ctxt, cverts ),  EditorGUID.createCubes( ctxt, eltextv, tc_cube ));
      time = System.currentTimeMillis();

      setEditTransf(null);
      setEditObjects(null);
      postMessage(HWND, 1026, 0);

      pushEditor( new RotPointsEditor(ctxt));
    } else {
      postMessage(HWND, 1026, 0);
      onCancel(2);
      return;
    }
  }


  public void onInit() {
    pushEditor( new RotPointsEditor(ctxt));
  }

  public void drawCursor( int x, int y) {
    // The crosshair is drawn only in the editor's view, but the centre-to-start and
    // centre-to-cursor lines that show the angle are drawn in any view.
    if( isEditorView() ) {
      super.drawCursor(x,y);
      drawLine(x-4000,y,x+4000,y);
      drawLine(x,y-4000,x,y+4000);
    }
    double[] temp = new double[3];
    Tform viewTform = bCAD.getViewTform(ctxt);
    Tform screenTform = bCAD.getScreenTform(ctxt);
    viewTform.tform_Vector(temp, centre, false);
    screenTform.tform_Vector(temp, temp, false);
    double []temp1 = new double[3];
    viewTform.tform_Vector(temp1, spoint, false);
    screenTform.tform_Vector(temp1, temp1, false);
    drawLine( (int)temp[0], (int)temp[1], (int)temp1[0], (int)temp1[1]);
    drawLine( (int)temp[0], (int)temp[1], x, y);
  }
}
