/*
 * Collects a base point and an end point by two snapped clicks, with a rubber line from the base
 * to the cursor between them, and accepts after the second click. res tells the caller how the
 * editor ended.
 */
package CyvaNix;

import unnamed.Tform;
import unnamed.bCAD;

public class ShiftPointsEditor extends BaseEditor {
    /**
     * Result code read after the editor ends: 0 after the second click, otherwise the whence
     * passed to onCancel, for example 2 for a right click.
     */
    public int res;
    double[] base = new double[3];
    double[] end = new double[3];
    /**
     * 0 waits for the base point and 1 for the end point.
     */
    int mode = 0;

    public void onLButtonDw(int modifiers, double[] wT) {
        if (mode == 0) {
            applyObjectSnap(wT);
            base[0] = wT[0];
            base[1] = wT[1];
            base[2] = wT[2];
            setStatusString(bCAD.stringTable.getString(EditorString.ID_BASE_LINE_EP));
            mode = 1;
        } else if (mode == 1) {
            applyObjectSnap(wT);
            end[0] = wT[0];
            end[1] = wT[1];
            end[2] = wT[2];
            setStatusString(bCAD.stringTable.getString(EditorString.ID_SHIFT));
            res = 0;
            onOk();
        }
    }

    ShiftPointsEditor(long context) {
        super(context);
    }

    public void onRButtonDw(int modifiers, double[] wT) {
        onCancel(2);
    }

    public void onInit() {
        mode = 0;
        setStatusString(bCAD.stringTable.getString(EditorString.ID_BASE_POINT));
        setOnKeyboardDlg(1);
        initEditor();
    }

    public void onCancel(int whence) {
        res = whence;
        super.onCancel(whence);
    }

    public void drawCursor(int x, int y) {
        super.drawCursor(x, y);
        drawLine(x - 4000, y, x + 4000, y);
        drawLine(x, y - 4000, x, y + 4000);
        // Once the base is set, a line joins its screen position to the cursor.
        if (mode == 1) { //rubberband
            Tform nTsc = bCAD.getViewTform(ctxt);
            Tform sTsc = bCAD.getScreenTform(ctxt);
            double[] pdbl = new double[3];
            nTsc.tform_Vector(pdbl, base, false);
            sTsc.tform_Vector(pdbl, pdbl, false);
            drawLine((int)pdbl[0], (int)pdbl[1], x, y);
        }
    }
}
