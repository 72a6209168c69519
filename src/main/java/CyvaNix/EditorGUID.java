/*
 * Draws small selection markers at vertex positions: each point gets a three-axis cross built as
 * one bCAD surface, with radius 2/dir[0] of the screen transform. Both createCubes overloads
 * switch the drawing color to 1 and the transform to identity, call createSel once per vertex, and
 * restore only the color afterwards.
 */
package CyvaNix;

import unnamed.Tform;
import unnamed.bCAD;

public class EditorGUID 
{
	public static final String GUID = "{870D0C90-F8B3-11d3-B067-0000E8DC4855}";

	public static int[] createCubes(long ctxt,double[] vert)
	{
		int [] sel_pol = null;
		// Null or empty vert returns null. vert is read as x,y,z triples with one surface handle
		// per triple, so 6 doubles give 2 handles.
		if(vert!=null && vert.length>0)
		{
			int oldColor = bCAD.setColor(ctxt,1);
			double [] cur_pnt = new double[3];
			
			Tform scr_tform = bCAD.getScreenTform(ctxt);  
			bCAD.setTformIdentity(ctxt);
							
			double radius = 2/scr_tform.dir[0];
			sel_pol = new int[(vert.length/3)];
			
			for(int i=0; i<vert.length; i+=3)
			{
				cur_pnt[0] = vert[i];
				cur_pnt[1] = vert[i+1];
				cur_pnt[2] = vert[i+2];
				sel_pol[i/3] = createSel(ctxt,cur_pnt, radius);
			}                                
			
			bCAD.setColor(ctxt, oldColor);
		}
		
		return sel_pol;        
	}
	
	public static int[] createCubes(long ctxt,double[] vert, int [] objects)
	{
		// Results are written into objects itself, which must hold at least vert.length/3 entries;
		// entries equal to -1 are skipped and stay -1.
		int [] sel_pol = objects;
		if(vert!=null && vert.length>0)
		{
			int oldColor = bCAD.setColor(ctxt,1);
			double [] cur_pnt = new double[3];
			int i;
			Tform scr_tform0 = bCAD.getScreenTform(ctxt);  
			bCAD.setTformIdentity(ctxt);
							
			double radius = 2/scr_tform0.dir[0];
			
			for(i=0; i<(vert.length/3); i++)
			{
				if( objects[i] != -1)
				{
					cur_pnt[0] = vert[i*3];
					cur_pnt[1] = vert[i*3+1];
					cur_pnt[2] = vert[i*3+2];
					sel_pol[i] = createSel(ctxt,cur_pnt, radius);
				}
			}                                
			
			bCAD.setColor(ctxt, oldColor);
		}
		
		return sel_pol;        
	}
	
	public static int createSel(long ctxt,double [] point, double radius)
	{
		int ret_val;
		
		// Three points per axis (x, then y, then z): the +radius end, then the -radius end twice.
		// strip is 1 at each group's first index, which is 0, 3 and 6.
		double [] pnt = new double[9*3];

		pnt[0] = point[0]+radius;
		pnt[1] = point[1];
		pnt[2] = point[2];

		pnt[3] = point[0]-radius;
		pnt[4] = point[1];
		pnt[5] = point[2];

		pnt[6] = point[0]-radius;
		pnt[7] = point[1];
		pnt[8] = point[2];

		pnt[9] = point[0];
		pnt[10] = point[1]+radius;
		pnt[11] = point[2];

		pnt[12] = point[0];
		pnt[13] = point[1]-radius;
		pnt[14] = point[2];

		pnt[15] = point[0];
		pnt[16] = point[1]-radius;
		pnt[17] = point[2];

		pnt[18] = point[0];
		pnt[19] = point[1];
		pnt[20] = point[2]+radius;

		pnt[21] = point[0];
		pnt[22] = point[1];
		pnt[23] = point[2]-radius;

		pnt[24] = point[0];
		pnt[25] = point[1];
		pnt[26] = point[2]-radius;
		
		int [] diff=new int[9];
		diff[1]=1;
		diff[2]=2;
		diff[3]=3;
		diff[4]=4;
		diff[5]=5;
		diff[6]=6;
		diff[7]=7;
		diff[8]=8;
		int [] strip=new int[9];
		strip[0]=1;
		strip[3]=1;
		strip[6]=1;
		ret_val = bCAD.createSurface(ctxt, pnt, diff, strip);    
		return ret_val;
	}
};
