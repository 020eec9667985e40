/*
 * Fixed-point math and small game helpers, all static. Most fixed-point values carry BITS (6)
 * fraction bits, so ONE is 64; sin, cos, atan and atan2 work in fixed-point degrees, while sin_5
 * and cos_5 take whole degrees and return thousandths. The trig functions read two lookup tables
 * filled in static initializers, and log, exp and sqrt build on mul and div. The timing helpers
 * keep their counters in static fields, so all callers share them, as they share the one Random.
 */
package king86;

import java.util.Random;

public final class Common {

	/**
	 * exp multiplies by E_SEED[4] once per four whole units of its argument and by E_SEED[n % 4]
	 * for the remaining n, so entry k is the fixed-point factor for k whole units; ONE is a
	 * compile-time constant, so reading it before its declaration still yields 64.
	 */
	private static final int[] E_SEED = new int[] { Common.ONE,
			0x000000ad,
			0x000001d8,
			0x00000505,
			0x00000da6
	};

	/**
	 * The factor exp applies for exactly one whole unit.
	 */
	public static final int E = E_SEED[1];

	// fixed-point numbers with BITS fractional bits
	public static final int BITS = 6;

	/**
	 * Selects the fraction bits; round clears them and exp keeps only them.
	 */
	public static final int MASK = (Common.ONE - 1);

	public static final int ONE = 1 << BITS;

	private static final int FIX = BITS;

	public static final int PI = 201;

	public static final int MAX_VALUE = Integer.MAX_VALUE;

	/**
	 * One above Integer.MIN_VALUE; div clamps its results into [MIN_VALUE, MAX_VALUE].
	 */
	public static final int MIN_VALUE = -MAX_VALUE;

	public static Random random = new Random();




	/**
	 * Counter for SleepTime, shared by every caller of that method.
	 */
	static int timeCount = 0;

	static int timeCount2 = 0;

	/**
	 * Converts each int to its decimal string, keeping order and length.
	 */
	public static String[] IntCopyString(int[] in) {
		String[] strings = new String[in.length];
		for (int ix = 0; ix < in.length; ix++) {
			strings[ix] = String.valueOf(in[ix]);
		}
		return strings;
	}

	/**
	 * Returns true on every time-th call and resets, e.g. time 3 gives false, false, true, false;
	 * callers with different periods advance the same counter.
	 */
	public static boolean SleepTime(int time) {
		timeCount++;
		if (timeCount >= time) {
			timeCount = 0;
			return true;
		}
		return false;
	}

	/**
	 * The larger axis moves by speed and the smaller by its gap divided by the number of
	 * speed-sized steps, capped at speed; a component is positive when the target coordinate is
	 * smaller. Example: self (0,0), target (100,30), speed 5: distx 100 > disty 30, temp = 20, my
	 * = 30 / 20 = 1, giving {-5, -1}.
	 */
	public static int[] ThinkMove(int selfx, int selfy, int targetx,
			int targety, int speed) {
		int mx = 0, my = 0;
		int[] m = new int[2];
		int distx = Math.abs(targetx - selfx);
		int disty = Math.abs(targety - selfy);
		int temp = 0;

		if (distx > disty) {
			temp = distx / speed;
			mx = temp;
			temp = disty / (temp == 0 ? 1 : temp);
			my = temp;
			if (my > speed) {
				my = speed;
			}
			// Once the major gap is under speed, targetx becomes selfx and speed 1, so the major
			// component comes out as -1.
			if (Math.abs(targetx - selfx) < speed) {
				targetx = selfx;
				speed = 1;
			}

			m[0] = (targetx < selfx ? speed : -speed);
			m[1] = (targety < selfy ? my : -my);
		} else {
			temp = disty / speed;
			my = temp;
			temp = distx / (temp == 0 ? 1 : temp);
			mx = temp;
			if (mx > speed)
				mx = speed;
			if (Math.abs(targety - selfy) < speed) {
				targety = selfy;
				speed = 1;
			}
			m[1] += (targety < selfy ? speed : -speed);
			m[0] += (targetx < selfx ? mx : -mx);
		}
		return m;
	}

	/**
	 * Same as SleepTime but counts on timeCount2.
	 */
	public static boolean UpDateTime(int time) {
		timeCount2++;
		if (timeCount2 >= time) {
			timeCount2 = 0;
			return true;
		}
		return false;
	}

