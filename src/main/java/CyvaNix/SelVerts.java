/*
 * Lets the user pick vertices of the chosen objects by single clicks or by a rectangular window,
 * and marks each picked point with a small marker object made by EditorGUID.createSel. The
 * constructor sorts the ids. Arcs, texts and hatches get one reference point each in eltextv, with
 * a marker slot in tc_cube that holds -1 when there is no marker. Other objects go to objects,
 * whose mesh and polyline vertices feed cverts and the matching marker ids in cobjs. onInit loads
 * the starting selection once, and clicks then toggle points. onOk, onCancel and onExit report to
 * the window HWND through postMessage codes 1025 and 1027, and code 1026 brackets a window
 * selection.
 */
package CyvaNix;

import com.ms.wfc.io.MemoryStream;

import unnamed.ELARC;
import unnamed.HATCH;
import unnamed.MESH3;
import unnamed.OBJECT;
import unnamed.TEXT2;
import unnamed.Tform;
import unnamed.WIRE;
import unnamed.XPLINE;
import unnamed.bCAD;

public class SelVerts extends VEditor {
    /**
     * Number of selected vertices. cverts holds three coordinates per vertex and cobjs the
     * matching marker id, and both arrays may be longer than ncv after a single-click removal.
     */
    int ncv = 0;
    /**
     * Number of tc_cube slots that hold a marker rather than -1.
     */
    int ncc = 0;
    private double[] fPoint = new double[3];    // first point for rectangle
    private double[] sPoint = new double[3];    // second point for rectangle
    /**
     * True for click-by-click toggling, false for selection by a rectangle drawn with two clicks.
     */
    private boolean single = false;
    /**
     * Set at the end of the first onInit, so later calls skip reloading the selection.
     */
    private boolean inited = false;
    /**
     * When true, a window unselects the vertices and reference markers that are already selected
     * inside it. onLButtonDw clears it for one window when modifier bit 4 is set, so those points
     * stay selected.
     */
    private boolean deleteVert = true;
    /**
     * 0 waits for the first window corner and 1 for the second, which also turns on the rubber
     * band; 2 is set on exit.
     */
    int mode = 0;
    private int HWND;

    /**
     * World-space corners of the window. They are rebuilt while the cursor is in the view being
     * edited and reused to draw the same window in other views.
     */
    double corner0[] = new double[3];
    double corner1[] = new double[3];
    double corner2[] = new double[3];
    double corner3[] = new double[3];

    public boolean getSingleVertexSelect() {
        return single;
    }

