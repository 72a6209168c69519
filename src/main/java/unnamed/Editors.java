/*
 * Entry point of the editors tool. bcadmain gathers the selected object ids, expanding any group
 * into its members. If nothing is selected, it asks for objects through SelObjForm, then runs
 * EditorsMainForm on the ids. Any exception is reported by its class name.
 */
package unnamed;

import CyvaNix.EditorsMainForm;
import CyvaNix.SelObjForm;

import com.ms.wfc.app.Application;
import com.ms.wfc.io.MemoryStream;

public class Editors extends bCAD {
    
    public Editors() {
    }
    public long getVersion() { return 429396249L; }

    public void bcadmain(long ctxt) {
      int[] ids=bCAD.getSelectedObjects(ctxt);
      try {
        if (ids!=null) {
          MemoryStream mems=new MemoryStream();
          // expand groups into their member objects
          for (int i=0;i<ids.length;i++) {
            int[] objs=bCAD.analyseGroup(ctxt,ids[i]);
            if (objs!=null)
              for (int j=0;j<objs.length;j++) mems.writeInt(objs[j]);
            else
              mems.writeInt(ids[i]);
          }
          mems.setPosition(0);
          // Each id was written as a 4-byte int, so 3 ids give 12 bytes and read back as 3 ints.
          ids=mems.readInts((int)mems.getLength()/4);
        }
        SelObjForm ie=new SelObjForm(ctxt);
        ie.setLocation(50,50);
        // The selection dialog may return null, and then no editor form is opened.
        if (ids==null) {
          ie.showDialog();
          ids=ie.getObjects();
        }
        if (ids!=null) {
          EditorsMainForm mf=new EditorsMainForm(ctxt,ids);
          mf.setLocation(50,50);
          Application.run(mf);
        }
      }
      catch(Exception e) {

        // Only the exception's class name is traced; its message is dropped.
        bCAD.traceMessage(e.getClass().getName());
      }
    }

}