	/**
	 * True when a draw from 0 to 99 is below limit, so limit 30 succeeds about 30% of the time; 0
	 * never does and 100 or more always does.
	 */
	public static boolean getGoodLuck(int limit) {
		return getRandom(100) < limit;
	}


	/**
	 * Indexed by whole degree 0 to 90; sin returns entries as fixed-point values, so entry 90
	 * equals ONE.
	 */
	private static final short[] SINES_X_FP = new short[90 + 1];

	static {
		SINES_X_FP[0] = 0;
		SINES_X_FP[1] = 1;
		SINES_X_FP[2] = 2;
		SINES_X_FP[3] = 3;
		SINES_X_FP[4] = 4;
		SINES_X_FP[5] = 5;
		SINES_X_FP[6] = 6;
		SINES_X_FP[7] = 7;
		SINES_X_FP[8] = 8;
		SINES_X_FP[9] = 10;
		SINES_X_FP[10] = 11;
		SINES_X_FP[11] = 12;
		SINES_X_FP[12] = 13;
		SINES_X_FP[13] = 14;
		SINES_X_FP[14] = 15;
		SINES_X_FP[15] = 16;
		SINES_X_FP[16] = 17;
		SINES_X_FP[17] = 18;
		SINES_X_FP[18] = 19;
		SINES_X_FP[19] = 20;
		SINES_X_FP[20] = 21;
		SINES_X_FP[21] = 22;
		SINES_X_FP[22] = 23;
		SINES_X_FP[23] = 25;
		SINES_X_FP[24] = 26;
		SINES_X_FP[25] = 27;
		SINES_X_FP[26] = 28;
		SINES_X_FP[27] = 29;
		SINES_X_FP[28] = 30;
		SINES_X_FP[29] = 31;
		SINES_X_FP[30] = 32;
		SINES_X_FP[31] = 32;
		SINES_X_FP[32] = 33;
		SINES_X_FP[33] = 34;
		SINES_X_FP[34] = 35;
		SINES_X_FP[35] = 36;
		SINES_X_FP[36] = 37;
		SINES_X_FP[37] = 38;
		SINES_X_FP[38] = 39;
		SINES_X_FP[39] = 40;
		SINES_X_FP[40] = 41;
		SINES_X_FP[41] = 41;
		SINES_X_FP[42] = 42;
		SINES_X_FP[43] = 43;
		SINES_X_FP[44] = 44;
		SINES_X_FP[45] = 45;
		SINES_X_FP[46] = 46;
		SINES_X_FP[47] = 46;
		SINES_X_FP[48] = 47;
		SINES_X_FP[49] = 48;
		SINES_X_FP[50] = 49;
		SINES_X_FP[51] = 49;
		SINES_X_FP[52] = 50;
		SINES_X_FP[53] = 51;
		SINES_X_FP[54] = 51;
		SINES_X_FP[55] = 52;
		SINES_X_FP[56] = 53;
		SINES_X_FP[57] = 53;
		SINES_X_FP[58] = 54;
		SINES_X_FP[59] = 54;
		SINES_X_FP[60] = 55;
		SINES_X_FP[61] = 55;
		SINES_X_FP[62] = 56;
		SINES_X_FP[63] = 57;
		SINES_X_FP[64] = 57;
		SINES_X_FP[65] = 58;
		SINES_X_FP[66] = 58;
		SINES_X_FP[67] = 58;
		SINES_X_FP[68] = 59;
		SINES_X_FP[69] = 59;
		SINES_X_FP[70] = 60;
		SINES_X_FP[71] = 60;
		SINES_X_FP[72] = 60;
		SINES_X_FP[73] = 61;
		SINES_X_FP[74] = 61;
		SINES_X_FP[75] = 61;
		SINES_X_FP[76] = 62;
		SINES_X_FP[77] = 62;
		SINES_X_FP[78] = 62;
		SINES_X_FP[79] = 62;
		SINES_X_FP[80] = 63;
		SINES_X_FP[81] = 63;
		SINES_X_FP[82] = 63;
		SINES_X_FP[83] = 63;
		SINES_X_FP[84] = 63;
		SINES_X_FP[85] = 63;
		SINES_X_FP[86] = 63;
		SINES_X_FP[87] = 63;
		SINES_X_FP[88] = 63;
		SINES_X_FP[89] = 63;
		SINES_X_FP[90] = 64;
	}

