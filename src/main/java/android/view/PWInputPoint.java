/*
 * Holds one pen input sample: position, pressure, radius, repeat count, action and erase marker. A
 * radius of -1 means unset, and getNext and getPrev return null here.
 */
package android.view;

public class PWInputPoint {
	
	public static final String TAG = "PWInputPoint";
	   
	public int x,y;
	public float press;
	public int radus;
	public int repeat;
	public int action;
	public int erasing;

	public  PWInputPoint() {
		Invalid();
    };

	public int getRadus() {
		return radus;
	}

	public int getAction() {
		return action;
	}

	public float getPress() {
		return press;
	}

	public boolean isErase() {
		return erasing == 1;
	}
	
	public void Invalid() {
		radus = -1;
		repeat = 0;
	}

	public PWInputPoint getNext() {
		return null;
	}
	
	public PWInputPoint getPrev() {
		return null;
	}

	public void setRadus(float newRadus) {
		radus = (int)(0.5f + newRadus);
	}
	
	public void setRadus(int newRadus) {
		radus = newRadus;
	}

	/**
	 * Radii below 2, including the unset -1, count as 0, so 1 gives 0 and 5 stays 5.
	 */
	public int getFixRadus() {
		int fixRadus = radus;
		return ((fixRadus < 2) ? 0: fixRadus);
	}

	public boolean isRadusSet() {
		return (radus >= 0);
	}

}
