/*
 * An object-selection editor that picks objects with one click each, or by a rectangle given by
 * two left clicks, and gathers their ids in an int array. Left clicks move through the mode field;
 * selectObjects queries bCAD for the area, merges the result into the array and marks it. A right
 * click ends the session through onOk when the array is non-null and through onCancel(2)
 * otherwise. Both set mode to 2 and post message 1025 with a result code to the handle given at
 * construction. While mode is 1, drawCursor draws the rubber-band rectangle from fPoint and stores
 * its corners in the rectPoint fields, which other views reuse.
 */
package CyvaNix;

import java.util.Vector;

import unnamed.Tform;
import unnamed.bCAD;

public class SelObjsMul extends BaseEditor {
    /**
     * Null means nothing is selected; selectObjects replaces this with a new array rather than
     * growing it in place.
     */
    private int[] objects = null;
    private double[] fPoint = new double[3];
    private double[] sPoint = new double[3];
    /**
     * When true, every left click selects at the clicked point and mode stays 0.
     */
    private boolean single = false;
    // 0: waiting for the first corner, 1: waiting for the second corner, 2: finished
    int mode = 0;

    private int HWND;

    public synchronized int[] getSelectedObjects() {
        return objects;
    }

    public void setSelectedObjects(int[] objects) {
        this.objects = objects;
    }