	/**
	 * Reduces ax, in fixed-point degrees, to [0, 360*ONE), then folds each quadrant onto the 0-90
	 * table, rounding to the nearest degree with toInt. Example: 100 degrees is 6400, second
	 * quadrant, so it returns SINES_X_FP[180 - 100] = SINES_X_FP[80].
	 */
	public static final int sin(int ax) {
		int a = ax % (360 * ONE);
		// % keeps the sign of ax, so negative angles are raised by a full turn.
		if (a < 0) {
			a += (360 * ONE);
		}
		if (a <= 90 * ONE) {
			return SINES_X_FP[toInt(a)];
		} else if (a <= 180 * ONE) {
			return SINES_X_FP[180 - toInt(a)];
		} else if (a <= 270 * ONE) {
			return -SINES_X_FP[toInt(a) - 180];
		} else {
			return -SINES_X_FP[360 - toInt(a)];
		}
	}

	public static final int sqrt(int n) {
		return sqrt(n, 16);
	}

	/**
	 * Newton iteration x = (x + n/x) / 2 using fixed-point div, so the result is the fixed-point
	 * root of a fixed-point n. Example n = 256 (4.0): x goes 160, 131, 128 and stays at 128 (2.0).
	 */
	public static final int sqrt(int n, int loop) {
		// Without this, x would halve down to zero and div would divide by zero.
		if (0 == n) {
			return 0;
		}
		int x = (n + ONE) >> 1;
		for (int i = 0; i < loop; i++) {
			x = (x + div(n, x)) >> 1;
		}
		return x;
	}

	/**
	 * Widens to long so the raw product cannot overflow before the shift drops the extra fraction
	 * bits, e.g. mul(192, 128) (3.0 * 2.0) = 24576 >> 6 = 384 (6.0).
	 */
	public static final int mul(int x, int y) {
		return (int) (((long) x * y) >> FIX);
	}

	/**
	 * Shifts the dividend in long before dividing, then clamps; b = 0 throws ArithmeticException.
	 */
	public static final int div(int a, int b) {
		final long c = (((long) a) << FIX) / b;
		return c > MAX_VALUE ? MAX_VALUE : c < MIN_VALUE ? MIN_VALUE : (int) c;
	}

	/**
	 * Plain integer power by recursion, not fixed-point; y <= 0 gives 1, e.g. pow(3, 2) = 9.
	 */
	public static final int pow(int x, int y) {
		return y > 0 ? pow(x, y - 1) * x : 1;
	}

	public static final int[] vectorAdd(int ax, int ay, int bx, int by) {
		return new int[] { ax + bx, ay + by };
	}

	public static final int[] vectorSub(int ax, int ay, int bx, int by) {
		return new int[] { ax - bx, ay - by };
	}

	/**
	 * Z part of the 2D cross product on plain integers; its sign tells which side of a b lies,
	 * e.g. (1,0) with (0,1) gives 1.
	 */
	public static final int vectorMul(int[] a, int[] b) {
		return a[0] * b[1] - a[1] * b[0];
	}

	/**
	 * Binary search keeps ARC_TAN_X_FP[idx] <= x < ARC_TAN_X_FP[hi] until the two are adjacent, so
	 * idx is the whole degree with the largest entry not above |x|; the sign is restored and the
	 * degree returned in fixed point. Example x = 64 (1.0): entries 62 at 45 and 65 at 46 bracket
	 * it, giving 45 << 6 = 2880.
	 */
	public static final int atan(int x) {
		boolean neg = x < 0;
		if (neg) {
			x = -x;
		}
		int idx = 0;
		int hi = Common.ARC_TAN_X_FP.length - 1;
		while ((idx + 1) != hi) {
			int md = (idx + hi) >> 1;
			if (x < ARC_TAN_X_FP[md]) {
				hi = md;
			} else {
				idx = md;
			}
		}
		if (neg) {
			idx = -idx;
		}
		return (idx << FIX);
	}

	/**
	 * Divides y by x and adds a half turn when x is negative; with x = 0 it returns 90 or -90
	 * degrees by the sign of y, y = 0 giving -90. Example y = 64, x = -64: div gives -64, atan
	 * gives -2880, result 11520 - 2880 = 8640 (135 degrees).
	 */
	public static final int atan2(final int y, final int x) {
		if (x > 0) {
			return atan(div(y, x));
		} else if (x < 0) {
			return 180 * ONE + atan(div(y, x));
		} else {
			return (y > 0) ? (90 * ONE) : (-90 * ONE);
		}
	}

