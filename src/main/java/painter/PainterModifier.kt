package painter

import androidx.compose.ui.Modifier

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.times
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

import kotlin.math.roundToInt

class PainterModifier(
    var painter: Painter,
    var sizeToIntrinsics: Boolean,
    var alignment: Alignment,
    var contentScale: ContentScale,
    var alpha: Float,
    var colorFilter: ColorFilter?,
) : Modifier.Node(), LayoutModifierNode, DrawModifierNode {

    /**
     * True when [sizeToIntrinsics] is set and the painter has a specified intrinsic size.
     */
    fun useIntrinsicSize(): Boolean {
        // Intrinsic sizing applies only when requested and the painter size differs from the
        // Size.Unspecified sentinel.
        return sizeToIntrinsics && painter.intrinsicSize != Size.Unspecified
    }

    /**
     * A height counts as usable only if the size is not the Size.Unspecified sentinel and the height is
     * neither infinite nor NaN.
     */
    fun hasFiniteHeight(size: Size): Boolean {
        return size != Size.Unspecified && !size.height.isInfinite() && !size.height.isNaN()
    }

    /**
     * Same rule as the height check, applied to the width.
     */
    fun hasFiniteWidth(size: Size): Boolean {
        return size != Size.Unspecified && !size.width.isInfinite() && !size.width.isNaN()
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val hasBoundedSize = constraints.hasBoundedWidth && constraints.hasBoundedHeight
        val hasFixedSize = constraints.hasFixedWidth && constraints.hasFixedHeight

        val width: Int
        val height: Int

        // Without fixed constraints, the size is derived from the painter when it sizes to its
        // intrinsics or when the constraints are not bounded.
        if ((useIntrinsicSize() || !hasBoundedSize) && !hasFixedSize) {
            // Any painter dimension that is not finite falls back to a constraint value, and the
            // result is then clamped to the constraints.
            val srcSize = painter.intrinsicSize
            // Scale the width and height appropriately based on the given constraints and ContentScale
            val constraintsSize = Size(
                constraints.constrainWidth(
                    if (hasFiniteWidth(srcSize)) srcSize.width.roundToInt() else constraints.minWidth
                ).toFloat(),
                constraints.constrainHeight(
                    if (hasFiniteHeight(srcSize)) srcSize.height.roundToInt() else constraints.minHeight
                ).toFloat()
            )

            // A missing intrinsic dimension borrows the constrained dimension, so ContentScale
            // always gets two finite values.
            val scaledSize = if (useIntrinsicSize()) {
                val intrinsicSize = Size(
                    if (!hasFiniteWidth(painter.intrinsicSize)) {
                        constraintsSize.width
                    } else {
                        painter.intrinsicSize.width
                    },
                    if (!hasFiniteHeight(painter.intrinsicSize)) {
                        constraintsSize.height
                    } else {
                        painter.intrinsicSize.height
                    }
                )
                // A zero-sized target yields a zero size, avoiding a division by zero
                if (constraintsSize.width == 0f ||
                    constraintsSize.height == 0f
                ) {
                    Size.Zero
                } else {
                    intrinsicSize.times(contentScale.computeScaleFactor(intrinsicSize, constraintsSize))
                }
            } else {
                constraintsSize
            }

            width = constraints.constrainWidth(
                scaledSize.width.roundToInt()
            )
            height = constraints.constrainHeight(
                scaledSize.height.roundToInt()
            )
        } else {
            // Otherwise, only use the constraints that were given.
            width = constraints.maxWidth
            height = constraints.maxHeight
        }
        // The child is measured with the computed size and placed at the origin, and the layout
        // reports the child's own size.
        val placeable = measurable.measure(
            constraints.copy(minWidth = width, minHeight = height)
        )
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun ContentDrawScope.draw() {
        val drawScope = this
        // Scale the painter into the draw size; an empty draw size yields a zero size.
        val srcSize = painter.intrinsicSize
        val intrinsicSize = Size(
            if (hasFiniteWidth(srcSize)) srcSize.width else drawScope.size.width,
            if (hasFiniteHeight(srcSize)) srcSize.height else drawScope.size.height
        )

        // Drawing uses the same scaling rule as measuring, but against the actual draw size.
        val dstSize = if (drawScope.size.width == 0.0f || drawScope.size.height == 0.0f) {
            Size.Zero
        } else {
            intrinsicSize.times(
                contentScale.computeScaleFactor(intrinsicSize, drawScope.size)
            )
        }

        // Alignment works on rounded integer sizes, so the offset is in whole pixels.
        val dstOffset = alignment.align(
            IntSize(
                dstSize.width.roundToInt(),
                dstSize.height.roundToInt()
            ),
            IntSize(
                drawScope.size.width.roundToInt(),
                drawScope.size.height.roundToInt()
            ),
            drawScope.layoutDirection
        )

        val dx = dstOffset.x.toFloat()
        val dy = dstOffset.y.toFloat()
        // The translation is undone right after the painter draws, so later drawing is not shifted
        // by the alignment offset.
        drawScope.drawContext.transform.translate(dx, dy)
        with(painter) { draw(dstSize, alpha, colorFilter) }
        drawScope.drawContext.transform.translate(-dx, -dy)
        // Runs after the translation is restored, so it draws at the unshifted origin.
        drawScope.drawContent()
    }

    override fun toString(): String =
        "PainterModifier(painter=$painter, sizeToIntrinsics=$sizeToIntrinsics, alignment=$alignment, alpha=$alpha, colorFilter=$colorFilter)"
}
