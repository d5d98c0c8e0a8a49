/*
 * Swing input verifier that accepts a field only when AppContext.isValidCui accepts its text; any
 * component that is not a JTextField fails the cast.
 */
package com.norbetro.dosarejuridice.customswingcomponents;

import com.norbetro.dosarejuridice.business.AppContext;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public final class TextFieldVerifier extends InputVerifier {

	@Override
	public final boolean verify(JComponent input) {
		return AppContext.isValidCui(((JTextField) input).getText());
	}

}
