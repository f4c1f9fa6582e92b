// Stand-in for androidx.appcompat's ContextThemeWrapper (Google's Maven is not reachable here):
// the platform's android.view.ContextThemeWrapper under the name the code imports.
package androidx.appcompat.view;

import android.content.Context;

/**
 * Extends the platform ContextThemeWrapper, unlike the androidx class, which extends
 * ContextWrapper.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

	public ContextThemeWrapper(Context base, int themeResId) {
		super(base, themeResId);
	}
}
