/*
 * Supplies the item of type T at a given position.
 */
package com.gardatra.android.presentation.base;

public interface ItemProvider<T>
{
	T getItem(int position);
}