	private final static int[] ARC_TAN_X_FP;

	static {
		// Entries 0 and 1 stay 0 and the values rise with the index up to the sentinel at 91.
		ARC_TAN_X_FP = new int[90 + 2];
		ARC_TAN_X_FP[2] = 1;
		ARC_TAN_X_FP[3] = 2;
		ARC_TAN_X_FP[4] = 3;
		ARC_TAN_X_FP[5] = 5;
		ARC_TAN_X_FP[6] = 6;
		ARC_TAN_X_FP[7] = 7;
		ARC_TAN_X_FP[8] = 8;
		ARC_TAN_X_FP[9] = 9;
		ARC_TAN_X_FP[10] = 10;
		ARC_TAN_X_FP[11] = 11;
		ARC_TAN_X_FP[12] = 13;
		ARC_TAN_X_FP[13] = 14;
		ARC_TAN_X_FP[14] = 15;
		ARC_TAN_X_FP[15] = 16;
		ARC_TAN_X_FP[16] = 17;
		ARC_TAN_X_FP[17] = 18;
		ARC_TAN_X_FP[18] = 20;
		ARC_TAN_X_FP[19] = 21;
		ARC_TAN_X_FP[20] = 22;
		ARC_TAN_X_FP[21] = 23;
		ARC_TAN_X_FP[22] = 25;
		ARC_TAN_X_FP[23] = 26;
		ARC_TAN_X_FP[24] = 27;
		ARC_TAN_X_FP[25] = 29;
		ARC_TAN_X_FP[26] = 30;
		ARC_TAN_X_FP[27] = 31;
		ARC_TAN_X_FP[28] = 33;
		ARC_TAN_X_FP[29] = 34;
		ARC_TAN_X_FP[30] = 36;
		ARC_TAN_X_FP[31] = 37;
		ARC_TAN_X_FP[32] = 39;
		ARC_TAN_X_FP[33] = 40;
		ARC_TAN_X_FP[34] = 42;
		ARC_TAN_X_FP[35] = 43;
		ARC_TAN_X_FP[36] = 45;
		ARC_TAN_X_FP[37] = 47;
		ARC_TAN_X_FP[38] = 49;
		ARC_TAN_X_FP[39] = 50;
		ARC_TAN_X_FP[40] = 52;
		ARC_TAN_X_FP[41] = 54;
		ARC_TAN_X_FP[42] = 56;
		ARC_TAN_X_FP[43] = 58;
		ARC_TAN_X_FP[44] = 60;
		ARC_TAN_X_FP[45] = 62;
		ARC_TAN_X_FP[46] = 65;
		ARC_TAN_X_FP[47] = 67;
		ARC_TAN_X_FP[48] = 69;
		ARC_TAN_X_FP[49] = 72;
		ARC_TAN_X_FP[50] = 74;
		ARC_TAN_X_FP[51] = 77;
		ARC_TAN_X_FP[52] = 80;
		ARC_TAN_X_FP[53] = 83;
		ARC_TAN_X_FP[54] = 86;
		ARC_TAN_X_FP[55] = 89;
		ARC_TAN_X_FP[56] = 93;
		ARC_TAN_X_FP[57] = 96;
		ARC_TAN_X_FP[58] = 100;
		ARC_TAN_X_FP[59] = 104;
		ARC_TAN_X_FP[60] = 108;
		ARC_TAN_X_FP[61] = 113;
		ARC_TAN_X_FP[62] = 117;
		ARC_TAN_X_FP[63] = 122;
		ARC_TAN_X_FP[64] = 128;
		ARC_TAN_X_FP[65] = 134;
		ARC_TAN_X_FP[66] = 140;
		ARC_TAN_X_FP[67] = 147;
		ARC_TAN_X_FP[68] = 154;
		ARC_TAN_X_FP[69] = 162;
		ARC_TAN_X_FP[70] = 171;
		ARC_TAN_X_FP[71] = 180;
		ARC_TAN_X_FP[72] = 191;
		ARC_TAN_X_FP[73] = 202;
		ARC_TAN_X_FP[74] = 216;
		ARC_TAN_X_FP[75] = 230;
		ARC_TAN_X_FP[76] = 247;
		ARC_TAN_X_FP[77] = 266;
		ARC_TAN_X_FP[78] = 288;
		ARC_TAN_X_FP[79] = 314;
		ARC_TAN_X_FP[80] = 345;
		ARC_TAN_X_FP[81] = 382;
		ARC_TAN_X_FP[82] = 428;
		ARC_TAN_X_FP[83] = 486;
		ARC_TAN_X_FP[84] = 561;
		ARC_TAN_X_FP[85] = 664;
		ARC_TAN_X_FP[86] = 813;
		ARC_TAN_X_FP[87] = 1046;
		ARC_TAN_X_FP[88] = 1465;
		ARC_TAN_X_FP[89] = 2444;
		ARC_TAN_X_FP[90] = 7333;

		// upper bound for the binary search in atan
		ARC_TAN_X_FP[91] = (1 << (31 - FIX)) - 1;
	}



