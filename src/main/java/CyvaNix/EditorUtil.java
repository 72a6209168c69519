/*
 * Numeric helpers: a quadratic solver that returns roots through DoubleMy holders, and array
 * copies that fill all of dest from src, so src must be at least as long.
 */
package CyvaNix;

public class EditorUtil 
{
	public static double ZERO_COMPUTER = 1.0e-100;
	public static double EPSILON = 1.0e-12;
	
	/**
	 * Solves a*x^2 + 2*b*x + c = 0 and returns the root count; for example a=1, b=-3, c=8 gives
	 * D=1 and roots 4 and 2.
	 */
	public static int equation_quadr(double a, double b, double c, DoubleMy x1, DoubleMy x2)
	{
		double D;

		D = b*b - a*c;
		  
		if(D < 0)
			return 0;
		 
		if(a == 0)  //линейный случай
		{
			if(b == 0) return 0;
			x1.ReInit(-c/(2*b));
			return 1;
		}
		  
		if(D == 0)
		{
			x1.ReInit(-b/a);
			x2.ReInit(-b/a);
		}
		else
		{
			D = Math.sqrt(D);
			x1.ReInit((-b + D)/a);
			x2.ReInit((-b - D)/a);
		}
		  
		return 2;
	}
	
	public static void copyArray(double []dest, double []src)
	{
		int i, len = dest.length;
		
		for(i=0; i<len; i++)
		dest[i] = src[i];
	}
	
	public static void copyArray(int []dest, int []src)
	{
		int i, len = dest.length;
		
		for(i=0; i<len; i++)
		dest[i] = src[i];
	}
}
