/*
 * Blends between a start and end colour by a fraction and keeps the last result, beside a fixed
 * default colour.
 */
package com.gardatra.android.presentation.episodes

import android.animation.ArgbEvaluator

class TabColorEvaluator(
  private val startColor: Int,
  private val endColor: Int,
  val defaultColor: Int
) : ArgbEvaluator() {
  var currentColor: Int = startColor
    private set

  fun updateColor(fraction: Float): Int {
    // Fraction 0 gives the start colour and 1 gives the end colour.
    currentColor = evaluate(fraction, startColor, endColor) as Int
    return currentColor
  }

}