	/**
	 * Ratio of cos to sin; at 0 and 180 degrees sin is 0 and div throws ArithmeticException.
	 */
	public static final int cot(int ax) {
		return div(cos(ax), sin(ax));
	}

	/**
	 * Natural log in fixed point: halves x while it is at least 2.0, adding ln 2 (ONE * 0.693
	 * truncates to 44) per halving, then sums u - u^2/2 + u^3/3 ... for u = x - 1. Example
	 * log(128): one halving leaves x = 64 and k = 44, u = 0, so the result is 44. x = 0 throws in
	 * div.
	 */
	public static final int log(int x) {

		int t, k, l;

		k = 0;
		l = 0;
		t = 0;
		while (x >= 128) {
			x = x >> 1;
			k++;
		}
		k = k * (int) (ONE * 0.69314718055994530941723212145818f);

		// The series runs only for 1.0 <= x < 2.0, which the halving guarantees whenever x started
		// at 2.0 or more; x below 1.0 takes the else branch with k still 0 and returns -log(ONE /
		// x).
		if (x >= 64) {
			x = x - 64;
			// t holds u^i via mul; once it underflows to 0 every later term is 0, so the loop
			// stops early.
			for (int i = 1; i < 20; i++) {
				if (t == 0)
					t = x;
				else
					t = Common.mul(t, x);
				if (t == 0)
					break;
				// Odd powers add and even powers subtract; dividing by plain i keeps the term
				// fixed-point.
				l += t * ((i % 2 != 0) ? 1 : -1) / i;
			}
			return k + l;
		} else
			return -log(div(ONE, x));
	}

	/**
	 * cos x = sin(90 degrees - x), in fixed-point degrees.
	 */
	public static final int cos(int x) {
		return sin((90 * Common.ONE) - x);
	}

	/**
	 * e^x in fixed point: whole units are applied with E_SEED factors and the fraction with a
	 * Taylor series, and negative x takes the reciprocal at the end. Example x = 64 (1.0): no
	 * group of four, one factor E_SEED[1], fraction 0, so the result is E_SEED[1].
	 */
	public static final int exp(int x) {

		if (x == 0)
			return ONE;
		final boolean neg = x < 0;
		x = Math.abs(x);
		final int nTwos = x >> FIX;
		int res = ONE;

		for (int ii = 0; ii < (nTwos / 4); ++ii) {
			res = mul(res, E_SEED[E_SEED.length - 1]);
		}
		if ((nTwos % 4) > 0) {
			res = mul(res, E_SEED[(nTwos % 4)]);
		}

		x &= MASK;

		if (x > 0) {

			int sum = 0;
			int igAnt = ONE;
			int dvAnt = 1;
			// Adds x^k/k! with igAnt as the fixed-point power and dvAnt as k!, stopping when k!
			// exceeds the numerator or either overflows. Example x = 32 (0.5): terms 64, 32, 8, 1
			// give sum 105.
			for (int k = 0; k < 16; ++k) {

				final int eq = igAnt / dvAnt;
				sum += eq;
				igAnt = mul(igAnt, x);
				dvAnt = dvAnt * (k + 1);
				if (dvAnt > igAnt || igAnt <= 0 || dvAnt <= 0) {
					break;
				}
			}
			res = mul(res, sum);
		}
		if (neg) {
			res = div(ONE, res);
		}
		return res;
	}

	public static final int toFP(final int a) {
		return a << FIX;
	}

	/**
	 * decim1000 is thousandths, e.g. toFP(1, 500) = 64 + 32000 / 1000 = 96 (1.5).
	 */
	public static final int toFP(final int a, final int decim1000) {
		return (a << FIX) + (decim1000 << FIX) / 1000;
	}

