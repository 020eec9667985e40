/*
 * Float and double math helpers: degree-based sine and cosine by linear interpolation in 360-entry
 * tables, a screen-space angle between two points, and a fast approximate distance.
 */
package android.tools;

public class IMath
{
	public float DegToRad(float deg)
	{
		return (float)((Math.PI * deg)/180.0);
	}
	
	static final int TABLE_SIZE = 360;
	static double[] CosTable = new double[TABLE_SIZE];
	static double[] SinTable = new double[TABLE_SIZE];
	
	/**
	 * Tables stay zero until InitSinCosTable runs. Interpolates between whole-degree entries, so
	 * 30.5 averages entries 30 and 31, and index 359 wraps to 0.
	 */
	public static double FastCos(double n)
	{
		double a = n % 360.0;
		if (a < 0.0)
			a += 360.0;
		int i = (int) a;
		double d = a - i;
		return CosTable[i] + (CosTable[(i + 1) % TABLE_SIZE] - CosTable[i]) * d;
	}

	public static double FastSin(double n)
	{
		double a = n % 360.0;
		if (a < 0.0)
			a += 360.0;
		int i = (int) a;
		double d = a - i;
		return SinTable[i] + (SinTable[(i + 1) % TABLE_SIZE] - SinTable[i]) * d;
	}

	public static int InitSinCosTable()
	{
		for (int i = 0; i < TABLE_SIZE; i++)
		{
			double d = Math.PI * i / 180.0;
			CosTable[i] = Math.cos(d);
			SinTable[i] = Math.sin(d);
		}

		return 1;
	}

	public static float _ABS(float f)
	{
		return f < 0.0f ? -f : f;
	}

	public static float getAngle(float x1, float y1, float x2, float y2) {
		float f1 = x2 - x1;
		float f2 = y1 - y2;
		float a = getDistance(f1, f2);
		float result = (float)(180.0 * ((float) Math.acos(f1 / a) / Math.PI));
		if (f2 < 0)
			result = -result;	
		else if (f2 == 0 && f1 < 0)
			result = 180;
		return result;
	}

	public static final float getDistance(float f1, float f2)
	{
		if (!(f1 >= 0))
			f1 = -f1;
		if (!(f2 >= 0))
			f2 = -f2;
		float min = f1 > f2 ? f2 : f1;
		// Approximates the hypotenuse from |f1| and |f2|, e.g. 3 and 4 give 7 - 1.5 - 0.75 + 0.5 =
		// 5.25.
		return f1 + f2 - min / 2 - min / 4 + min / 6;
	}
}
