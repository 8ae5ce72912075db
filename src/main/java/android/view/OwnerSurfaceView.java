/*
 * Defines a version-suffixed TAG string and adds nothing else to EinkSurfaceView; every
 * constructor chains to the four-argument parent constructor, so the sequence id and the onInit
 * hook behave exactly as in the parent.
 */
package android.view;

import android.content.Context;
import android.util.AttributeSet;

public class OwnerSurfaceView extends EinkSurfaceView{
	public static final String VERSION = "-0.3.0";
	private final static String TAG = "OwnerSurfaceView"+VERSION;

	public OwnerSurfaceView(Context context) {
		this(context, null);
	}

	public OwnerSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OwnerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public OwnerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
}