	/**
	 * Rounds to nearest before shifting, so 95 gives 1 and 96 (1.5) gives 2.
	 */
	public static final int toInt(final int x) {
		return round(x) >> FIX;
	}

	public static final int round(final int x) {
		final int r = 1 << (FIX - 1);
		return (x + r) & (~MASK);
	}

	/**
	 * In-place bubble sort: descending when far < 0, ascending otherwise.
	 */
	public static final void sequence(final int[] sort, final int far) {
		for (int i = sort.length - 1; i >= 0; i--)
			for (int j = 0; j < i; j++) {
				if (far < 0) {
					if (sort[j] < sort[j + 1]) {
						int temp = sort[j];
						sort[j] = sort[j + 1];
						sort[j + 1] = temp;
					}
				} else {
					if (sort[j] > sort[j + 1]) {
						int temp = sort[j];
						sort[j] = sort[j + 1];
						sort[j + 1] = temp;
					}
				}
			}
	}

	/**
	 * % then abs puts the result in [0, max); max = 0 throws ArithmeticException.
	 */
	public static int getRandom(final int max) {
		return Math.abs(random.nextInt() % max);
	}
	
	/**
	 * Both ends are included, e.g. (3, 5) gives 3, 4 or 5.
	 */
	public static int getRandom(int min,int max){
		return Math.abs(random.nextInt() % (max+1-min))+min;
	}

	public static long savetime = 0;

	/**
	 * One shared stopwatch: the first call with time > 0 stamps the clock and returns false, later
	 * calls return true once time ms have passed and clear it, and time <= 0 just clears it.
	 */
	public static boolean waitfor(int time) {

		if (time <= 0) {
			savetime = 0;

			return false;
		} else if (savetime == 0) {
			savetime = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - savetime >= time) {
			savetime = 0;
			return true;
		}
		return false;
	}

	/**
	 * Sine times 1000 at 5-degree steps for d in 0..90; d / 5 truncates, so 44 reads the entry for
	 * 40.
	 */
	private static int getSIN_NUM(int d) {
		int sin_num[] = { 0, 87, 174, 259, 342, 423, 500, 574, 643, 707, 766,
				819, 866, 906, 940, 966, 985, 996, 1000, };
		return sin_num[d / 5];
	}

	/**
	 * ax is whole degrees; the result is sine times 1000, folded into the first quadrant like sin.
	 * Example 200: third quadrant, so -getSIN_NUM(20) = -342.
	 */
	public static int sin_5(int ax) {
		int a = ax % 360;
		if (a < 0) {
			a += 360;
		}
		if (a <= 90) {
			return getSIN_NUM(a);
		} else if (a <= 180) {
			return getSIN_NUM(180 - a);
		} else if (a <= 270) {
			return -getSIN_NUM(a - 180);
		} else {
			return -getSIN_NUM(360 - a);
		}
	}

	public static int cos_5(int ax) {
		return sin_5(ax + 90);
	}

	/**
	 * Scales len by the thousandths from sin_5, e.g. dir 30, len 100 gives 500 * 100 / 1000 = 50.
	 */
	public static int getSin_5_Line(int dir, int len) {
		return (sin_5(dir) * len / 1000);
	}

	public static int getCos_5_Line(int dir, int len) {
		return (cos_5(dir) * len / 1000);
	}

	/**
	 * Signed result in (-r, r) because % keeps the sign of nextInt; r = 0 returns 0 instead of
	 * dividing by zero.
	 */
	public static int getRandomZF(int r) {
		if(r==0) return 0;
		return random.nextInt() % r;
	}
	
	/**
	 * Shuffles a[mi..mx] inclusive: each element goes to a random slot of temp, or to the first
	 * empty slot if that one is taken, with -1 marking empty; the result is copied back over the
	 * same range.
	 */
	public static void resetArrayData(int []a,int mi,int mx){
		int []temp = new int[(mx+1)-mi];
		int ta;
		for(int i=0;i<temp.length;i++)
			temp[i] = -1;
		for(int i=mi;i<mx+1;i++){
			ta = getRandom((mx+1)-mi);
			if(temp[ta]!=-1){
				for(int j=0;j<temp.length;j++){
					if(temp[j]==-1){
						temp[j] = a[i];
						break;
					}
				}
			}else
			temp[ta]=a[i];
		}
		System.arraycopy(temp, 0, a, mi, temp.length);
	}
}
