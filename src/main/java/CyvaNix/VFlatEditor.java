/*
 * Moves vertices along a base-to-end direction. A pushed ShiftPointsEditor supplies base and end,
 * onRestore wraps them in a TFVShiftC for preview, and a click updates and commits, then pushes a
 * new ShiftPointsEditor. drawCursor draws the base-end segment plus two long guide lines through
 * the cursor in the transform's own frame.
 */
package CyvaNix;

import FlatControl.FlatButton;

import unnamed.Editor;
import unnamed.Tform;
import unnamed.bCAD;

public class VFlatEditor extends VertEditor {

  double[] base   = new double[3];
  double[] end    = new double[3];
  double z;
  double[] vBegin = new double[3];
  double[] vEnd   = new double[3];
  double[] tempv  = new double[3];

  public void onLButtonDw(int flags, double[] point)
  {
    bCAD.fixState(ctxt, -1);
    applyObjectSnap(point);
    tf.update(point);
    editObj();
  }

  VFlatEditor(long ctxt, int hwnd, FlatButton button) {
    super(ctxt, hwnd, button);
  }

  public void onRestore(Editor editor, int res) {
    if (editor instanceof ShiftPointsEditor) {
      ShiftPointsEditor ed = (ShiftPointsEditor) editor;
      if (res == 0) {
        initEditor();
        base = ed.base;
        end = ed.end;
        tf = new TFVShiftC(ctxt, cverts, base, end);
        // End's z in the transform's frame becomes the upper clamp used by drawCursor.
        tf.tform_Vector( tempv, end, false);
        z = tempv[2];
        setEditTransf(tf);
        setEditObjects(objects);
        setOnKeyboardDlg(2); //! user input data
      } else {
        onCancel(ed.res);
      }
    } else {
      // Any restore not from a ShiftPointsEditor cancels with code 2.
      onCancel(2);
    }
  }

  protected void editObj() {
    super.editObj();
    if (allOK) {
      bCAD.fixState(ctxt, 0);
      setCubeID(EditorGUID.createCubes(ctxt, cverts), EditorGUID.createCubes(ctxt, eltextv, tc_cube));
      time = System.currentTimeMillis();

      postMessage(HWND, 1026, 0);
      setEditTransf(null);
      setEditObjects(null);

      pushEditor(new ShiftPointsEditor(ctxt));
    } else {
      postMessage(HWND, 1026, 0);
      onCancel(2);
      return;
    }
  }


  public void onInit() {
    pushEditor(new ShiftPointsEditor(ctxt));
  }

  public void drawCursor(int x, int y) {
    super.drawCursor(x, y);

    Tform viewTform = bCAD.getViewTform(ctxt);
    Tform screenTform = bCAD.getScreenTform(ctxt);

    double[] _base = new double[3];
    double[] _end = new double[3];

    viewTform.tform_Vector(_base, base, false);
    screenTform.tform_Vector(_base, _base, false);
    viewTform.tform_Vector(_end, end, false);
    screenTform.tform_Vector(_end, _end, false);

    drawLine( (int)_base[0], (int)_base[1], (int)_end[0], (int)_end[1]);


    // Maps the cursor from screen back to world with the inverse flags, undoing screen and then
    // view, and then maps it into the transform's frame.
    tempv[0] = x;
    tempv[1] = y;
    tempv[2] = 0.0;
    screenTform.tform_Vector(tempv, tempv, true);
    viewTform.tform_Vector(tempv, tempv, true);
    tf.tform_Vector(tempv, tempv, false);
    // Clamps depth to the range 0..z: with z = 50, 70 becomes 50 and -3 becomes 0. If z is
    // negative, the second clamp leaves 0.
    tempv[2] = tempv[2] > z ? z : tempv[2];
    tempv[2] = tempv[2] < 0.0 ? 0.0 : tempv[2];
    // Builds a segment of 8000 units along the frame's x axis at y = 0 and the clamped depth, then
    // maps it back to world and then to screen.
    vBegin[0] = tempv[0] - 4000.0;
    vEnd[0] = tempv[0] + 4000.0;
    vBegin[1] = vEnd[1] = 0.0;
    vBegin[2] = vEnd[2] = tempv[2];
    tf.tform_Vector( vBegin, vBegin, true);
    tf.tform_Vector( vEnd, vEnd, true);
    viewTform.tform_Vector(_base, vBegin, false);
    screenTform.tform_Vector(_base, _base, false);
    viewTform.tform_Vector(_end, vEnd, false);
    screenTform.tform_Vector(_end, _end, false);
		drawLine( (int)_end[0], (int)_end[1], (int)_base[0], (int)_base[1]);

    // Same for the y axis, with x held at 0.
    vBegin[1] = tempv[1] - 4000.0;
    vEnd[1] = tempv[1] + 4000.0;
    vBegin[2] = vEnd[2] = tempv[2];
    vBegin[0] = vEnd[0] = 0.0;
    tf.tform_Vector( vBegin, vBegin, true);
    tf.tform_Vector( vEnd, vEnd, true);
    viewTform.tform_Vector(_base, vBegin, false);
    screenTform.tform_Vector(_base, _base, false);
    viewTform.tform_Vector(_end, vEnd, false);
    screenTform.tform_Vector(_end, _end, false);
    drawLine((int)_end[0], (int)_end[1], (int)_base[0], (int)_base[1]);
  }
}
