/*
 * Implementation of Diagnostics that adds no members of its own.
 */
package com.meldalio.dlsi.android.tools;

import com.meldalio.dlsi.android.utils.Diagnostics;

public class DiagnosticsImpl implements Diagnostics {
}
