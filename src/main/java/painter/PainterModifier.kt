package painter

import androidx.compose.ui.Modifier

import c2.a0_2
import c2.b0_2
import c2.r0_2
import c2.y_2
import ui.layout.c0_2
import ui.layout.n_2
import ui.layout.w_2

import o1.k_2
import o1.l_2

import app.model.x_2

import w2.j_2
import w2.m_2

import kotlin.math.roundToInt

class PainterModifier(
    var painter: s1.b_2,
    var sizeToIntrinsics: Boolean,
    var alignment: k1.b_2,
    var contentScale: c2.f_2,
    var alpha: Float,
    var colorFilter: x_2?,
) : Modifier.Node(), n_2, w_2 {

    /**
     * True when [sizeToIntrinsics] is set and the painter has a specified intrinsic size.
     */
    fun useIntrinsicSize(): Boolean {
        // Intrinsic sizing applies only when requested and the painter size differs from the k_2.d
        // sentinel.
        return sizeToIntrinsics && painter.h() != k_2.d
    }

    /**
     * A height counts as usable only if the size is not the k_2.d sentinel and the height is
     * neither infinite nor NaN.
     */
    fun hasFiniteHeight(size: Long): Boolean {
        return !k_2.b(size, k_2.d) && !k_2.c(size).isInfinite() && !k_2.c(size).isNaN()
    }

    /**
     * Same rule as the height check, applied to the width.
     */
    fun hasFiniteWidth(size: Long): Boolean {
        return !k_2.b(size, k_2.d) && !k_2.e(size).isInfinite() && !k_2.e(size).isNaN()
    }

    override fun b0_2.e(measurable: y_2, constraints: Long): a0_2 {
        val hasBoundedSize = w2.b_2.e(constraints) && w2.b_2.d(constraints)
        val hasFixedSize = w2.b_2.g(constraints) && w2.b_2.f(constraints)

        val width: Int
        val height: Int

        // Without fixed constraints, the size is derived from the painter when it sizes to its
        // intrinsics or when the constraints are not bounded.
        if ((useIntrinsicSize() || !hasBoundedSize) && !hasFixedSize) {
            // Any painter dimension that is not finite falls back to a constraint value, and the
            // result is then clamped to the constraints.
            val srcSize = painter.h()
            // Scale the width and height appropriately based on the given constraints and ContentScale
            val constraintsSize = l_2.a(
                w2.c_2.e(
                    constraints,
                    if (hasFiniteWidth(srcSize)) k_2.e(srcSize).roundToInt() else w2.b_2.k(constraints)
                ).toFloat(),
                w2.c_2.d(
                    constraints,
                    if (hasFiniteHeight(srcSize)) k_2.c(srcSize).roundToInt() else w2.b_2.j(constraints)
                ).toFloat()
            )

            // A missing intrinsic dimension borrows the constrained dimension, so ContentScale
            // always gets two finite values.
            val scaledSize = if (useIntrinsicSize()) {
                val intrinsicSize = l_2.a(
                    if (!hasFiniteWidth(painter.h())) {
                        k_2.e(constraintsSize)
                    } else {
                        k_2.e(painter.h())
                    },
                    if (!hasFiniteHeight(painter.h())) {
                        k_2.c(constraintsSize)
                    } else {
                        k_2.c(painter.h())
                    }
                )
                // A zero-sized target yields a zero size, avoiding a division by zero
                if (k_2.e(constraintsSize) == 0f ||
                    k_2.c(constraintsSize) == 0f
                ) {
                    k_2.c
                } else {
                    r0_2.b(intrinsicSize, contentScale.a(intrinsicSize, constraintsSize))
                }
            } else {
                constraintsSize
            }

            width = w2.c_2.e(
                constraints,
                k_2.e(scaledSize).roundToInt()
            )
            height = w2.c_2.d(
                constraints,
                k_2.c(scaledSize).roundToInt()
            )
        } else {
            // Otherwise, only use the constraints that were given.
            width = w2.b_2.i(constraints)
            height = w2.b_2.h(constraints)
        }
        // The child is measured with the computed size and placed at the origin, and the layout
        // reports the child's own size.
        val placeable = measurable.p(
            w2.b_2.a(constraints, width, 0, height, 0, 10)
        )
        return u0(placeable.a, placeable.b) {
            placeable.f(0, 0)
        }
    }

    override fun r1.d_2.s() {
        val drawScope = this as c0_2
        // Scale the painter into the draw size; an empty draw size yields a zero size.
        val srcSize = painter.h()
        val intrinsicSize = l_2.a(
            if (hasFiniteWidth(srcSize)) k_2.e(srcSize) else k_2.e(drawScope.r()),
            if (hasFiniteHeight(srcSize)) k_2.c(srcSize) else k_2.c(drawScope.r())
        )

        // Drawing uses the same scaling rule as measuring, but against the actual draw size.
        val dstSize = if (k_2.e(drawScope.r()) == 0.0f || k_2.c(drawScope.r()) == 0.0f) {
            k_2.c
        } else {
            r0_2.b(
                intrinsicSize, contentScale.a(intrinsicSize, drawScope.r())
            )
        }

        // Alignment works on rounded integer sizes, so the offset is in whole pixels.
        val dstOffset = alignment.a(
            m_2.a(
                k_2.e(dstSize).roundToInt(),
                k_2.c(dstSize).roundToInt()
            ),
            m_2.a(
                k_2.e(drawScope.r()).roundToInt(),
                k_2.c(drawScope.r()).roundToInt()
            ),
            drawScope.layoutDirection
        )

        val dx = j_2.c(dstOffset)
        val dy = j_2.d(dstOffset)
        // The translation is undone right after the painter draws, so later drawing is not shifted
        // by the alignment offset.
        drawScope.a.b.s().c(dx, dy)
        painter.g(this, dstSize, alpha, colorFilter)
        drawScope.a.b.s().c(-dx, -dy)
        // Runs after the translation is restored, so it draws at the unshifted origin.
        drawScope.G0()
    }

    override fun toString(): String =
        "PainterModifier(painter=$painter, sizeToIntrinsics=$sizeToIntrinsics, alignment=$alignment, alpha=$alpha, colorFilter=$colorFilter)"
}