    public void setSingleVertexSelect(boolean b) {
        // Switching the selection style drops any half-drawn window.
        mode = 0;
        single = b;
        if (single) //single selection
            setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_SING_VERT));
        else //selection of points on rectangle - window selection
            setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_MUL_VERT_FC));

    }

    /**
     * Besides the base class work, resets ncv to the number of ids and recounts ncc as the cube
     * entries other than -1; for example, cube {5, -1, 9} gives ncc 2.
     */
    public void setCubeID(int[] id, int cube[]) {
        super.setCubeID(id, cube);
        if (id != null) ncv = id.length;
        else ncv = 0;
        ncc = 0;
        if (cube != null) {
            for (int i = 0; i < cube.length; i++) {
                if (cube[i] != -1) ncc ++;
            }
        }
    }

    public void onLButtonDw(int modifiers, double[] wT) {
        applyObjectSnap(wT);
        Tform sTsc = bCAD.getScreenTform(ctxt);
        // Marker size and pick tolerance are given in screen units and divided by the screen
        // scale, so a scale of 4 gives size 0.5 and tolerance 0.525 in world units.
        double size = 2;
        double p = 2.1;
        size /= sTsc.dir[0];

        if (single) {
            p /= sTsc.dir[0];

            boolean found = false;
            // A click within 1e-3 of a reference point toggles its marker and ends the click, so
            // such points take precedence over vertices.
            for (int i = 0; tc_cube != null && i < tc_cube.length; i++) {
                if (Math.abs(eltextv[3*i] - wT[0]) <= 1e-3 && Math.abs(eltextv[3*i+1] - wT[1]) <= 1e-3 && Math.abs(eltextv[3*i+2] - wT[2]) <= 1e-3) {
                    if (tc_cube[i] != -1) {
                        bCAD.deleteObject(ctxt, tc_cube[i]);
                        tc_cube[i] = -1;
                        ncc --;
                    } else {
                        tc_cube[i] = EditorGUID.createSel(ctxt, wT, size);
                        ncc ++;
                    }
                    return;
                }
            }
            // A vertex is hit when the click lies within p of it on each axis. It is unselected by
            // deleting its marker and shifting the later entries left, which leaves the array
            // length unchanged.
            for (int i = 0; i < ncv; i++) {
                if (Math.abs(cverts[3*i  ]-wT[0]) <= p && Math.abs(cverts[3*i+1]-wT[1]) <= p && Math.abs(cverts[3*i+2]-wT[2]) <= p) { //nashol
                    bCAD.deleteObject(ctxt, cobjs[i]);

                    for (int k = i; k < ncv-1; k++) {
                        cverts[3*k  ] = cverts[3*(k+1)];
                        cverts[3*k+1] = cverts[3*(k+1)+1];
                        cverts[3*k+2] = cverts[3*(k+1)+2];
                        cobjs[k] = cobjs[k+1];
                    }
                    ncv --;
                    found = true;
                    break;
                }
            }

            // No vertex was hit, so the clicked point becomes a new selected vertex.
            if (!found) { //nem nashol expandalni kene
                ncv ++;
                // The arrays grow to exactly ncv only when the spare room left by earlier removals
                // runs out. For example, with ncv now 3 and cobjs of length 2, new arrays of
                // length 3 and 9 take the two old entries.
                if (cobjs == null || cobjs.length < ncv) {
                    int[] new_cobjs = new int[ncv];
                    double[] new_cverts = new double[ncv*3];
                    for (int i = 0; i < ncv - 1; i++) {
                        new_cobjs[i] = cobjs[i];
                        new_cverts[3*i  ] = cverts[3*i];
                        new_cverts[3*i+1] = cverts[3*i+1];
                        new_cverts[3*i+2] = cverts[3*i+2];
                    }
                    cobjs = new_cobjs;
                    cverts = new_cverts;
                }
                cobjs[ncv-1] = EditorGUID.createSel(ctxt, wT, size);
                cverts[(ncv-1)*3  ] = wT[0];
                cverts[(ncv-1)*3+1] = wT[1];
                cverts[(ncv-1)*3+2] = wT[2];
            }
            return;
        }
        // In window selection the first click stores a corner and arms the rubber band.
        if (mode == 0) { //1. pont
            applyObjectSnap(wT);
            fPoint[0]=wT[0];
            fPoint[1]=wT[1];
            fPoint[2]=wT[2];
            setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_MUL_VERT_AC));
            mode = 1;
        } else if (mode == 1) { //2. pont
            applyObjectSnap(wT);
            sPoint[0]=wT[0];
            sPoint[1]=wT[1];
            sPoint[2]=wT[2];
            // Bit 4 of the modifiers keeps already selected points inside the window.
            if ((4 & modifiers) > 0)
                deleteVert = false;
            // Message 1026 is posted with 1 before the selection pass and with 0 after it.
            postMessage(HWND,1026,1);
            selectBlockVert();
            postMessage(HWND,1026,0);
            deleteVert = true;
            setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_MUL_VERT_FC));
            mode = 0;
        }

    }

    /**
     * Reads each id's object type once. The ids are written into two MemoryStreams and read back
     * as int arrays, four bytes per id.
     */
    SelVerts(long context, int[] id, int hwnd) {
        super(context);
        HWND = hwnd;

        MemoryStream ms = new MemoryStream();
        MemoryStream mstop = new MemoryStream();
        for (int i = 0; id != null && i < id.length; i++) {
            OBJECT obj = OBJECT.attach(context, id[i]);

            // Arcs, texts and hatches are selected by one reference point each, not by their
            // vertices.
            if (obj instanceof ELARC || obj instanceof TEXT2 || obj instanceof HATCH) {
                mstop.writeInt(id[i]);
            } else
                ms.writeInt(id[i]);
        }
        if (mstop.getLength() != 0) {
            mstop.setPosition(0);
            tc_obj = mstop.readInts((int) (mstop.getLength()/4));
            eltextv = new double[tc_obj.length*3];
            tc_cube = new int[tc_obj.length];
            // Each slot starts with no marker. The point is the arc centre, the text base point,
            // or the first point of the hatch's plus_cont.
            for (int i = 0; i < tc_obj.length; i++) {
                tc_cube[i] = -1;
                OBJECT obj = OBJECT.attach(context, tc_obj[i]);
                if (obj instanceof ELARC) {
                    ELARC elarc = (ELARC)WIRE.attach(context, tc_obj[i], 2);
                    eltextv[i*3  ] = elarc.center[0];
                    eltextv[i*3+1] = elarc.center[1];
                    eltextv[i*3+2] = elarc.center[2];
                } else if (obj instanceof TEXT2) {
                    TEXT2 text = (TEXT2)WIRE.attach(context, tc_obj[i], 2);
                    eltextv[i*3  ] = text.base[0];
                    eltextv[i*3+1] = text.base[1];
                    eltextv[i*3+2] = text.base[2];
                } else if (obj instanceof HATCH) {
                    HATCH hatch = (HATCH)WIRE.attach(context, tc_obj[i], 8);
                    eltextv[i*3  ] = hatch.plus_cont[0][0];
                    eltextv[i*3+1] = hatch.plus_cont[0][1];
                    eltextv[i*3+2] = hatch.plus_cont[0][2];
                }
            }
        }
        // Other objects are kept for vertex collection in onInit and selectBlockVert.
        if (ms.getLength() != 0) {
            ms.setPosition(0);
            objects = ms.readInts((int) (ms.getLength()/4));
        }

    }

    /**
     * Rebuilds a marker for every triple in cverts, with size 2 divided by the screen scale, after
     * resetting the transform to identity. The loop counter is the field ncv, so it ends equal to
     * the number of triples.
     */
    public void setSelectedVert() {
        if (cverts == null) return;
        Tform sTsc = bCAD.getScreenTform(ctxt);
        bCAD.setTformIdentity(ctxt);
        double p = 2/sTsc.dir[0];
        double[] point = new double[3];
        cobjs = new int[cverts.length / 3];
        for (ncv = 0; ncv < (cverts.length/3); ncv++) {
            point[0] = cverts[ncv * 3 + 0];
            point[1] = cverts[ncv * 3 + 1];
            point[2] = cverts[ncv * 3 + 2];
            cobjs[ncv] = EditorGUID.createSel(ctxt, point, p);
        }
    }

    /**
     * A right click ends the editor through onCancel with 2, and onCancel then posts that code
     * with 1025.
     */
    public void onRButtonDw(int modifiers, double[] wT) {
        bCAD.fetchEditor(ctxt);
        onCancel(2);
    }

    public void onOk() {
        // Code 0 with 1025 marks acceptance, whereas onCancel posts its own whence.
        postMessage(HWND,1025,0);
        super.onOk();
    }

    /**
     * megnezi hogy milyen elemek es vertexek vernek az ablakra
     */
    private void selectBlockVert() {
        // Both window corners are mapped into view coordinates and only x and y are compared, so
        // depth is ignored. Corners (0,0) and (10,5) give the box x 0..10, y 0..5, and a vertex
        // mapped to (3,7) falls outside it.
        Tform sTsc = bCAD.getScreenTform(ctxt);
        double p = 2/sTsc.dir[0];
        boolean van = false;
        Tform tform = bCAD.getViewTform(ctxt);
        bCAD.setTform(ctxt, tform);
        double[] fP = new double[3];
        double[] sP = new double[3];
        tform.tform_Vector(fP, fPoint, false);
        tform.tform_Vector(sP, sPoint, false);

        double xpmin = Math.min(fP[0], sP[0]);
        double ypmin = Math.min(fP[1], sP[1]);
        double xpmax = Math.max(fP[0], sP[0]);
        double ypmax = Math.max(fP[1], sP[1]);

        double[] vec = new double[3];
        double[] v = new double[3];

        // ms5 and ms4 collect the coordinates and marker ids that remain selected; ms2 collects
        // the coordinates of selected vertices that lie inside the window.
        MemoryStream ms2 = new MemoryStream();
        MemoryStream ms4 = new MemoryStream();
        MemoryStream ms5 = new MemoryStream();

        if (cverts != null && cverts.length > 0) {
            for (int i = 0; i < ncv; i++) {
                v[0] = cverts[i * 3];
                v[1] = cverts[i * 3 + 1];
                v[2] = cverts[i * 3 + 2];
                tform.tform_Vector(vec, v, false);
                if (vec[0] >= xpmin && vec[0] <= xpmax) {
                    if (vec[1] >= ypmin && vec[1] <= ypmax) {
                        // Inside the window, an already selected vertex is unselected by deleting
                        // its marker unless deleteVert is false. Either way it is recorded in ms2.
                        if (deleteVert) {
                            bCAD.deleteObject(ctxt, cobjs[i]);
                        } else {
                            ms4.writeInt(cobjs[i]);
                            ms5.writeDoubles(v);
                        }
                        ms2.writeDoubles(v);
                    } else {
                        ms5.writeDoubles(v);
                        ms4.writeInt(cobjs[i]);
                    }
                } else {
                    ms5.writeDoubles(v);
                    ms4.writeInt(cobjs[i]);
                }
            }
            // For the mesh and polyline pass below, cverts temporarily holds only the previously
            // selected vertices inside the window, and ncv their count. Each double takes eight
            // bytes in the stream.
            if (ms2.getLength() != 0) {
                ms2.setPosition(0);
                cverts = ms2.readDoubles((int) (ms2.getLength()/8));
                ncv = cverts.length/3;
            } else ncv = 0;
        } else ncv = 0;

        if (objects != null && objects.length > 0) {
            for (int i = 0; i < objects.length; i++) {
                OBJECT obj = OBJECT.attach(ctxt, objects[i]);

                // Mesh vertices are read from every ext entry; XPLINE points come from body.
                if (obj instanceof MESH3) { //mesh
                    MESH3 mesh3 = MESH3.attach(ctxt, objects[i], 64);
                    for (int i1 = 0; i1 < mesh3.ext.length; i1++) {
                        for (int j = 0; j < mesh3.ext[i1].vertices.length / 3; j++) {
                            v[0] = mesh3.ext[i1].vertices[j * 3];
                            v[1] = mesh3.ext[i1].vertices[j * 3 + 1];
                            v[2] = mesh3.ext[i1].vertices[j * 3 + 2];
                            tform.tform_Vector(vec, v, false);
                            if (vec[0] >= xpmin && vec[0] <= xpmax) {
                                if (vec[1] >= ypmin && vec[1] <= ypmax) {
                                    // A vertex within 1e-3 of one in the temporary cverts is
                                    // skipped. This way a point just unselected is not selected
                                    // again, and one kept with deleteVert false is not recorded
                                    // twice. Other vertices get a new marker.
                                    if (ncv > 0) { //van mar vertex
                                        for (int k = 0; k < ncv; k++) {
                                            if (Math.abs(cverts[k*3+0] - v[0]) <= 1e-3 && Math.abs(cverts[k*3+1] - v[1]) <= 1e-3 && Math.abs(cverts[k*3+2] - v[2]) <= 1e-3) { //van mar ilyen vertex
                                                van = true;
                                                break;
                                            }
                                        }
                                        if (!van) {
                                            ms5.writeDoubles(v);
                                            ms4.writeInt(EditorGUID.createSel(ctxt, v, p));
                                        }
                                        van = false;
                                    } else {
                                        ms5.writeDoubles(v);
                                        ms4.writeInt(EditorGUID.createSel(ctxt, v, p));
                                    }
                                }
                            }
                        }
                    }
                } else if (obj instanceof XPLINE) { //xpline
                    XPLINE obj1 = (XPLINE)WIRE.attach(ctxt, objects[i], 4);
                    for (int j = 0; j < obj1.body.length / 3; j++) {
                        v[0] = obj1.body[j * 3];
                        v[1] = obj1.body[j * 3 + 1];
                        v[2] = obj1.body[j * 3 + 2];
                        tform.tform_Vector(vec, v, false);
                        if (vec[0] >= xpmin && vec[0] <= xpmax) {
                            if (vec[1] >= ypmin && vec[1] <= ypmax) {
                                if (ncv > 0) {
                                    for (int k = 0; k < ncv; k++) {
                                        if (Math.abs(cverts[k*3+0] - v[0]) <= 1e-3 && Math.abs(cverts[k*3+1] - v[1]) <= 1e-3 && Math.abs(cverts[k*3+2] - v[2]) <= 1e-3) { //van mar ilyen vertex
                                            van = true;
                                            break;
                                        }
                                    }
                                    if (!van) {
                                        ms5.writeDoubles(v);
                                        ms4.writeInt(EditorGUID.createSel(ctxt, v, p));
                                    }
                                    van = false;
                                } else {
                                    ms5.writeDoubles(v);
                                    ms4.writeInt(EditorGUID.createSel(ctxt, v, p));
                                }
                            }
                        }
                    }
                }
            }
        }

        // The kept and newly added points become the new selection. If there are none, both
        // arrays become null and ncv becomes 0.
        if (ms5.getLength() != 0) {
            ms5.setPosition(0);
            ms4.setPosition(0);
            cverts = ms5.readDoubles((int) (ms5.getLength()/8));
            cobjs = ms4.readInts((int) (ms4.getLength()/4));
            ncv = cverts.length/3;
        } else {
            cverts = null;
            cobjs = null;
            ncv = 0;
        }

        // Reference points inside the window toggle. An existing marker is deleted only when
        // deleteVert is true, a missing one is created, and ncc is updated to match.
        if (tc_obj != null && tc_obj.length > 0) {
            for (int i = 0; i < tc_obj.length; i++) {
                v[0] = eltextv[i*3  ];
                v[1] = eltextv[i*3+1];
                v[2] = eltextv[i*3+2];
                tform.tform_Vector(vec, v, false);
                if (vec[0] >= xpmin && vec[0] <= xpmax) {
                    if (vec[1] >= ypmin && vec[1] <= ypmax) {
                        if (tc_cube[i] != -1) {
                            if (deleteVert) {
                                bCAD.deleteObject(ctxt, tc_cube[i]);
                                tc_cube[i] = -1;
                                ncc --;
                            }
                        } else {
                            tc_cube[i] = EditorGUID.createSel(ctxt, v, p);
                            ncc ++;
                        }
                    }
                }
            }
        }
        return;
    }

    /**
     * The setup before the inited check runs on every call, so returning to the editor restores
     * the transform, colour, keyboard dialog, status text and mode 0.
     */
    public void onInit() {
        initEditor();
        bCAD.holdEditor(ctxt);
        bCAD.setTformIdentity(ctxt);
        bCAD.setColor(ctxt, 1);
        setOnKeyboardDlg(1);
        if (single) setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_SING_VERT));
        else setStatusString(bCAD.stringTable.getString(EditorString.ID_SEL_MUL_VERT_FC));
        mode = 0;

        if (inited) return;

        // Only when no vertices were preset, the vertex arrays of all objects that pass
        // chkObjectVertices with this key are joined in object order into cverts. setSelectedVert
        // then makes their markers.
        if (objects != null && objects.length > 0 && cverts == null) {
            double[] kept = null;
            for (int i = 0; i < objects.length; i++) {
                if (bCAD.chkObjectVertices(ctxt, objects[i], EditorGUID.GUID) == 1) {
                    kept = bCAD.getObjectVertices(ctxt, objects[i], EditorGUID.GUID);
                    if (cverts != null) {
                        double[] v = new double[cverts.length+kept.length];
                        for (int j = 0; j < cverts.length; j++) v[j] = cverts[j];
                        for (int j = cverts.length; j < cverts.length+kept.length; j++) v[j] = kept[j-cverts.length];
                        cverts = v;
                    } else cverts = kept;
                }
            }
            setSelectedVert();
        }

        // Reference points get a marker only for objects that pass the same check, and p follows
        // the marker size rule of setSelectedVert.
        if (tc_obj != null) {
            Tform sTsc = bCAD.getScreenTform(ctxt);
            bCAD.setTformIdentity(ctxt);
            double p = 2/sTsc.dir[0];
            double[] v = new double[3];
            for (int i = 0; i < tc_obj.length; i++) {
                if (bCAD.chkObjectVertices(ctxt, tc_obj[i], EditorGUID.GUID) == 1) {
                    v[0] = eltextv[i*3];
                    v[1] = eltextv[i*3+1];
                    v[2] = eltextv[i*3+2];
                    tc_cube[i] = EditorGUID.createSel(ctxt, v, p);
                    ncc ++;
                }
            }
        }

        inited = true;
    }

    public void onExit(int rCode) {
        bCAD.fetchEditor(ctxt);
        // Only the first ncv vertices are selected; the spare room is dropped before they are handed on.
        if (cverts != null && cverts.length > ncv*3) {
            cverts = ncv == 0 ? null : java.util.Arrays.copyOf(cverts, ncv*3);
            cobjs = ncv == 0 ? null : java.util.Arrays.copyOf(cobjs, ncv);
        }
        // The reply with 1027 is 0 when any vertex or reference point is still selected and 1 when
        // nothing is.
        boolean found = (ncv == 0 && ncc == 0)?false:true;
        postMessage(HWND,1027,found?0:1);
        // Mode 2 stops drawCursor from drawing the rubber band.
        mode = 2;
        super.onExit(rCode);
    }

    public void onCancel(int whence) {
        postMessage(HWND,1025,whence);
        super.onCancel(whence);
    }

    /**
     * Draws a long crosshair in window mode and, while the second corner is pending, the window
     * from the first corner to the cursor.
     */
    public void drawCursor(int x, int y) {
        super.drawCursor(x, y);
        if (!single) {
            drawLine(x - 4000, y, x + 4000, y);
            drawLine(x, y - 4000, x, y + 4000);
        }
        if (mode == 1) { //rubberband
            Tform nTsc = bCAD.getViewTform(ctxt);
            Tform sTsc = bCAD.getScreenTform(ctxt);
            // In the view being edited, the first corner is mapped to view coordinates and the
            // cursor is mapped from screen back to view coordinates, the true flag mapping the
            // other way. corner1 and corner3 each take one coordinate from each of these, so the
            // four corners form a rectangle in the view plane. All four are then mapped back to
            // world space for the other views.
            if (isEditorView() == true) {
                nTsc.tform_Vector(corner0, fPoint, false);
                //kijelolt ablak
                corner2[0] = x;
                corner2[1] = y;
                corner2[2] = 0.;
                sTsc.tform_Vector(corner2, corner2, true);
                corner1[0] = corner2[0];
                corner1[1] = corner0[1];
                corner1[2] = corner2[2];
                corner3[0] = corner0[0];
                corner3[1] = corner2[1];
                corner3[2] = corner0[2];
                nTsc.tform_Vector(corner0, corner0, true);
                nTsc.tform_Vector(corner1, corner1, true);
                nTsc.tform_Vector(corner2, corner2, true);
                nTsc.tform_Vector(corner3, corner3, true);
                /*ruber band*/
                double[] pdbl = new double[3];
                nTsc.tform_Vector(pdbl, fPoint, false);
                sTsc.tform_Vector(pdbl, pdbl, false);
                drawLine((int)pdbl[0], (int)pdbl[1], x, (int)pdbl[1]);
                drawLine(x, (int)pdbl[1], x, y);
                drawLine(x, y, (int)pdbl[0], y);
                drawLine((int)pdbl[0], y, (int)pdbl[0], (int)pdbl[1]);
            } else {
                // Other views project the stored world corners through their own transforms, so
                // the window may appear there as a general quadrilateral.
                double[] t0 = new double[3];
                double[] t1 = new double[3];
                double[] t2 = new double[3];
                double[] t3 = new double[3];
                nTsc.tform_Vector(t0, corner0, false);
                nTsc.tform_Vector(t1, corner1, false);
                nTsc.tform_Vector(t2, corner2, false);
                nTsc.tform_Vector(t3, corner3, false);
                sTsc.tform_Vector(t0, t0, false);
                sTsc.tform_Vector(t1, t1, false);
                sTsc.tform_Vector(t2, t2, false);
                sTsc.tform_Vector(t3, t3, false);
                drawLine((int)t0[0], (int)t0[1], (int)t1[0], (int)t1[1]);
                drawLine((int)t1[0], (int)t1[1], (int)t2[0], (int)t2[1]);
                drawLine((int)t2[0], (int)t2[1], (int)t3[0], (int)t3[1]);
                drawLine((int)t3[0], (int)t3[1], (int)t0[0], (int)t0[1]);
            }
        }
    }
}
