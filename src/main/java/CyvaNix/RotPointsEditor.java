/*
 * Two-click editor that collects a rotation centre and a second point. The first left click snaps
 * and stores centre; the second stores spoint and finishes with res 0. Right click or Escape
 * cancels and leaves reason 2 in res.
 */
package CyvaNix;

import unnamed.Tform;
import unnamed.bCAD;

class RotPointsEditor extends BaseEditor 
{	public int res=0;
	double [] centre = new double[3];
	double [] spoint = new double[3];
	int mode;
	
    RotPointsEditor(long ctxt)
    {
        super(ctxt);
    }
    public void onInit()
    {
        mode = 0;
		// Shows the rotation-centre prompt before initEditor marks the editor as running.
		setStatusString(bCAD.stringTable.getString(EditorString.ID_ROT_CENTRE));
		setOnKeyboardDlg(1);
		initEditor();
    } 
    public void onLButtonDw(int flags,double [] mPosition)
    {

			// set centre
        if(mode == 0)
        {
			applyObjectSnap(mPosition);
			centre[0] = mPosition[0];
			centre[1] = mPosition[1];
			centre[2] = mPosition[2];
	
			setStatusString(bCAD.stringTable.getString(EditorString.ID_BASE_LINE_EP));
			// In mode 1 the editor waits for the second point, and drawCursor adds a rubber line
			// from the centre.
			mode = 1;
        }
			
        else if(mode == 1) //mode 1
        {
			applyObjectSnap(mPosition);
			spoint[0] = mPosition[0];
			spoint[1] = mPosition[1];
			spoint[2] = mPosition[2];
			setStatusString(bCAD.stringTable.getString(EditorString.ID_ROT_ANGEL));
			res = 0;
			onOk();
		}
	}  
    public void onRButtonDw(int flags,double [] mPosition)
    {
		onCancel(2);
    }                     
    
    public void onCancel(int reason)
    {
		res=reason;
		super.onCancel(reason);
    }
    
    public void drawCursor(int xMouse,int yMouse)
    {
        super.drawCursor(xMouse,yMouse);
        
		drawLine(xMouse-4000, yMouse, xMouse+4000, yMouse);
		drawLine(xMouse, yMouse-4000, xMouse, yMouse+4000);

		if(mode == 1)
		{
	        Tform view_tform = bCAD.getViewTform(ctxt);   // view tform
	        Tform screen_tform = bCAD.getScreenTform(ctxt);  // screen tform
	        double [] centre_scr = new double[3];
	        
	        // The centre goes through the view transform and then the screen transform, so it
	        // lands in the same space as the mouse coordinates.
	        view_tform.tform_Vector(centre_scr, centre, false); //изменение ветора балнка
	        screen_tform.tform_Vector(centre_scr, centre_scr, false);  //изменение ветора экрана
	        drawLine((int)centre_scr[0], (int)centre_scr[1],
	        			 xMouse, yMouse );
		}
    } 
}
