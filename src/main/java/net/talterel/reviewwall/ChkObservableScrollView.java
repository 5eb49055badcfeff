/*
 * A HorizontalScrollView that adds no behavior; its one constructor is the two-argument form that
 * layout inflation calls.
 */
package net.talterel.reviewwall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The wall's scroll row: icons from the 4th ad on stand side by side in it.
 */
public class ChkObservableScrollView extends HorizontalScrollView {

	public ChkObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
