/*
 * Bends or twists selected vertices. onInit pushes a RotPointsEditor to pick a centre and start
 * point, and onRestore builds a TFVBend or TFVTwist from them and installs it as the live preview
 * transform. A click or a typed angle then updates the transform, and editObj commits. On success
 * another RotPointsEditor is pushed so the next edit starts straight away; on failure the editor
 * cancels. drawCursor draws a tick ruler from the centre to the cursor.
 */
package CyvaNix;

import FlatControl.FlatButton;

import unnamed.Editor;
import unnamed.Tform;
import unnamed.bCAD;

class VBendEditor extends VertEditor {

  double[] centre      = new double[3];
  double[] spoint      = new double[3];
  int operation;

  public void onLButtonDw(int flags, double[] point)
  {
    bCAD.fixState(ctxt, -1);
    applyObjectSnap(point);
    tf.update(point);
    editObj();
  }

  VBendEditor(long ctxt, int op, int hwnd, FlatButton button) {
    super(ctxt, hwnd, button);
    operation = op;
  }

  /**
   * Draws a line from x0 to x1 at y0 with a tick every minor pixels, and every major-th tick is 8
   * pixels long instead of 4. With major 4 and minor 25, long ticks fall every 100 pixels. It
   * works leftward too.
   */
  static void rulerHorz( Editor editor, int x0, int y0, int x1, int major, int minor )
  {
    editor.drawLine(x0, y0, x1, y0);
    if (x1 > x0) {
      for (int i = 0; x0 < x1; x0 += minor, i++)
      {
        editor.drawLine(x0, y0 + 1, x0, y0 + (i % major != 0 ? 4 : 8));
      }
    } else {
      for (int i = 0; x0 > x1; x0 -= minor, i++)
      {
        editor.drawLine(x0, y0 + 1, x0, y0 + (i % major != 0 ? 4 : 8));
      }
    }
  }

  public void onKeyboard( double []vect, int id )
  {
    // The typed value is in degrees, e.g. 90 becomes pi/2 radians.
    bCAD.fixState( ctxt, -1);
    ((TFVBend)tf).update(vect[0] / 180.0 *  Math.PI );
    editObj();
  }

  public void onRestore(Editor editor, int res) {
    if (editor instanceof RotPointsEditor) {
      RotPointsEditor ed=(RotPointsEditor)editor;
      if( res == 0) {
        initEditor();

        centre = ed.centre;
        spoint = ed.spoint;
        // Operation 0 bends and 1 twists; any other value cancels with code 2.
        if (operation==0)
          tf = new TFVBend(ctxt, cverts, centre, spoint);
        else if (operation==1)
          tf = new TFVTwist(ctxt, cverts, centre, spoint);
        else {
          onCancel(2);
          return;
        }
        setEditTransf(tf);
        setEditObjects( objects );
        setOnKeyboardDlg(2); //! user input data
      } else {
        onCancel(ed.res);
      }
    } else {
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

      postMessage(HWND, 1026, 0);
      setEditTransf(null);
      setEditObjects(null);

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
    if( isEditorView() ) {
      super.drawCursor(x,y);
      double[] temp = new double[3];
      Tform   viewTform = bCAD.getViewTform(ctxt);
      Tform   screenTform = bCAD.getScreenTform(ctxt);
      viewTform.tform_Vector(temp, centre,false);
      screenTform.tform_Vector(temp, temp, false);
      rulerHorz(this, (int) temp[0], (int)temp[1], x, 4, 25);
    }
  }
}
