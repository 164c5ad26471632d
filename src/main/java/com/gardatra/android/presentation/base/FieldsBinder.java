/*
 * Adds no methods; implementers bind through AuxiliaryFieldsBinder's bind.
 */
package com.gardatra.android.presentation.base;

public interface FieldsBinder extends AuxiliaryFieldsBinder
{
}
