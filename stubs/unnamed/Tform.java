/*
 * Stand-in of the CAD host's transform class: a 4x4 matrix for row vectors (p' = p * dir, the
 * translation in dir[12..14]) and its inverse inv, kept in step by every member.
 */
package unnamed;

public class Tform
{
	public double[] dir = identity();
	public double[] inv = identity();

	static double[] identity()
	{
		double[] m = new double[16];
		m[0] = m[5] = m[10] = m[15] = 1.0;
		return m;
	}

	static double[] translation(double x, double y, double z)
	{
		double[] m = identity();
		m[12] = x;
		m[13] = y;
		m[14] = z;
		return m;
	}

	static double[] mul(double[] a, double[] b)
	{
		double[] r = new double[16];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					r[i * 4 + j] += a[i * 4 + k] * b[k * 4 + j];
		return r;
	}

	/** A point is mapped through m after moving point to the origin, and moved back after. */
	static double[] about(double[] point, double[] m)
	{
		return mul(mul(translation(-point[0], -point[1], -point[2]), m), translation(point[0], point[1], point[2]));
	}

	/** Rotation by ang about the unit axis u, counter-clockwise when looking against u. */
	static double[] rotation(double[] u, double ang)
	{
		double c = Math.cos(ang), s = Math.sin(ang), t = 1 - c;
		double x = u[0], y = u[1], z = u[2];
		double[] m = identity();
		m[0] = t * x * x + c;     m[1] = t * x * y + s * z; m[2] = t * x * z - s * y;
		m[4] = t * x * y - s * z; m[5] = t * y * y + c;     m[6] = t * y * z + s * x;
		m[8] = t * x * z + s * y; m[9] = t * y * z - s * x; m[10] = t * z * z + c;
		return m;
	}

	static double[] unit(double x, double y, double z)
	{
		double l = Math.sqrt(x * x + y * y + z * z);
		return new double[] {x / l, y / l, z / l};
	}

	static double[] cross(double[] a, double[] b)
	{
		return new double[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
	}

	public void tform_Vector(double[] out, double[] in, boolean inverse)
	{
		double[] m = inverse ? inv : dir;
		double x = in[0], y = in[1], z = in[2];
		double w = x * m[3] + y * m[7] + z * m[11] + m[15];
		out[0] = (x * m[0] + y * m[4] + z * m[8] + m[12]) / w;
		out[1] = (x * m[1] + y * m[5] + z * m[9] + m[13]) / w;
		out[2] = (x * m[2] + y * m[6] + z * m[10] + m[14]) / w;
	}

	public void tformVector(double[] out, double[] in)
	{
		tform_Vector(out, in, false);
	}

	public void shift(double x, double y, double z)
	{
		dir = translation(x, y, z);
		inv = translation(-x, -y, -z);
	}

	public void scale(double[] point, double sx, double sy, double sz)
	{
		double[] s = identity();
		double[] r = identity();
		s[0] = sx; s[5] = sy; s[10] = sz;
		r[0] = 1 / sx; r[5] = 1 / sy; r[10] = 1 / sz;
		dir = about(point, s);
		inv = about(point, r);
	}

	/** Rotation by ang about the axis from p1 to p2. */
	public void rotate(double[] p1, double[] p2, double ang)
	{
		double[] u = unit(p2[0] - p1[0], p2[1] - p1[1], p2[2] - p1[2]);
		dir = about(p1, rotation(u, ang));
		inv = about(p1, rotation(u, -ang));
	}

	/** This becomes b followed by a. */
	public void tformTform(Tform a, Tform b)
	{
		double[] d = mul(b.dir, a.dir);
		double[] i = mul(a.inv, b.inv);
		dir = d;
		inv = i;
	}

	/** r = a * b: a's mapping followed by b's. */
	public static void matr_matrix(double[] r, double[] a, double[] b)
	{
		System.arraycopy(mul(a, b), 0, r, 0, 16);
	}

	/** The rotation about point that takes the normal n to the z axis, or back when forward is false. */
	public static void matrNmatr(double[] m, double[] point, double nx, double ny, double nz, boolean forward)
	{
		double[] n = unit(nx, ny, nz);
		double[] w = (Math.abs(n[0]) < 1.0 / 64 && Math.abs(n[1]) < 1.0 / 64) ? new double[] {0, 1, 0} : new double[] {0, 0, 1};
		double[] ax = cross(w, n);
		ax = unit(ax[0], ax[1], ax[2]);
		double[] ay = cross(n, ax);
		double[] r = identity();
		for (int k = 0; k < 3; k++)
		{
			if (forward)
			{
				r[k * 4] = ax[k];
				r[k * 4 + 1] = ay[k];
				r[k * 4 + 2] = n[k];
			}
			else
			{
				r[k] = ax[k];
				r[4 + k] = ay[k];
				r[8 + k] = n[k];
			}
		}
		matr_matrix(m, about(point, r), identity());
	}

	public static void matrRotate(double[] m, double[] point, double ax, double ay, double az, double ang)
	{
		matr_matrix(m, about(point, rotation(unit(ax, ay, az), ang)), identity());
	}

	public static void calcNormal(double[] n, double[] p1, double[] p2, double[] p3)
	{
		double[] c = cross(new double[] {p2[0] - p1[0], p2[1] - p1[1], p2[2] - p1[2]},
			new double[] {p3[0] - p1[0], p3[1] - p1[1], p3[2] - p1[2]});
		double[] u = unit(c[0], c[1], c[2]);
		n[0] = u[0];
		n[1] = u[1];
		n[2] = u[2];
	}
}
