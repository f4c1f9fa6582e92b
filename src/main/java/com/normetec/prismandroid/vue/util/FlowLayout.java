/*
 * onMeasure and onLayout share one pass, placer, so the measured height always matches the
 * positions later given to the children.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Enfants de gauche à droite, à la ligne quand la largeur donnée est atteinte (sans marges intérieures) */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured first because placer reads their measured sizes.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int largeur = MeasureSpec.getSize(widthMeasureSpec);
		// Always claims the full given width; the height comes from placer, limited by the height
		// spec of the parent.
		setMeasuredDimension(largeur, resolveSize(placer(largeur, false), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placer(r - l, true);
	}

	/** Hauteur occupée par les enfants, posés si demandé */
	private int placer(int largeur, boolean poser) {
		int x = 0, y = 0, hauteurLigne = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View enfant = getChildAt(i);
			int l = enfant.getMeasuredWidth();
			int h = enfant.getMeasuredHeight();
			// x > 0 puts a child wider than the row on a row of its own rather than leaving an
			// empty row before it. Example, width 100 and children 40 wide with heights 10, 11 and
			// 12: the third would end at 120, so it starts at y 11, and the total is 11 + 12 = 23.
			if (x > 0 && x + l > largeur) {
				x = 0;
				y += hauteurLigne;
				hauteurLigne = 0;
			}
			if (poser) {
				enfant.layout(x, y, x + l, y + h);
			}
			x += l;
			hauteurLigne = Math.max(hauteurLigne, h);
		}
		return y + hauteurLigne;
	}
}
