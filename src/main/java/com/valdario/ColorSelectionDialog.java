package com.valdario;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * The signal strength colour: a dialog lists a few colours and the chosen one is saved as an int
 * under the preference's key. The preference's icon shows the saved colour.
 */
public class ColorSelectionDialog extends DialogPreference {

	// in the order of R.array.signalStrengthColorNames
	private static final int[] COLORS = { Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };

	public ColorSelectionDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		builder.setItems(R.array.signalStrengthColorNames, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				persistInt(COLORS[which]);
				updateColorPreview(getContext(), ColorSelectionDialog.this);
			}
		});
		builder.setPositiveButton(null, null);
	}

	public static void updateColorPreview(Context context, Preference preference) {
		int color = context.getSharedPreferences((String) null, Context.MODE_PRIVATE).getInt(preference.getKey(), COLORS[0]);
		preference.setIcon(new ColorDrawable(color));
	}
}
