/*
 * Colors a view's background from a bitmap on a background coroutine. It may downscale the bitmap,
 * reads its pixels into an array, and passes them to b_2 to get a list of swatches. Each swatch is
 * then scored against every target's saturation and lightness bounds and weights. The swatches
 * chosen for targets f_2.f and f_2.g become a top-to-bottom gradient. The view and the bitmap are
 * held weakly, so the work stops quietly if either was collected before it starts. Only the final
 * background assignment switches to the main thread.
 */
package com.news.storyview.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseBooleanArray
import android.view.View
import c2.b_2
import c2.c_2
import c2.d_2
import c2.e_2
import c2.f_2
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaletteExtraction(view: View, bitmap: Bitmap) {

    /**
     * Weak references let the view and bitmap be collected while extraction is pending; execute
     * reads each once and then holds a strong local for the rest of the run.
     */
    private val view = WeakReference(view)
    private val bitmap = WeakReference(bitmap)

    fun execute() {
        CoroutineScope(Dispatchers.Default).launch {

            val bitmap = bitmap.get() ?: return@launch

            val currentView = view.get() ?: return@launch

            val builder = d_2(
                bitmap
            )

            val swatches: List<e_2>?
            val bitmap1 = builder.b
            // When builder.b is null, the bitmap path is skipped and builder.a is used directly as
            // the swatch list.
            if (bitmap1 != null) {

                // Scale factor for the bitmap, or -1 when no scaling is needed
                val matrix = builder.e.let { resizeArea ->
                    if (resizeArea > 0) {
                        val actualArea: Int = bitmap1.height * bitmap1.width
                        // Scaling by the square root shrinks the area to the limit, e.g. limit
                        // 10000 on a 200x200 bitmap (40000) gives sqrt(0.25) = 0.5, so the result
                        // is 100x100.
                        if (actualArea > resizeArea) sqrt(
                            resizeArea.toDouble() / actualArea
                        ) else -1.0
                    } else {
                        val maxDimension: Int = Math.max(bitmap1.width, bitmap1.height)
                        val resizeMaxDimension: Int = builder.f
                        if (resizeMaxDimension > 0) {
                            if (maxDimension > resizeMaxDimension) {
                                // E.g. a limit of 100 on a 400x200 bitmap gives 0.25, so the
                                // result is 100x50.
                                resizeMaxDimension.toDouble() / maxDimension
                            } else {
                                -1.0
                            }
                        } else {
                            -1.0
                        }
                    }
                }

                // ceil keeps each side at least one pixel for any positive scale, e.g. 0.5 on a
                // 201x3 bitmap gives 101x2.
                val scaledBitmap = if (matrix <= 0) bitmap1 else Bitmap.createScaledBitmap(
                    bitmap1,
                    ceil(bitmap1.width * matrix).toInt(),
                    ceil(bitmap1.height * matrix).toInt(),
                    false
                )

                val width: Int = scaledBitmap.width
                val height: Int = scaledBitmap.height
                val pixels = IntArray(width * height)
                scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

                val listOfFilters: List<c_2> = builder.g
                val arrayOfFilters: Array<c_2>? = if (listOfFilters.isEmpty()) null else listOfFilters.toTypedArray()

                val quantizedColors = b_2(pixels, builder.d, arrayOfFilters)

                // Only a bitmap created here is recycled, so the bitmap passed in stays usable;
                // getPixels has already copied the pixels into the array.
                if (scaledBitmap !== bitmap1) {
                    scaledBitmap.recycle()
                }

                swatches = quantizedColors.c
            } else {
                swatches = builder.a
            }

            // A null swatch list from either path ends in an AssertionError thrown inside the
            // coroutine.
            if (swatches != null) {

                val targets = builder.c

                val targetSwatches = u.b_2<f_2, e_2?>()

                // Keyed by the swatch's d value, so a later target cannot take a swatch whose
                // color an earlier target already chose.
                val usedColors = SparseBooleanArray();
                var dominantSwatch: e_2? = null

                var i = 0
                // Starting from Int.MIN_VALUE makes the first swatch dominant; on a tie the
                // earlier swatch stays.
                var maxPopulation = Int.MIN_VALUE
                val len = swatches.size

                while (i < len) {
                    val swatch = swatches[i]
                    if (swatch.e > maxPopulation) {
                        maxPopulation = swatch.e
                        dominantSwatch = swatch
                    }
                    i++
                }


                // Targets are handled in iteration order, so earlier targets get first choice of
                // colors.
                for (target in targets) {
                    val weights = target.c
                    var weightSum = 0f

                    for (weight in weights) {
                        if (weight > 0f) {
                            weightSum += weight
                        }
                    }
                    // Normalize the positive weights so they sum to 1
                    if (weightSum != 0f) {
                        var maxColor = 0
                        while (maxColor < weights.size) {
                            val weight = weights[maxColor]
                            if (weight > 0f) {
                                // The array is changed in place, e.g. 2, 0, 2 becomes 0.5, 0, 0.5;
                                // a later run leaves it as is, since the positive weights already
                                // sum to 1.
                                weights[maxColor] = weight / weightSum
                            }
                            maxColor++
                        }
                    }

                    var maxColor: e_2? = null
                    var maxValue = 0f

                    val saturationBounds = target.a
                    val lightnessBounds = target.b

                    for (swatch in swatches) {
                        val hsl = swatch.b()
                        val saturation = hsl[1]
                        val lightness = hsl[2]

                        // Each bounds array is read as minimum, ideal, maximum.
                        if (saturation >= saturationBounds[0]
                            && saturation <= saturationBounds[2]
                            && lightness >= lightnessBounds[0]
                            && lightness <= lightnessBounds[2]
                            && !usedColors.get(swatch.d)
                        ) {
                            val population: Int = dominantSwatch?.e ?: 1
                            val saturationScore = if (weights[0] > 0f) {
                                // E.g. saturation 0.6 with ideal 0.5 and weight 0.24 scores 0.24 *
                                // 0.9 = 0.216.
                                weights[0] * (1.0f - abs(hsl[1] - saturationBounds[1]))
                            } else {
                                0f
                            }
                            val lightnessScore = if (weights[1] > 0f) {
                                weights[1] * (1.0f - abs(hsl[2] - lightnessBounds[1]))
                            } else {
                                0f
                            }
                            val populationScore =
                                if (weights[2] > 0f) weights[2] * (swatch.e.toFloat() / population) else 0f
                            val value = saturationScore + lightnessScore + populationScore

                            // The first swatch that qualifies is taken even with a score of 0;
                            // later ones must score strictly higher, so a tie keeps the earlier
                            // swatch.
                            if (maxColor == null || value > maxValue) {
                                maxValue = value
                                maxColor = swatch
                            }
                        }
                    }
                    if (maxColor != null) {
                        usedColors.append(maxColor.d, true)
                    }
                    // A null entry means no swatch qualified, and the gradient then uses
                    // transparent for that target.
                    targetSwatches.put(target, maxColor)
                }

                usedColors.clear()

                // f_2.f supplies the top color and f_2.g the bottom one.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        targetSwatches.getOrDefault(f_2.f, null)?.d ?: Color.TRANSPARENT,
                        targetSwatches.getOrDefault(f_2.g, null)?.d ?: Color.TRANSPARENT
                    )
                ).apply {
                    cornerRadius = 0f
                }

                // View properties are set on the main thread, so only this assignment leaves the
                // Default dispatcher.
                withContext(Dispatchers.Main) {
                    currentView.background = gradientDrawable
                }

            } else throw AssertionError()
        }
    }
}
