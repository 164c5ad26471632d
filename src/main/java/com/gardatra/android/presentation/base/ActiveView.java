/*
 * Lets a presenter ask whether a view may still receive updates.
 */
package com.gardatra.android.presentation.base;

public interface ActiveView
{
	boolean isActive();
}