    /**
     * In mode 2 neither branch runs, so clicks after the session ends are ignored. Snapping
     * changes p in place before it is copied into the corner.
     */
    public void onLButtonDw(int flags, double[] p) {
        if (single) {
            mode = 0;
            selectObjects(p, p);
        } else {
            if (mode == 0) {
                applyObjectSnap(p);
                fPoint[0] = p[0];
                fPoint[1] = p[1];
                fPoint[2] = p[2];
                setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_MUL_OBJ_AC));
                mode = 1;
            } else if (mode == 1) {
                applyObjectSnap(p);
                sPoint[0] = p[0];
                sPoint[1] = p[1];
                sPoint[2] = p[2];
                selectObjects(fPoint, sPoint);
                setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_MUL_OBJ_FC));
                mode = 0;
            }
        }
    }

    public SelObjsMul(long ctxt) {
        super(ctxt);
    }

    public SelObjsMul(long ctxt, int hwnd) {
        super(ctxt);
        HWND = hwnd;
    }

    /**
     * When objects is non-null, code 2 is posted first and onOk then posts 0, so the window gets
     * two messages.
     */
    public void onRButtonDw(int flags, double[] p) {
        if (objects != null) {
            postMessage(HWND, 1025, 2);
            onOk();
        } else {
            onCancel(2);
        }
    }

    /**
     * Resetting mode drops a rectangle whose first corner was already placed.
     */
    public synchronized void setSingleObjectSelect(boolean single) {
        this.single = single;
        mode = 0;
        if (this.single) {
            setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_SING_OBJ));
        } else {
            setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_MUL_OBJ_FC));
        }
    }

    public void onOk() {
        mode = 2;
        postMessage(HWND, 1025, 0);
        super.onOk();
    }

    /**
     * Corners of the rubber-band rectangle, written by drawCursor in the editor view and read by
     * drawCursor in other views.
     */
    double[] rectPoint0 = new double[3];

    double[] rectPoint1 = new double[3];

    double[] rectPoint2 = new double[3];

    double[] rectPoint3 = new double[3];

    /**
     * The corner arrays are transformed in place, so the caller's arrays are changed too.
     */
    void selectObjects(double[] p1, double[] p2) {
        Tform tfView = bCAD.getViewTform(ctxt);
        tfView.tform_Vector(p1, p1, false);
        tfView.tform_Vector(p2, p2, false);
        tfView.tform_Vector(p1, p1, true);
        tfView.tform_Vector(p2, p2, true);
        int[] newObjs = bCAD.getObjectsInArea(ctxt, p1, p2, true, -1);
        // A null result leaves the selection and the marks unchanged.
        if (newObjs == null)
            return;
        if (objects == null) {
            objects = new int[newObjs.length];
            for (int i = 0; i < objects.length; i++) {
                objects[i] = newObjs[i];
            }
        } else {
            // merge the new objects into the current selection without duplicates
            Vector v = new Vector();
            for (int i = 0; i < objects.length; i++) {
                v.addElement(new Integer(objects[i]));
            }
            for (int i = 0; i < newObjs.length; i++) {
                Integer in = new Integer(newObjs[i]);
                if (!v.contains(in)) {
                    v.addElement(in);
                }
            }
            objects = new int[v.size()];
            for (int i = 0; i < objects.length; i++) {
                objects[i] = ((Integer) v.elementAt(i)).intValue();
            }
        }
        // The whole merged array is passed, not only the newly found ids.
        bCAD.addToMarked(ctxt, objects, false);
    }

    public void onInit() {
        setOnKeyboardDlg(1);
        // Seeding from the current selection makes later clicks add to it.
        objects = bCAD.getSelectedObjects(ctxt);
        if (single) {
            setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_SING_OBJ));
        } else {
            setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_MUL_OBJ_FC));
        }
        initEditor();
    }

    public void onCancel(int ret) {
        mode = 2;
        postMessage(HWND, 1025, ret);
        super.onCancel(ret);
    }

    public void drawCursor(int x, int y) {
        super.drawCursor(x, y);
        // The crosshair extends 4000 units each way and appears only in rectangle mode.
        if (!single) {
            drawLine(x - 4000, y, x + 4000, y);
            drawLine(x, y - 4000, x, y + 4000);
        }
        if (mode == 1) {
            Tform tfView = bCAD.getViewTform(ctxt);
            Tform tfScr = bCAD.getScreenTform(ctxt);
            // Corners 1 and 3 take x from one corner and y from the other, keeping the rectangle
            // axis-aligned in view space; with a first corner at (10,20) and the cursor at (50,5),
            // the corners are (10,20), (50,20), (50,5) and (10,5).
            if (isEditorView()) {
                tfView.tform_Vector(rectPoint0, fPoint, false);
                rectPoint2[0] = x;
                rectPoint2[1] = y;
                rectPoint2[2] = 0;
                tfScr.tform_Vector(rectPoint2, rectPoint2, true);
                rectPoint1[0] = rectPoint2[0];
                rectPoint1[1] = rectPoint0[1];
                rectPoint1[2] = rectPoint2[2];
                rectPoint3[0] = rectPoint0[0];
                rectPoint3[1] = rectPoint2[1];
                rectPoint3[2] = rectPoint0[2];
                tfView.tform_Vector(rectPoint0, rectPoint0, true);
                tfView.tform_Vector(rectPoint1, rectPoint1, true);
                tfView.tform_Vector(rectPoint2, rectPoint2, true);
                tfView.tform_Vector(rectPoint3, rectPoint3, true);
                double[] pp = new double[3];
                tfView.tform_Vector(pp, fPoint, false);
                tfScr.tform_Vector(pp, pp, false);
                // The outline is drawn in screen coordinates from the projected first corner and
                // the raw cursor position.
                drawLine((int) pp[0], (int) pp[1], x, (int) pp[1]);
                drawLine(x, (int) pp[1], x, y);
                drawLine(x, y, (int) pp[0], y);
                drawLine((int) pp[0], y, (int) pp[0], (int) pp[1]);
            } else {
                // project the rectangle stored in the editor view onto this view
                double[] p0 = new double[3];
                double[] p1 = new double[3];
                double[] p2 = new double[3];
                double[] p3 = new double[3];
                tfView.tform_Vector(p0, rectPoint0, false);
                tfView.tform_Vector(p1, rectPoint1, false);
                tfView.tform_Vector(p2, rectPoint2, false);
                tfView.tform_Vector(p3, rectPoint3, false);
                tfScr.tform_Vector(p0, p0, false);
                tfScr.tform_Vector(p1, p1, false);
                tfScr.tform_Vector(p2, p2, false);
                tfScr.tform_Vector(p3, p3, false);
                drawLine((int) p0[0], (int) p0[1], (int) p1[0], (int) p1[1]);
                drawLine((int) p1[0], (int) p1[1], (int) p2[0], (int) p2[1]);
                drawLine((int) p2[0], (int) p2[1], (int) p3[0], (int) p3[1]);
                drawLine((int) p3[0], (int) p3[1], (int) p0[0], (int) p0[1]);
            }
        }
    }
}
