/*
 * Base editor for vertex transforms. It posts messages 1025 and 1026 to the window handle on
 * finish, cancel and around each edit. editObj applies tf to the selected element vertices one at
 * a time and to whole-object vertices in one bCAD.transform call, then marks the changed objects.
 * allOK tells subclasses whether the edit succeeded. Before each edit, setVert snapshots the
 * vertex arrays and enables or disables the undo button.
 */
package CyvaNix;

import FlatControl.FlatButton;

import unnamed.bCAD;

class VertEditor extends VEditor {
  FlatButton butUndo;
  protected int HWND;
  
  /**
   * Copies taken by setVert before an edit. Each is null when there was nothing of that kind to
   * save.
   */
  int[] tc_cube_old=null;
  double[] eltextv_old=null,
  cverts_old=null;

  @Override
public void onRButtonDw(int flags, double[] point) {
      onCancel(2);
  }

  VertEditor(long ctxt, int hwnd,FlatButton button) {
    super(ctxt);
    butUndo=button;
    HWND=hwnd;
  }

  @Override
public void onOk() {
    postMessage(HWND,1025,0);
    super.onOk();
  }

  @Override
protected void editObj() {
      // Posts 1026 with 1 before editing. VShiftEditor posts 1026 with 0 once the edit finishes.
      postMessage(HWND,1026,1);
      // A disabled transform leaves the geometry untouched and reports failure.
      if (!tf.en) {
        allOK=false;
        return;
      }
      int[] ins={0};
      double[] pin=new double[3],
      pout=new double[3];
      // The snapshot must come before any array is modified, or undo would restore already-shifted
      // values.
      setVert(cverts,eltextv,tc_cube);
//!! keep selected vertices
      if (tc_cube!=null) {
        for (int i=0;i<tc_cube.length;i++)
        if (tc_cube[i]!=-1) {
          ins[0]=tc_obj[i];
          pin[0]=eltextv[i*3];
          pin[1]=eltextv[i*3+1];
          pin[2]=eltextv[i*3+2];
          tf.edit(pout,pin);
          // ins is a one-element array so translate can hand back an updated object id, which is
          // stored into tc_obj.
          bCAD.translate(ctxt,ins,ins,false,pin,pout);
          eltextv[i*3]=pout[0];
          eltextv[i*3+1]=pout[1];
          eltextv[i*3+2]=pout[2];
          tc_obj[i]=ins[0];
        }
        bCAD.addToMarked(ctxt,tc_obj,false);
      }
      if (cverts!=null) {
        // canWrite is true only for the duration of the transform call.
        tf.canWrite=true;
        allOK=bCAD.transform(ctxt,objects,false,tf)==0;
        tf.canWrite=false;
        EditorUtil.copyArray(cverts,tf.result);
        bCAD.addToMarked(ctxt,objects,false);
      }
      else allOK=true;
  }

  @Override
public void onInit() {
    initEditor();
  }

  @Override
public void onCancel(int reason) {
    postMessage(HWND,1025,reason);
    super.onCancel(reason);
  }

  public void setVert(double[] cv,double[] ev,int[] tco) {
    // With nothing to snapshot, undo is disabled and the previous copies are kept.
    if (cv==null&&tco==null) {
      butUndo.setEnabled(false);
      butUndo.invalidate();
      butUndo.update();
      return;
    }
    if (cv!=null) {
      cverts_old=new double[cv.length];
      EditorUtil.copyArray(cverts_old,cv);
    }
    else cverts_old=null;
    if (tco!=null) {
      tc_cube_old=new int[tco.length];
      EditorUtil.copyArray(tc_cube_old,tco);
      // When tco is non-null, ev must also be non-null, because its length is read here.
      eltextv_old=new double[ev.length];
      EditorUtil.copyArray(eltextv_old,ev);
    }
    else {
      tc_cube_old=null;
      eltextv_old=null;
    }
    butUndo.setEnabled(true);
    butUndo.invalidate();
    butUndo.update();
  }
}
